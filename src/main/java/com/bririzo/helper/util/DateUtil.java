package com.bririzo.helper.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Dates as ints, in the phone's time zone.
 */
public final class DateUtil {
    /**
     * Today as yyyyMMdd, for example 20240131.
     */
    public static int getToday() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence +1. 31 January 2024 gives 2024*10000 + 1*100 + 31 =
        // 20240131.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100
                + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Today as a day number: whole days since 1970-01-01.
     */
    public static int getCurrentDay() {
        long now = System.currentTimeMillis();
        // Adding the zone offset makes the day change at local midnight. At UTC+8, 23:00 UTC
        // already counts as the next day.
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / (24L * 60 * 60 * 1000));
    }
}
