/*
 * Holds one JSON object as read by Gson, with each field bound to the key named in its
 * @SerializedName. The same type carries status, statusCode and message alongside the attendance,
 * leave and class fields. Keys missing from a given object leave their fields null, so objects of
 * different shapes can all be read into it. LeaveListAdapter reads only dates. The getters and
 * setters do no conversion or checking.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceModel {
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Typed String, so a numeric statusCode such as 200 in the JSON is read as the text 200 and
     * must be compared as a string.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("subject")
    @Expose
    private String subject;

    /**
     * Integer rather than int, so a missing key stays null instead of becoming 0. Callers must
     * check for null before unboxing. The same holds for the other Integer fields.
     */
    @SerializedName("classid")
    @Expose
    private Integer classid;
    @SerializedName("leaveid")
    @Expose
    private Integer leaveid;


    @SerializedName("totalstu")
    @Expose
    private Integer totalstu;

    /**
     * Typed Object, so Gson keeps whatever JSON type arrives: a string as String, a number as
     * Double, an object as a map, an array as a list, or null. Callers must check the type before
     * use. This also applies to period, teachername, schoolname and todt.
     */
    @SerializedName("section")
    @Expose
    private Object section;

    /**
     * Key matching is case-sensitive, so only a key spelled Period with a capital P fills this
     * field.
     */
    @SerializedName("Period")
    @Expose
    private Object period;


    @SerializedName("classname")
    @Expose
    private String classname;

    @SerializedName("stuid")
    @Expose
    private Integer stuid;

    @SerializedName("stuname")
    @Expose
    private String stuname;

    @SerializedName("teachername")
    @Expose
    private Object teachername;

    @SerializedName("schoolname")
    @Expose
    private Object schoolname;

    @SerializedName("sts")
    @Expose
    private String sts;

    @SerializedName("subj")
    @Expose
    private String subj;


    /**
     * fromdt is a String while todt below is an Object, so the two are read differently: a numeric
     * todt would arrive as a Double, while a string todt stays a String.
     */
    @SerializedName("fromdt")
    @Expose
    private String fromdt;

    @SerializedName("todt")
    @Expose
    private Object todt;

    /**
     * Double, so a fractional total such as 1.5 is kept. The Integer count fields below cannot be
     * read from a JSON value like 1.5.
     */
    @SerializedName("totaleave")
    @Expose
    private Double totaleave;

    @SerializedName("dt")
    @Expose
    private String dt;

    @SerializedName("signimg")
    @Expose
    private String signimg;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("absent")
    @Expose
    private Integer absent;

    @SerializedName("present")
    @Expose
    private Integer present;

    @SerializedName("leave")
    @Expose
    private Integer leave;

    @SerializedName("totaldays")
    @Expose
    private Integer totaldays;

    /**
     * Read by LeaveListAdapter for each row's date text.
     */
    @SerializedName("dates")
    @Expose
    private String dates;
    public String getSubject() {
        return subject;
    }

    public Integer getClassid() {
        return classid;
    }

    public void setClassid(Integer classid) {
        this.classid = classid;
    }

    public Integer getLeaveid() {
        return leaveid;
    }

    public void setLeaveid(Integer leaveid) {
        this.leaveid = leaveid;
    }

    public Integer getTotalstu() {
        return totalstu;
    }

    public void setTotalstu(Integer totalstu) {
        this.totalstu = totalstu;
    }

    /**
     * Returns the raw Object Gson produced, with no conversion to a specific type.
     */
    public Object getSection() {
        return section;
    }

    public void setSection(Object section) {
        this.section = section;
    }

    public Object getPeriod() {
        return period;
    }

    public void setPeriod(Object period) {
        this.period = period;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public Integer getStuid() {
        return stuid;
    }

    public void setStuid(Integer stuid) {
        this.stuid = stuid;
    }

    public String getStuname() {
        return stuname;
    }

    public void setStuname(String stuname) {
        this.stuname = stuname;
    }

    public Object getTeachername() {
        return teachername;
    }

    public void setTeachername(Object teachername) {
        this.teachername = teachername;
    }

    public Object getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(Object schoolname) {
        this.schoolname = schoolname;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getSubj() {
        return subj;
    }

    public void setSubj(String subj) {
        this.subj = subj;
    }

    public String getFromdt() {
        return fromdt;
    }

    public void setFromdt(String fromdt) {
        this.fromdt = fromdt;
    }

    public Object getTodt() {
        return todt;
    }

    public void setTodt(Object todt) {
        this.todt = todt;
    }

    /**
     * Returned boxed, so unboxing it into a double throws NullPointerException when totaleave was
     * absent.
     */
    public Double getTotaleave() {
        return totaleave;
    }

    public void setTotaleave(Double totaleave) {
        this.totaleave = totaleave;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getSignimg() {
        return signimg;
    }

    public void setSignimg(String signimg) {
        this.signimg = signimg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getAbsent() {
        return absent;
    }

    public void setAbsent(Integer absent) {
        this.absent = absent;
    }

    public Integer getPresent() {
        return present;
    }

    public void setPresent(Integer present) {
        this.present = present;
    }

    public Integer getLeave() {
        return leave;
    }

    public void setLeave(Integer leave) {
        this.leave = leave;
    }

    public Integer getTotaldays() {
        return totaldays;
    }

    public void setTotaldays(Integer totaldays) {
        this.totaldays = totaldays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }
}
