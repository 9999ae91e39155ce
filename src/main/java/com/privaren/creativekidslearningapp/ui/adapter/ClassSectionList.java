package com.privaren.creativekidslearningapp.ui.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A school class (classid, classname) or one of its sections (secid, section); each response
 * fills only its own pair.
 */
public class ClassSectionList {
    @SerializedName("classid")
    @Expose
    private Integer classid;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("secid")
    @Expose
    private Integer secid;
    @SerializedName("section")
    @Expose
    private String section;

    public Integer getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public Integer getSecid() {
        return secid;
    }

    public String getSection() {
        return section;
    }
}
