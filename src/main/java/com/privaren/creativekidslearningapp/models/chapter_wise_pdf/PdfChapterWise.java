/*
 * Gson-mapped record for one chapter entry that carries an ebook link, counts and ids, with a
 * getter and a setter for every field. Many fields are typed Object, so Gson fills them with
 * whatever JSON shape arrives: a String for text, a Double for any number, a List or LinkedTreeMap
 * for arrays and objects, or null. Callers must therefore check the type and cast. Only id, sort,
 * totalchap, subid, chapterid, topicid, exe and ltp are Integer, and only classsname, subname and
 * ebook are String.
 */
package com.privaren.creativekidslearningapp.models.chapter_wise_pdf;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PdfChapterWise {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("sort")
    @Expose
    private Integer sort;
    @SerializedName("totalchap")
    @Expose
    private Integer totalchap;
    /**
     * Typed Object, not Integer like totalchap, so a numeric value arrives as a Double; for
     * example, 3 in the JSON becomes 3.0 here.
     */
    @SerializedName("readchap")
    @Expose
    private Object readchap;
    @SerializedName("classsname")
    @Expose
    private String classsname;
    @SerializedName("subid")
    @Expose
    private Integer subid;
    @SerializedName("subname")
    @Expose
    private String subname;
    @SerializedName("chapterid")
    @Expose
    private Integer chapterid;
    /**
     * Typed Object, unlike the String chapterName in SubjectWiseChapterListModel, so a text value
     * must be cast before use.
     */
    @SerializedName("chapterName")
    @Expose
    private Object chapterName;
    @SerializedName("topicid")
    @Expose
    private Integer topicid;
    @SerializedName("topic")
    @Expose
    private Object topic;
    @SerializedName("type")
    @Expose
    private Object type;
    /**
     * The four exercise slots are independent raw values, and any of them is null when its key is
     * absent.
     */
    @SerializedName("exercise1")
    @Expose
    private Object exercise1;
    @SerializedName("exercise2")
    @Expose
    private Object exercise2;
    @SerializedName("exercise3")
    @Expose
    private Object exercise3;
    @SerializedName("exercise4")
    @Expose
    private Object exercise4;
    /**
     * Both the LTP and ltp keys are mapped: JSON keys are case-sensitive, so this field receives
     * the uppercase key as a raw Object, and the ltp field below receives the lowercase key as an
     * Integer.
     */
    @SerializedName("LTP")
    @Expose
    private Object lTP;
    @SerializedName("ebook")
    @Expose
    private String ebook;
    @SerializedName("exe")
    @Expose
    private Integer exe;
    /**
     * Integer mapping: a quoted "5" is accepted, but a non-integral number such as 2.5 makes Gson
     * throw JsonSyntaxException instead of truncating.
     */
    @SerializedName("ltp")
    @Expose
    private Integer ltp;
    /**
     * video, videoTime and thumb are raw Objects, so a string URL or time arrives as String and a
     * number as Double.
     */
    @SerializedName("video")
    @Expose
    private Object video;
    @SerializedName("videoTime")
    @Expose
    private Object videoTime;
    @SerializedName("thumb")
    @Expose
    private Object thumb;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getTotalchap() {
        return totalchap;
    }

    public void setTotalchap(Integer totalchap) {
        this.totalchap = totalchap;
    }

    public Object getReadchap() {
        return readchap;
    }

    public void setReadchap(Object readchap) {
        this.readchap = readchap;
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

    public Object getChapterName() {
        return chapterName;
    }

    public void setChapterName(Object chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public Object getTopic() {
        return topic;
    }

    public void setTopic(Object topic) {
        this.topic = topic;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getExercise1() {
        return exercise1;
    }

    public void setExercise1(Object exercise1) {
        this.exercise1 = exercise1;
    }

    public Object getExercise2() {
        return exercise2;
    }

    public void setExercise2(Object exercise2) {
        this.exercise2 = exercise2;
    }

    public Object getExercise3() {
        return exercise3;
    }

    public void setExercise3(Object exercise3) {
        this.exercise3 = exercise3;
    }

    public Object getExercise4() {
        return exercise4;
    }

    public void setExercise4(Object exercise4) {
        this.exercise4 = exercise4;
    }

    /**
     * getLTP and getLtp differ only in case yet return different fields; this one returns the raw
     * Object read from the uppercase key.
     */
    public Object getLTP() {
        return lTP;
    }

    public void setLTP(Object lTP) {
        this.lTP = lTP;
    }

    public String getEbook() {
        return ebook;
    }

    public void setEbook(String ebook) {
        this.ebook = ebook;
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

    public Object getVideo() {
        return video;
    }

    public void setVideo(Object video) {
        this.video = video;
    }

    public Object getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(Object videoTime) {
        this.videoTime = videoTime;
    }

    public Object getThumb() {
        return thumb;
    }

    public void setThumb(Object thumb) {
        this.thumb = thumb;
    }

}
