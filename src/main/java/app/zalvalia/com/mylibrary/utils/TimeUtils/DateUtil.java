package app.zalvalia.com.mylibrary.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。显示格式为 yyyy-MM-dd HH:mm；解析时依次尝试 yyyy-MM-dd HH:mm、yyyy-MM-dd HH:mm:ss、
 * yyyy-MM-dd，全是数字时按毫秒时间戳处理。
 */
public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private static final String[] PATTERNS = {PATTERN, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /** 当前时间 */
    public static String getDateNow() {
        return formatDate(System.currentTimeMillis());
    }

    /** 服务器时间文本转显示格式，无法解析时原样返回 */
    public static String dateToString(String value) {
        Date date = parse(value);
        return date == null ? value : formatDate(date.getTime());
    }

    public static String dateToString(long millis) {
        return formatDate(millis);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /** 从 start 到 end 相差的天数（按日历日），end 较早时为负数 */
    public static int daysBetween(String start, String end) throws ParseException {
        Date s = parse(start), e = parse(end);
        if (s == null || e == null) {
            throw new ParseException(start + " / " + end, 0);
        }
        return (int) Math.round((dayStart(e) - dayStart(s)) / 86400000d);
    }

    /** 时间文本转毫秒，无法解析时为 0 */
    public static long stringTolong(String text) {
        Date date = parse(text);
        return date == null ? 0 : date.getTime();
    }

    /** 按 pattern 解析，pattern 为 null 时按默认格式宽松解析；无法解析时为 null */
    public static Date stringToDate(String pattern, String text) {
        if (pattern == null) {
            return parse(text);
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        if (text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        return null;
    }

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
