/*
 * Gson-bound record for one element of the "subscribeList" array. It carries the same keys as
 * Enoyall and Trial plus "link", and the accessors read or overwrite fields without checks.
 */
package com.privaren.creativekidslearningapp.models.subjectList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeList {
    @SerializedName("PID")
    @Expose
    private Integer parentId;
    /**
     * Kept as a plain String; nothing here checks that it is non-null or a well-formed URL before
     * a caller uses it.
     */
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("CLASS")
    @Expose
    private String cLASS;
    @SerializedName("NAME")
    @Expose
    private String name;
    @SerializedName("ID")
    @Expose
    private Integer id;
    /**
     * Declared as Object, so Gson stores the raw JSON value: a String, a Double by default, a
     * Boolean, a map, a list or null. Callers need an instanceof check before casting.
     */
    @SerializedName("mailid")
    @Expose
    private Object mailid;
    @SerializedName("createtime")
    @Expose
    private String createtime;
    @SerializedName("titlename")
    @Expose
    private String titlename;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns null when "PID" was missing from the JSON.
     */
    public Integer getPID() {
        return parentId;
    }

    public void setPID(Integer parentId) {
        this.parentId = parentId;
    }

    public String getCLASS() {
        return cLASS;
    }

    public void setCLASS(String cLASS) {
        this.cLASS = cLASS;
    }

    public String getNAME() {
        return name;
    }

    public void setNAME(String name) {
        this.name = name;
    }

    public Integer getID() {
        return id;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public Object getMailid() {
        return mailid;
    }

    public void setMailid(Object mailid) {
        this.mailid = mailid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

}
