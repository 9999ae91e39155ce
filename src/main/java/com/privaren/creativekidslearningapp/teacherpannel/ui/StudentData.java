/*
 * Holds one server record in the shape Gson reads from JSON, keyed by the @SerializedName values.
 * In this document it carries both the attendance students and the notices, so each use reads only
 * the fields its response fills. Numbers and flags are boxed types, so a key missing from the JSON
 * leaves null rather than 0 or false. Every getter returns the stored value as-is.
 */
package com.privaren.creativekidslearningapp.teacherpannel.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentData {
    @SerializedName("empid")
    @Expose
    private Integer empid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("dates")
    @Expose
    private String dates;
    /**
     * Both "msg" and the later "message" are read, each from its own JSON key; neither one fills
     * the other.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("classid")
    @Expose
    private Integer classid;
    @SerializedName("leaveid")
    @Expose
    private Integer leaveid;
    @SerializedName("totalstu")
    @Expose
    private Integer totalstu;
    @SerializedName("section")
    @Expose
    private String section;
    /**
     * The JSON key is capitalised "Period"; Gson matches keys case-sensitively, so a lower-case
     * "period" key would leave this null.
     */
    @SerializedName("Period")
    @Expose
    private String period;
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
    private String teachername;
    @SerializedName("schoolname")
    @Expose
    private String schoolname;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes String, a
     * number Double, an object a map and an array a list. Callers must check the type before
     * casting.
     */
    @SerializedName("sts")
    @Expose
    private Object sts;
    @SerializedName("leave")
    @Expose
    private Boolean leave;
    @SerializedName("subj")
    @Expose
    private Object subj;
    /**
     * Date-like fields such as this one, "dates" and "dt" are kept as raw strings; nothing here
     * parses them.
     */
    @SerializedName("fromdt")
    @Expose
    private String fromdt;
    @SerializedName("todt")
    @Expose
    private Object todt;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A Double, so fractional values in the JSON are kept rather than truncated.
     */
    @SerializedName("totaleave")
    @Expose
    private Double totaleave;
    @SerializedName("dt")
    @Expose
    private String dt;
    @SerializedName("signimg")
    @Expose
    private Object signimg;

    public Integer getEmpid() {
        return empid;
    }

    public void setEmpid(Integer empid) {
        this.empid = empid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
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

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    /**
     * May return null when the key was absent; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getSts() {
        return sts;
    }

    public void setSts(Object sts) {
        this.sts = sts;
    }

    /**
     * Boolean rather than boolean: null means the key was absent, which is distinct from false.
     */
    public Boolean getLeave() {
        return leave;
    }

    public void setLeave(Boolean leave) {
        this.leave = leave;
    }

    public Object getSubj() {
        return subj;
    }

    public void setSubj(Object subj) {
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public Object getSignimg() {
        return signimg;
    }

    public void setSignimg(Object signimg) {
        this.signimg = signimg;
    }
}
