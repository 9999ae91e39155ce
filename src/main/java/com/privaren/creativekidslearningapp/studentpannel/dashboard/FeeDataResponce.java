/*
 * Holds one fee record as Gson reads it from the fee service's JSON, with each field bound to its
 * @SerializedName key and read or written through a plain getter and setter. FeeFragment receives
 * a list of these records from getStudentFee and passes it to FeeAdapter.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeDataResponce {

    /**
     * Object fields take any JSON value as it comes: a string becomes a String, a number a Double
     * and an object a map, while a JSON null or a missing key leaves null. Readers must check the
     * runtime type.
     */
    @SerializedName("PaiedDate")
    @Expose
    private Object paiedDate;
    /**
     * Keys match case-sensitively, so "month" must arrive in lower case while "PaiedDate" above
     * must arrive capitalized. A key spelled any other way leaves the field null.
     */
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("Paymode")
    @Expose
    private Object paymode;
    /**
     * Amounts are boxed Doubles. A key absent from the JSON leaves null, not 0.0, so unboxing them
     * in arithmetic needs a null check first.
     */
    @SerializedName("CautionMoney")
    @Expose
    private Double cautionMoney;
    @SerializedName("fine")
    @Expose
    private Double fine;
    @SerializedName("paid")
    @Expose
    private Double paid;
    @SerializedName("CreatedDate")
    @Expose
    private Object createdDate;
    @SerializedName("due")
    @Expose
    private Double due;
    @SerializedName("Admissionfee")
    @Expose
    private Double admissionfee;
    @SerializedName("TutionFee")
    @Expose
    private Double tutionFee;
    @SerializedName("TransportCharges")
    @Expose
    private Double transportCharges;
    @SerializedName("AnnualCharges")
    @Expose
    private Double annualCharges;
    @SerializedName("ActivityCharges")
    @Expose
    private Double activityCharges;
    @SerializedName("Prospectus")
    @Expose
    private Double prospectus;

    /**
     * Must be an integral JSON number or numeric string. A value such as 12.5 makes Gson fail the
     * whole conversion, and the caller then lands in onFailure.
     */
    @SerializedName("ReciptNo")
    @Expose
    private Integer reciptNo;
    @SerializedName("payable")
    @Expose
    private Double payable;
    @SerializedName("recivedby")
    @Expose
    private Object recivedby;

    public Integer getReciptNo() {
        return reciptNo;
    }

    public void setReciptNo(Integer reciptNo) {
        this.reciptNo = reciptNo;
    }

    public Double getPayable() {
        return payable;
    }

    public void setPayable(Double payable) {
        this.payable = payable;
    }

    public Object getRecivedby() {
        return recivedby;
    }

    public void setRecivedby(Object recivedby) {
        this.recivedby = recivedby;
    }

    public Double getDue() {
        return due;
    }

    public void setDue(Double due) {
        this.due = due;
    }

    public Double getAdmissionfee() {
        return admissionfee;
    }

    public void setAdmissionfee(Double admissionfee) {
        this.admissionfee = admissionfee;
    }

    public Double getTutionFee() {
        return tutionFee;
    }

    public void setTutionFee(Double tutionFee) {
        this.tutionFee = tutionFee;
    }

    public Double getTransportCharges() {
        return transportCharges;
    }

    public void setTransportCharges(Double transportCharges) {
        this.transportCharges = transportCharges;
    }

    public Double getAnnualCharges() {
        return annualCharges;
    }

    public void setAnnualCharges(Double annualCharges) {
        this.annualCharges = annualCharges;
    }

    public Double getActivityCharges() {
        return activityCharges;
    }

    public void setActivityCharges(Double activityCharges) {
        this.activityCharges = activityCharges;
    }

    public Double getProspectus() {
        return prospectus;
    }

    public void setProspectus(Double prospectus) {
        this.prospectus = prospectus;
    }

    public Double getCautionMoney() {
        return cautionMoney;
    }

    public void setCautionMoney(Double cautionMoney) {
        this.cautionMoney = cautionMoney;
    }

    public Double getFine() {
        return fine;
    }

    public void setFine(Double fine) {
        this.fine = fine;
    }

    public Double getPaid() {
        return paid;
    }

    public void setPaid(Double paid) {
        this.paid = paid;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getPaiedDate() {
        return paiedDate;
    }

    public void setPaiedDate(Object paiedDate) {
        this.paiedDate = paiedDate;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Object getPaymode() {
        return paymode;
    }

    public void setPaymode(Object paymode) {
        this.paymode = paymode;
    }

}
