/*
 * Gson-bound record for one subject entry, with each field filled from the JSON key in its
 * @SerializedName; the accessors only read or overwrite those fields. Every field is a boxed type
 * or String, so any key the JSON omits stays null rather than taking 0 or false. Gson writes
 * fields directly by reflection, so the setters run only when other code calls them.
 */
package com.privaren.creativekidslearningapp.models.subjectList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectList {
    /**
     * This is a boxed Boolean, so a missing "subjdemo" key gives null, and testing it directly in
     * an if statement unboxes it and throws NullPointerException.
     */
    @SerializedName("subjdemo")
    @Expose
    private Boolean subjdemo;
    /**
     * Lower-case "id" is a separate JSON key from "SID", which fills subjectId.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The Integer fields reject fractional JSON numbers: for a value such as 2.5, Gson throws
     * JsonSyntaxException rather than truncating it to 2.
     */
    @SerializedName("read")
    @Expose
    private Integer read;
    @SerializedName("unread")
    @Expose
    private Integer unread;
    @SerializedName("chapter")
    @Expose
    private Integer chapter;
    @SerializedName("exe")
    @Expose
    private Integer exe;
    @SerializedName("ltp")
    @Expose
    private Integer ltp;
    @SerializedName("performance")
    @Expose
    private Integer performance;
    @SerializedName("setid")
    @Expose
    private Integer setid;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Gson matches keys case-sensitively, so only "SID" fills this field, not "sid" or "id".
     */
    @SerializedName("SID")
    @Expose
    private Integer subjectId;
    @SerializedName("CLASS")
    @Expose
    private String cLASS;
    @SerializedName("NAME")
    @Expose
    private String name;
    /**
     * The price is held as a String. Gson's string adapter also accepts a JSON number here, so
     * callers must parse the text themselves before doing arithmetic.
     */
    @SerializedName("PRICE")
    @Expose
    private String pRICE;
    @SerializedName("titlename")
    @Expose
    private String titlename;

    public Boolean getSubjdemo() {
        return subjdemo;
    }

    public void setSubjdemo(Boolean subjdemo) {
        this.subjdemo = subjdemo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public Integer getChapter() {
        return chapter;
    }

    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }

    public Integer getExe() {
        return exe;
    }

    public void setExe(Integer exe) {
        this.exe = exe;
    }

    public Integer getLtp() {
        return ltp;
    }

    public void setLtp(Integer ltp) {
        this.ltp = ltp;
    }

    public Integer getPerformance() {
        return performance;
    }

    public void setPerformance(Integer performance) {
        this.performance = performance;
    }

    public Integer getSetid() {
        return setid;
    }

    public void setSetid(Integer setid) {
        this.setid = setid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getSID() {
        return subjectId;
    }

    public void setSID(Integer subjectId) {
        this.subjectId = subjectId;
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

    public String getPRICE() {
        return pRICE;
    }

    public void setPRICE(String pRICE) {
        this.pRICE = pRICE;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

}
