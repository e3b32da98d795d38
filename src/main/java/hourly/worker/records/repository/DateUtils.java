/*
 * Static helpers that produce or parse day strings in the "yyyy-MM-dd" pattern, using the default
 * time zone and a new formatter on each call.
 */
package hourly.worker.records.repository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DateUtils {

    /**
     * Today as "yyyy-MM-dd", the format the other methods here parse and produce.
     */
    public static String getToday() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }


    /**
     * Both inputs are parsed as local midnight. If either fails to parse, the stack trace is
     * printed and the fixed fallback from the first line is returned instead.
     */
    public static String getRandomDateBetween(String startDate, String endDate) {
        String randomDate = "2023-02-21";
        try {
            //指定日期格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            //从输入的开始日期结束日期中，生成一个随机日期
            Date startDay = sdf.parse(startDate);

            Date endDay = sdf.parse(endDate);
            long start = startDay.getTime();
            long end = endDay.getTime();
            // Example: when start and end are one day apart, the span is 86,400,001 ms, so the
            // instant falls from start up to end and formats as either day. When end is before
            // start, the instant lands between them in reverse.
            long randomTimeStamp = randomLongBetween(start, end);
            randomDate = sdf.format(randomTimeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return randomDate;
    }

    public static String getDateTenDaysLater() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //日历设置
        Calendar c = Calendar.getInstance(); //实例化日历对象
        // Adds ten days to the current local time; Calendar carries the change into the month and
        // year when needed.
        c.add(Calendar.DATE, 10);
        return sdf.format(c.getTime());
    }

    //随机生成一个long类型的时间
    public static long randomLongBetween(long startTimeStamp, long endTimeStamp) {
        // A new Random is created on each call, and nextFloat in [0, 1) scales the inclusive span
        // width.
        Random r = new Random();
        return (long)(r.nextFloat() * (endTimeStamp - startTimeStamp + 1)) + startTimeStamp;
    }
}
