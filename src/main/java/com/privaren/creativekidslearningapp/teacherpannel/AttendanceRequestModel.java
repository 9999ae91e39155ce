package com.privaren.creativekidslearningapp.teacherpannel;

public class AttendanceRequestModel {
}
