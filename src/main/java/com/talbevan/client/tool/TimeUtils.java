/*
 * Mixed helpers: MD5 hex digests, a check that the saved login is from today, parsing of loosely
 * formatted date text and arithmetic on the results, fixed-pattern formatting, and small UI tasks
 * for density and the soft keyboard. The date arithmetic methods all go through parseDate and
 * treat unparseable input as 0 or an empty string rather than failing.
 */
package com.talbevan.client.tool;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 时间、摘要和界面的小工具
 */
public class TimeUtils {

    /**
     * Tried in this order. Longer patterns come first because parsing stops at the end of a
     * pattern and ignores trailing text, so a full timestamp would otherwise lose its time part.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "MM-dd"};

    /** 密码等的MD5, 32位小写十六进制 */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0-255 so each prints as exactly two
                // hex digits; the 16 digest bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must support MD5 and UTF-8, so neither exception is expected and both
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 保存的登录已过期: 没有登录记录, 或登录日期不是今天
     */
    public static boolean isExpired(Context context) {
        LoginInfo info = (LoginInfo) PreferenceStore.getInstance(context).loadItem("key_login");
        String loginTime = info == null ? null : info.getLoginTime();
        // The first 10 characters must be a yyyy-MM-dd date; anything shorter counts as expired.
        if (loginTime == null || loginTime.length() < 10) {
            return true;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Compared as text with today's date, so a saved login expires at local midnight.
        return !today.equals(loginTime.substring(0, 10));
    }

    /** 按 yyyy-MM-dd[ HH:mm[:ss]] 解析, 只有 MM-dd 时取今年; 解析不了返回null */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        for (String pattern : DATE_PATTERNS) {
            // Skips patterns longer than the text: a five-character month-day text only reaches
            // MM-dd, and a plain date skips both time patterns.
            if (value.length() >= pattern.length()) {
                try {
                    Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
                    // A month-day text parses with year 1970, so the current year is put in its
                    // place.
                    if (!pattern.startsWith("yyyy")) {
                        java.util.Calendar c = java.util.Calendar.getInstance();
                        int year = c.get(java.util.Calendar.YEAR);
                        c.setTime(date);
                        c.set(java.util.Calendar.YEAR, year);
                        date = c.getTime();
                    }
                    return date;
                } catch (ParseException e) {
                    // 试下一个格式
                }
            }
        }
        return null;
    }

    /** a早于b为负, 相同为0, a晚于b为正 */
    public static int compareDate(String a, String b) {
        Date da = parseDate(a);
        Date db = parseDate(b);
        if (da == null || db == null) {
            // An unparseable value compares as equal.
            return 0;
        }
        return da.compareTo(db);
    }

    /** 从a到b经过的秒数 */
    public static long getIntervalSeconds(String a, String b) {
        Date da = parseDate(a);
        Date db = parseDate(b);
        if (da == null || db == null) {
            return 0;
        }
        // Integer division truncates toward zero; the result is negative when b is before a.
        return (db.getTime() - da.getTime()) / 1000;
    }

    /** 现在到该日期还有几天, 已过为负 */
    public static long daysUntil(String date) {
        Date target = parseDate(date);
        if (target == null) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar day = Calendar.getInstance();
        day.setTime(target);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Both days are set to midnight. Rounding absorbs the 23- or 25-hour days of
        // daylight-saving changes, so tomorrow gives 1 and yesterday gives -1.
        return Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /** 现在减去该时间的毫秒数, 时间在将来时为负 */
    public static long getTimeDifference(String date) {
        Date target = parseDate(date);
        if (target == null) {
            return 0;
        }
        // Positive for times already past.
        return System.currentTimeMillis() - target.getTime();
    }

    /** 从生日到某天的周岁 */
    public static int calculateAge(String birthday, String today) {
        Date from = parseDate(birthday);
        Date to = parseDate(today);
        if (from == null || to == null) {
            return 0;
        }
        Calendar b = Calendar.getInstance();
        b.setTime(from);
        Calendar t = Calendar.getInstance();
        t.setTime(to);
        int age = t.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        // Calendar months are zero-based on both sides, so the comparison still holds; the age
        // drops by one until the birthday in the target year.
        if (t.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || (t.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && t.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * millis is unboxed, so it must not be null.
     */
    public static String formatDate(Long millis) {
        return formatDate(new Date(millis));
    }

    public static String getStringTimes(Date date) {
        return formatDate(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    public static String formatTime(long millis) {
        return formatTime(new Date(millis));
    }

    /** 提醒时间, 格式 yyyy-MM-dd a hh:mm */
    public static String formatReminderTime(Date date) {
        // "a" prints the AM/PM marker in the default locale's language, and hh uses the 12-hour
        // clock.
        return new SimpleDateFormat("yyyy-MM-dd a hh:mm", Locale.getDefault()).format(date);
    }

    /** 日期是星期几 */
    public static String getWeekByDate(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus one.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 指定位数的随机数字串 */
    public static String randomNumber(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each digit is 0-9, so the text may start with zero; a length of 0 or less gives an
            // empty string.
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static boolean isNumber(String text) {
        // Accepts an optional minus, digits and an optional fraction; "+1", ".5" and "1." are
        // rejected.
        return text != null && text.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static int dip2px(float dp, Context context) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 点在输入框以外时收起输入法 */
    public static void hideSoftInput(MotionEvent event, View focus, Activity activity) {
        // Only an EditText focus is checked; any other focus does nothing.
        if (focus instanceof EditText) {
            int[] location = new int[2];
            focus.getLocationInWindow(location);
            float x = event.getX();
            float y = event.getY();
            // The comparisons are strict, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            boolean inside = x > location[0] && x < location[0] + focus.getWidth()
                    && y > location[1] && y < location[1] + focus.getHeight();
            if (!inside) {
                hideSoftInput(activity, focus);
            }
        }
    }
}
