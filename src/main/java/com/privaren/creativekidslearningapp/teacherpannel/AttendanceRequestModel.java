package com.privaren.creativekidslearningapp.teacherpannel;

/**
 * One student's mark in an attendance submission (getSubmitAttendance): the student, the day
 * (dd/MM/yyyy), the period (1 morning, 2 afternoon) and the status "P", "A" or "L". Gson writes the
 * field names as they are.
 */
public class AttendanceRequestModel {
    private int stuid;
    private String dt;
    private int periods;
    private String sts;

    public AttendanceRequestModel(int stuid, String dt, int periods, String sts) {
        this.stuid = stuid;
        this.dt = dt;
        this.periods = periods;
        this.sts = sts;
    }
}
