/*
 * Turns a yyyy-MM-dd date string into the Chinese weekday name by parsing it into a Calendar and
 * indexing a fixed name table.
 */
package com.velnolix.smartlijiang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * Ordered from Sunday, so Calendar.DAY_OF_WEEK minus 1 gives the index; a Monday has
     * DAY_OF_WEEK 2, which gives index 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 根据日期（yyyy-MM-dd）取星期几，如"星期一"；日期无法解析时返回""
     */
    public static String getWeek(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // rather than failing, and a null argument throws NullPointerException, which is not
            // caught here.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
