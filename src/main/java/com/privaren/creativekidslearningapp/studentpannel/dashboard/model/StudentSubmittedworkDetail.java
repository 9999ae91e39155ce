/*
 * Holds one student's submission state as nested inside HomeWorkModel, with each field bound by
 * @SerializedName to a JSON key and plain getters and setters around it. All fields are wrapper
 * types, so missing keys stay null and unboxing them without a check throws NullPointerException.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentSubmittedworkDetail {
    @SerializedName("assignmentId")
    @Expose
    private Integer assignmentId;

    @SerializedName("workSubmittedId")
    @Expose
    private Integer workSubmittedId;

    @SerializedName("isSubmittedByStudent")
    @Expose
    private Boolean isSubmittedByStudent;
    /**
     * Boolean here, so Gson turns a JSON string into a value with Boolean.parseBoolean and fails
     * the parse on a JSON number, whereas the Object field with this key in HomeWorkModel takes
     * any value.
     */
    @SerializedName("isHomeworkChecked")
    @Expose
    private Boolean isHomeworkChecked;
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public Integer getWorkSubmittedId() {
        return workSubmittedId;
    }

    public void setWorkSubmittedId(Integer workSubmittedId) {
        this.workSubmittedId = workSubmittedId;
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

    public Boolean getIsHomeworkChecked() {
        return isHomeworkChecked;
    }

    public void setIsHomeworkChecked(Boolean isHomeworkChecked) {
        this.isHomeworkChecked = isHomeworkChecked;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
