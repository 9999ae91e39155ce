/*
 * Gson model for one class entry: its id under "cid", plus a name and an image string.
 */
package com.privaren.creativekidslearningapp.models.classList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassList {

    /**
     * The JSON key is "cid", not "id". An Integer, so it is null when absent.
     */
    @SerializedName("cid")
    @Expose
    private Integer cid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
