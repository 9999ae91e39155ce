/*
 * Carries one quiz question as Gson reads it from JSON, together with answer state the client
 * keeps on the same object. Each annotated field takes its value from the JSON key named in its
 * @SerializedName. For Questions, option_A to option_D, LTP and Marks, that key differs from the
 * field name in case or spelling. The four unannotated fields (isRight, selectedOption, isCorrect
 * and isAttempt) are changed only through their setters, and nothing here keeps them consistent
 * with each other or with rightAns.
 */
package com.privaren.creativekidslearningapp.models.quiz_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionListExerciseTypeWise {
    @SerializedName("qid")
    @Expose
    private Integer qid;
    @SerializedName("subid")
    @Expose
    private Integer subid;
    @SerializedName("subname")
    @Expose
    private String subname;
    @SerializedName("chapter")
    @Expose
    private String chapter;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("chapid")
    @Expose
    private Integer chapid;
    @SerializedName("topic")
    @Expose
    private String topic;
    @SerializedName("exercise")
    @Expose
    private String exercise;
    @SerializedName("topicid")
    @Expose
    private Integer topicid;
    /**
     * The annotation, not the field name, sets the JSON key, so the capitalised "Questions" key
     * must stay as written for the question text to be parsed.
     */
    @SerializedName("Questions")
    @Expose
    private String questions;
    @SerializedName("option_A")
    @Expose
    private String optionA;
    @SerializedName("option_B")
    @Expose
    private String optionB;
    @SerializedName("LTP")
    @Expose
    private String lTP;
    @SerializedName("option_C")
    @Expose
    private String optionC;
    @SerializedName("option_D")
    @Expose
    private String optionD;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("audio")
    @Expose
    private String audio;
    @SerializedName("setid")
    @Expose
    private String setid;
    @SerializedName("sound")
    @Expose
    private String sound;
    /**
     * Starts as "" because Gson builds the object through the implicit no-argument constructor, so
     * a response without rightAns leaves the empty string in place. An explicit JSON null still
     * overwrites it with null.
     */
    @SerializedName("rightAns")
    @Expose
    private String rightAns = "";
    @SerializedName("Marks")
    @Expose
    private Integer marks;
    @SerializedName("type")
    @Expose
    private String type;
    private String isRight = "0";
    private String selectedOption;
    /**
     * Primitive booleans start false and can never be null, unlike the boxed fields.
     */
    private boolean isCorrect;
    private boolean isAttempt;
    @SerializedName("quesimg")
    @Expose
    private String quesimg;


    public String getQuesimg() {
        return quesimg;
    }

    public void setQuesimg(String quesimg) {
        this.quesimg = quesimg;
    }

    public boolean isAttempt() {
        return isAttempt;
    }

    /**
     * The isAttempt field is exposed as the bean property "attempt": the getter keeps the is
     * prefix and the setter drops it, as isCorrect and setCorrect also do.
     */
    public void setAttempt(boolean attempt) {
        isAttempt = attempt;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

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

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    /**
     * The key "LTP" fills the field lTP, while the getter and setter use the uppercase LTP
     * spelling.
     */
    public String getLTP() {
        return lTP;
    }

    public void setLTP(String lTP) {
        this.lTP = lTP;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getRightAns() {
        return rightAns;
    }

    public void setRightAns(String rightAns) {
        this.rightAns = rightAns;
    }

    /**
     * Returns null, not 0, when the Marks key was absent.
     */
    public Integer getMarks() {
        return marks;
    }

    public void setMarks(Integer marks) {
        this.marks = marks;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
