/*
 * Holds one report row as Gson reads it from JSON, with every field annotated with the JSON key it
 * maps to. The fields are subject and chapter identifiers with their names, the science, english
 * and math integers, rightQn, totalQn, marks and time, and the totalchap, readchap, totalexer,
 * readexer, overallread, totalltp and readltp values. The getters and setters read and write
 * fields directly, with no checks or derived values. Implementing Serializable lets an instance be
 * written through Java serialization, for example as an Android Intent or Bundle extra.
 */
package com.privaren.creativekidslearningapp.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize.
 */
public class UserReport implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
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
    @SerializedName("exercise")
    @Expose
    private String exercise;
    /**
     * The JSON key is "classsname" with three s, matching the field. The quiz and solution models
     * read "classname" instead, so this key must not be changed to their spelling.
     */
    @SerializedName("classsname")
    @Expose
    private String classsname;
    @SerializedName("science")
    @Expose
    private Integer science;
    @SerializedName("english")
    @Expose
    private Integer english;
    @SerializedName("math")
    @Expose
    private Integer math;
    /**
     * Boxed, so the value is null when its key is absent, and unboxing a null here throws
     * NullPointerException.
     */
    @SerializedName("rightQn")
    @Expose
    private Integer rightQn;
    @SerializedName("totalQn")
    @Expose
    private Integer totalQn;
    @SerializedName("marks")
    @Expose
    private Integer marks;
    @SerializedName("time")
    @Expose
    private Integer time;
    @SerializedName("totalchap")
    @Expose
    private Integer totalchap;
    /**
     * readchap is a String while its neighbours are Integers. Gson accepts a JSON number here and
     * stores its text, so 4 becomes "4", and callers must parse it before comparing it with
     * totalchap.
     */
    @SerializedName("readchap")
    @Expose
    private String readchap;
    @SerializedName("totalexer")
    @Expose
    private Integer totalexer;
    @SerializedName("readexer")
    @Expose
    private Integer readexer;
    @SerializedName("overallread")
    @Expose
    private Integer overallread;
    
    @SerializedName("totalltp")
    @Expose
    private Integer totalltp;
    @SerializedName("readltp")
    @Expose
    private Integer readltp;

    public Integer getTotalltp() {
        return totalltp;
    }

    public void setTotalltp(Integer totalltp) {
        this.totalltp = totalltp;
    }

    public Integer getReadltp() {
        return readltp;
    }

    public void setReadltp(Integer readltp) {
        this.readltp = readltp;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTotalchap() {
        return totalchap;
    }

    public void setTotalchap(Integer totalchap) {
        this.totalchap = totalchap;
    }

    /**
     * Returns the text Gson stored. A caller that needs a number must parse it, and
     * Integer.parseInt throws NumberFormatException for null or non-numeric text.
     */
    public String getReadchap() {
        return readchap;
    }

    public void setReadchap(String readchap) {
        this.readchap = readchap;
    }

    public Integer getTotalexer() {
        return totalexer;
    }

    public void setTotalexer(Integer totalexer) {
        this.totalexer = totalexer;
    }

    public Integer getReadexer() {
        return readexer;
    }

    public void setReadexer(Integer readexer) {
        this.readexer = readexer;
    }

    public Integer getOverallread() {
        return overallread;
    }

    public void setOverallread(Integer overallread) {
        this.overallread = overallread;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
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

    public Integer getScience() {
        return science;
    }

    public void setScience(Integer science) {
        this.science = science;
    }

    public Integer getEnglish() {
        return english;
    }

    public void setEnglish(Integer english) {
        this.english = english;
    }

    public Integer getMath() {
        return math;
    }

    public void setMath(Integer math) {
        this.math = math;
    }

    public Integer getRightQn() {
        return rightQn;
    }

    public void setRightQn(Integer rightQn) {
        this.rightQn = rightQn;
    }

    public Integer getTotalQn() {
        return totalQn;
    }

    public void setTotalQn(Integer totalQn) {
        this.totalQn = totalQn;
    }

    public Integer getMarks() {
        return marks;
    }

    public void setMarks(Integer marks) {
        this.marks = marks;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
