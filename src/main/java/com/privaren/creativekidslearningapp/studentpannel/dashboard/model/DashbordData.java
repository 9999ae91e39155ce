/*
 * Maps one JSON object's period, day, class, subject, time and attendance keys onto fields through
 * Gson's @SerializedName. Each field is exposed through a plain getter and setter that store and
 * return the value unchanged.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashbordData {
    /**
     * periodNo is kept as a String while periodID is an Integer. A periodNo compared as text
     * orders 10 before 2.
     */
    @SerializedName("periodNo")
    @Expose
    private String periodNo;
    @SerializedName("periodID")
    @Expose
    private Integer periodID;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("className")
    @Expose
    private String className;
    @SerializedName("subjectName")
    @Expose
    private String subjectName;
    /**
     * Boolean wrappers have three states: true, false, or null when the key is missing. The same
     * applies to freePeriod, isAttendanceMarked and attendnceStatus.
     */
    @SerializedName("isOver")
    @Expose
    private Boolean isOver;
    @SerializedName("freePeriod")
    @Expose
    private Boolean freePeriod;
    /**
     * Start and end times stay as the raw JSON strings; nothing here parses or validates their
     * format.
     */
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("subjectId")
    @Expose
    private Integer subjectId;
    @SerializedName("isAttendanceMarked")
    @Expose
    private Boolean isAttendanceMarked;
    /**
     * The serialized keys attendnceStatus and prasentDate must match the JSON spelling exactly.
     * Renaming either key here would leave its field null.
     */
    @SerializedName("attendnceStatus")
    @Expose
    private Boolean attendnceStatus;
    @SerializedName("prasentDate")
    @Expose
    private String prasentDate;

    public Integer getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Integer periodID) {
        this.periodID = periodID;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Using the result directly in a condition unboxes it, which throws NullPointerException when
     * isOver was absent.
     */
    public Boolean getIsOver() {
        return isOver;
    }

    public void setIsOver(Boolean isOver) {
        this.isOver = isOver;
    }

    public Boolean getFreePeriod() {
        return freePeriod;
    }

    public void setFreePeriod(Boolean freePeriod) {
        this.freePeriod = freePeriod;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Returns null rather than false when the key was absent, so callers must tell a missing value
     * apart from an unmarked one.
     */
    public Boolean getIsAttendanceMarked() {
        return isAttendanceMarked;
    }

    public void setIsAttendanceMarked(Boolean isAttendanceMarked) {
        this.isAttendanceMarked = isAttendanceMarked;
    }

    public Boolean getAttendnceStatus() {
        return attendnceStatus;
    }

    public void setAttendnceStatus(Boolean attendnceStatus) {
        this.attendnceStatus = attendnceStatus;
    }

    public String getPrasentDate() {
        return prasentDate;
    }

    public void setPrasentDate(String prasentDate) {
        this.prasentDate = prasentDate;
    }
}
