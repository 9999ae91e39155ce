/*
 * Holds one homework or period entry as Gson reads it from JSON. Each private field is bound to
 * the JSON key named in its @SerializedName, and the getters and setters read and write those
 * fields with no checks or conversions. All scalars use wrapper types, so a key that is absent or
 * null in the JSON leaves its field null. The submission state arrives as a nested
 * StudentSubmittedworkDetail object that Gson fills in the same pass.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeWorkModel {
    @SerializedName("homeWorkId")
    @Expose
    private Integer homeWorkId;
    @SerializedName("periodID")
    @Expose
    private Integer periodID;
    @SerializedName("className")
    @Expose
    private String className;
    @SerializedName("classId")
    @Expose
    private Integer classId;
    @SerializedName("subjectName")
    @Expose
    private String subjectName;
    /**
     * Boolean fields stay null when the key is missing, and code that unboxes them, as in if
     * (model.getIsOver()), then throws NullPointerException;
     * Boolean.TRUE.equals(model.getIsOver()) treats null as false.
     */
    @SerializedName("isOver")
    @Expose
    private Boolean isOver;
    @SerializedName("freePeriod")
    @Expose
    private Boolean freePeriod;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    /**
     * assignmentId and isSubmittedByStudent also exist inside studentSubmittedworkDetail. Nothing
     * here links the two copies, so each holds only what its own JSON level sent, and setting one
     * leaves the other unchanged.
     */
    @SerializedName("assignmentId")
    @Expose
    private Integer assignmentId;
    @SerializedName("isSubmittedByStudent")
    @Expose
    private Boolean isSubmittedByStudent;

    @SerializedName("isWorkedAssigned")
    @Expose
    private Boolean isWorkedAssigned;
    @SerializedName("canAssignWork")
    @Expose
    private Boolean canAssignWork;
    @SerializedName("isHomeWorkCheckedByTeacher")
    @Expose
    private Boolean isHomeWorkCheckedByTeacher;
    /**
     * Kept as a String while periodID is an Integer; a JSON number under this key is still
     * accepted, because Gson reads numbers into String fields as their text.
     */
    @SerializedName("periodNo")
    @Expose
    private String periodNo;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("teacherName")
    @Expose
    private String teacherName;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes String, a
     * number Double, a boolean Boolean, an object a map and an array a list. Callers must check
     * the type before casting.
     */
    @SerializedName("topicCovered")
    @Expose
    private Object topicCovered;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("teacherId")
    @Expose
    private Integer teacherId;

    @SerializedName("subjectId")
    @Expose
    private Integer subjectId;

    /**
     * Object-typed, unlike the Boolean field with the same key in StudentSubmittedworkDetail, so a
     * JSON true arrives as Boolean but a 0 or 1 arrives as Double.
     */
    @SerializedName("isHomeworkChecked")
    @Expose
    private Object isHomeworkChecked;

    /**
     * Null when the JSON omits this object or sends null, so callers must check it before reading
     * any submission field.
     */
    @SerializedName("studentSubmittedworkDetail")
    @Expose
    private StudentSubmittedworkDetail studentSubmittedworkDetail;

    public Integer getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(Integer homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public Integer getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Integer periodID) {
        this.periodID = periodID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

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

    public Boolean getIsWorkedAssigned() {
        return isWorkedAssigned;
    }

    public void setIsWorkedAssigned(Boolean isWorkedAssigned) {
        this.isWorkedAssigned = isWorkedAssigned;
    }

    public Boolean getCanAssignWork() {
        return canAssignWork;
    }

    public void setCanAssignWork(Boolean canAssignWork) {
        this.canAssignWork = canAssignWork;
    }

    public Boolean getIsHomeWorkCheckedByTeacher() {
        return isHomeWorkCheckedByTeacher;
    }

    public void setIsHomeWorkCheckedByTeacher(Boolean isHomeWorkCheckedByTeacher) {
        this.isHomeWorkCheckedByTeacher = isHomeWorkCheckedByTeacher;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Object getTopicCovered() {
        return topicCovered;
    }

    public void setTopicCovered(Object topicCovered) {
        this.topicCovered = topicCovered;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Object getIsHomeworkChecked() {
        return isHomeworkChecked;
    }

    public void setIsHomeworkChecked(Object isHomeworkChecked) {
        this.isHomeworkChecked = isHomeworkChecked;
    }

    public Integer getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Integer assignmentId) {
        this.assignmentId = assignmentId;
    }

    public Boolean getIsSubmittedByStudent() {
        return isSubmittedByStudent;
    }

    public void setIsSubmittedByStudent(Boolean isSubmittedByStudent) {
        this.isSubmittedByStudent = isSubmittedByStudent;
    }

    public StudentSubmittedworkDetail getStudentSubmittedworkDetail() {
        return studentSubmittedworkDetail;
    }

    public void setStudentSubmittedworkDetail(StudentSubmittedworkDetail studentSubmittedworkDetail) {
        this.studentSubmittedworkDetail = studentSubmittedworkDetail;
    }
}
