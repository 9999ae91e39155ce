/*
 * Gson-mapped holder for one chapter entry, with every field exposed through a getter and a
 * setter. Most fields are bound to JSON keys with SerializedName and Expose. isFirstPosDownloaded
 * and isClickable carry no annotations: with a default Gson they still map to keys of the same
 * name, and with excludeFieldsWithoutExposeAnnotation they are skipped and remain false. Boxed
 * Integer and Boolean fields stay null when their key is absent, while the primitive int and
 * boolean fields default to 0 and false.
 */
package com.privaren.creativekidslearningapp.models.chapter_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectWiseChapterListModel {

    @SerializedName("chapterid")
    @Expose
    private Integer chapterid;
    /**
     * Not bound to a server key by annotation, so it defaults to false unless set through
     * setFirstPosDownloaded.
     */
    private boolean isFirstPosDownloaded;
    @SerializedName("ltp")
    @Expose
    private Integer ltp;
    @SerializedName("chapterName")
    @Expose
    private String chapterName;
    /**
     * A primitive int, so a missing or null key leaves 0 rather than null, and callers can compare
     * it without a null check.
     */
    @SerializedName("enablechapter")
    @Expose
    private int enablechapter;
    @SerializedName("download")
    @Expose
    private String download;
    /**
     * Gson matches on this string, not on the field name, so the field can be renamed but the key
     * must keep exactly the spelling the server sends.
     */
    @SerializedName("excercie")
    @Expose
    private String excercie;
    @SerializedName("samplepaper")
    @Expose
    private String samplepaper;
    @SerializedName("topic")
    @Expose
    private String topic;
    @SerializedName("topicid")
    @Expose
    private Integer topicid;
    @SerializedName("exe")
    @Expose
    private Integer exe;
    @SerializedName("subname")
    @Expose
    private String subname;
    @SerializedName("subid")
    @Expose
    private Integer subid;
    @SerializedName("classsname")
    @Expose
    private String classsname;
    /**
     * Unannotated like isFirstPosDownloaded, so it holds local state that defaults to false.
     */
    private boolean isClickable;
    /**
     * A primitive boolean read through getDownloadStatus rather than an is-prefixed getter; an
     * absent key yields false.
     */
    @SerializedName("downloadStatus")
    @Expose
    private boolean downloadStatus;
    /**
     * A boxed Boolean, unlike downloadStatus, so getStatus can return null when the key is missing
     * and unboxing it would then throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getSamplepaper() {
        return samplepaper;
    }

    public void setSamplepaper(String samplepaper) {
        this.samplepaper = samplepaper;
    }

    public boolean getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(boolean downloadStatus){
        this.downloadStatus = downloadStatus;
    }

    public boolean isFirstPosDownloaded() {
        return isFirstPosDownloaded;
    }

    public void setFirstPosDownloaded(boolean firstPosDownloaded) {
        isFirstPosDownloaded = firstPosDownloaded;
    }

    public Integer getLtp() {
        return ltp;
    }

    public void setLtp(Integer ltp) {
        this.ltp = ltp;
    }

    public int getEnablechapter() {
        return enablechapter;
    }

    public void setEnablechapter(int enablechapter) {
        this.enablechapter = enablechapter;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public String getClasssname() {
        return classsname;
    }

    public void setClasssname(String classsname) {
        this.classsname = classsname;
    }

    public Integer getSubid() {
        return subid;
    }

    public void setSubid(Integer subid) {
        this.subid = subid;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public Integer getChapterid() {
        return chapterid;
    }

    public void setChapterid(Integer chapterid) {
        this.chapterid = chapterid;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getExcercie() {
        return excercie;
    }

    public void setExcercie(String excercie) {
        this.excercie = excercie;
    }

    public Integer getExe() {
        return exe;
    }

    public void setExe(Integer exe) {
        this.exe = exe;
    }

}
