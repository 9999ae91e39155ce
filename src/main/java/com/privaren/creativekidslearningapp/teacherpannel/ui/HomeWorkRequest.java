/*
 * Holds a homework entry's teacher id, chapter, question, date and period id, all as strings,
 * which Gson maps to and from JSON under the keys in the @SerializedName values.
 */
package com.privaren.creativekidslearningapp.teacherpannel.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeWorkRequest {
    @SerializedName("teacherId")
    @Expose
    private String teacherId;
    @SerializedName("chapter")
    @Expose
    private String chapter;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * The JSON key keeps the leading underscore, so the payload field is "_date" and not "date".
     */
    @SerializedName("_date")
    @Expose
    private String _date;
    @SerializedName("periodId")
    @Expose
    private String periodId;

    /**
     * Takes the five values in field order and stores them without checks, so nulls are kept as
     * given.
     */
    public HomeWorkRequest(String teacherId, String chapter, String question, String _date, String periodId) {
        this.teacherId = teacherId;
        this.chapter = chapter;
        this.question = question;
        this._date = _date;
        this.periodId = periodId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }
}
