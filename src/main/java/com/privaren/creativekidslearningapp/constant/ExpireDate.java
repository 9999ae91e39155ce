package com.privaren.creativekidslearningapp.constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ExpireDate {
    /**
     * to get difference of dates in days
     *
     * @param fromDate  start date
     * @param toDate end date
     * @return difference of date in days
     */
    public static String totalDays(String fromDate, String toDate) {
        String diffDays = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date d1 = null;
        try {
            d1 = sdf.parse(fromDate);
            Date d2 = sdf.parse(toDate);
            long diff = d2.getTime() - d1.getTime();
            diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + "";

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffDays;
    }
}
