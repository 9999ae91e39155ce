/*
 * Holds one solution record as Gson reads it from JSON. It uses every key of the quiz question
 * model except quesimg, plus a pdf key. Only qid, subid, subname, classname, chapid, topicid, pdf,
 * rightAns and Marks have concrete types. Every other field is declared Object, so Gson fills it
 * with whatever JSON shape arrives, and callers must check its runtime type before use. The
 * accessors read and write the fields with no conversion.
 */
package com.privaren.creativekidslearningapp.models.solutio_pdf;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SolutionPDF {
    @SerializedName("qid")
    @Expose
    private Integer qid;
    @SerializedName("subid")
    @Expose
    private Integer subid;
    @SerializedName("subname")
    @Expose
    private String subname;
    /**
     * For an Object field, Gson's default mapping gives a String for a JSON string, a Double for a
     * number, a Boolean, a LinkedTreeMap for an object, an ArrayList for an array, and null for
     * null. For example, "chapter": 2 arrives as Double 2.0, not Integer 2.
     */
    @SerializedName("chapter")
    @Expose
    private Object chapter;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("chapid")
    @Expose
    private Integer chapid;
    @SerializedName("topic")
    @Expose
    private Object topic;
    @SerializedName("exercise")
    @Expose
    private Object exercise;
    @SerializedName("topicid")
    @Expose
    private Integer topicid;
    @SerializedName("Questions")
    @Expose
    private Object questions;
    @SerializedName("option_A")
    @Expose
    private Object optionA;
    @SerializedName("option_B")
    @Expose
    private Object optionB;
    @SerializedName("LTP")
    @Expose
    private Object lTP;
    @SerializedName("option_C")
    @Expose
    private Object optionC;
    @SerializedName("option_D")
    @Expose
    private Object optionD;
    @SerializedName("img")
    @Expose
    private Object img;
    /**
     * This is the only key beyond those shared with the quiz model, and getPdf returns null when
     * it is absent.
     */
    @SerializedName("pdf")
    @Expose
    private String pdf;
    @SerializedName("audio")
    @Expose
    private Object audio;
    /**
     * setid is a String in the quiz model but an Object here, so a numeric setid such as 7 is read
     * as Double 7.0 here instead of the text "7".
     */
    @SerializedName("setid")
    @Expose
    private Object setid;
    @SerializedName("sound")
    @Expose
    private Object sound;
    /**
     * rightAns is an Integer here, unlike the String in the quiz model. A JSON number or a numeric
     * string such as "2" parses to 2, while non-numeric text makes Gson throw JsonSyntaxException
     * for the whole record.
     */
    @SerializedName("rightAns")
    @Expose
    private Integer rightAns;
    @SerializedName("Marks")
    @Expose
    private Integer marks;
    @SerializedName("type")
    @Expose
    private Object type;

    public Integer getQid() {
        return qid;
    }

    public void setQid(Integer qid) {
        this.qid = qid;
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

    /**
     * Returns the raw Gson value, so a cast to String fails with ClassCastException when the JSON
     * carried a number.
     */
    public Object getChapter() {
        return chapter;
    }

    public void setChapter(Object chapter) {
        this.chapter = chapter;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public Integer getChapid() {
        return chapid;
    }

    public void setChapid(Integer chapid) {
        this.chapid = chapid;
    }

    public Object getTopic() {
        return topic;
    }

    public void setTopic(Object topic) {
        this.topic = topic;
    }

    public Object getExercise() {
        return exercise;
    }

    public void setExercise(Object exercise) {
        this.exercise = exercise;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public Object getQuestions() {
        return questions;
    }

    public void setQuestions(Object questions) {
        this.questions = questions;
    }

    public Object getOptionA() {
        return optionA;
    }

    public void setOptionA(Object optionA) {
        this.optionA = optionA;
    }

    public Object getOptionB() {
        return optionB;
    }

    public void setOptionB(Object optionB) {
        this.optionB = optionB;
    }

    public Object getLTP() {
        return lTP;
    }

    public void setLTP(Object lTP) {
        this.lTP = lTP;
    }

    public Object getOptionC() {
        return optionC;
    }

    public void setOptionC(Object optionC) {
        this.optionC = optionC;
    }

    public Object getOptionD() {
        return optionD;
    }

    public void setOptionD(Object optionD) {
        this.optionD = optionD;
    }

    public Object getImg() {
        return img;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public Object getAudio() {
        return audio;
    }

    public void setAudio(Object audio) {
        this.audio = audio;
    }

    public Object getSetid() {
        return setid;
    }

    public void setSetid(Object setid) {
        this.setid = setid;
    }

    public Object getSound() {
        return sound;
    }

    public void setSound(Object sound) {
        this.sound = sound;
    }

    public Integer getRightAns() {
        return rightAns;
    }

    public void setRightAns(Integer rightAns) {
        this.rightAns = rightAns;
    }

    public Integer getMarks() {
        return marks;
    }

    public void setMarks(Integer marks) {
        this.marks = marks;
    }

    /**
     * Also returns raw Gson output; String.valueOf on it gives "null" for a missing key rather
     * than throwing.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
