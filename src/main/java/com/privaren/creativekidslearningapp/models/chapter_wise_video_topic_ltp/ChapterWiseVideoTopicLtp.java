/*
 * Gson model for one chapter detail row. Each field takes the JSON key in its @SerializedName, so
 * a field may be renamed freely but the key string must match the server. All fields have a getter
 * and setter, except lTP, which only has a getter, and isSelected, which is set through
 * setSelected. Numeric fields are boxed Integer, so a missing or null key leaves them null rather
 * than 0.
 */
package com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A row of a chapter's details (video topic, exercise, test paper, e-book...): the Gson model of
 * getAllChapterDetails and the Room table ChapterWiseVideoTopicLtp (lTP is not a column).
 */
public class ChapterWiseVideoTopicLtp {

    /**
     * Integer rather than int, so callers must handle null when the key is absent.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The key is spelled "classsname" with three s's. It must keep that spelling to match the
     * JSON.
     */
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
    @SerializedName("chapterName")
    @Expose
    private String chapterName;
    @SerializedName("topicid")
    @Expose
    private Integer topicid;
    @SerializedName("topic")
    @Expose
    private String topic;
    @SerializedName("exercise1")
    @Expose
    private String exercise1;
    /**
     * Read from the "exe" key as an Integer. It is independent of the string field exercise1.
     */
    @SerializedName("exe")
    @Expose
    private Integer exe;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("videoTime")
    @Expose
    private String videoTime;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ebook")
    @Expose
    private String ebook;
    @SerializedName("pdfPath")
    @Expose
    private String pdfPath;
    /**
     * The field name matches the "MT_Ques" key exactly. The getter and setter keep the underscore.
     */
    @SerializedName("MT_Ques")
    @Expose
    private String MT_Ques;
    @SerializedName("QB")
    @Expose
    private String QB;
    /**
     * The JSON key "LTP" fills the field lTP. Because there is no setter, in this class only
     * deserialization sets it.
     */
    @SerializedName("LTP")
    @Expose
    private String lTP;
    private boolean isSelected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getExercise1() {
        return exercise1;
    }

    public void setExercise1(String exercise1) {
        this.exercise1 = exercise1;
    }

    public Integer getExe() {
        return exe;
    }

    public void setExe(Integer exe) {
        this.exe = exe;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEbook() {
        return ebook;
    }

    public void setEbook(String ebook) {
        this.ebook = ebook;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getMT_Ques() {
        return MT_Ques;
    }

    public void setMT_Ques(String MT_Ques) {
        this.MT_Ques = MT_Ques;
    }

    public String getQB() {
        return QB;
    }

    public void setQB(String QB) {
        this.QB = QB;
    }

    /**
     * The lowercase l follows the field name lTP. It returns null when the JSON had no "LTP" key.
     */
    public String getlTP() {
        return lTP;
    }

    /**
     * A selection flag kept on the object itself, so any list holding this instance sees the same
     * value.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
