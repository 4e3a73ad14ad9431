/*
 * Checks mainland resident ID numbers and derives an under-18 flag from them. validate works
 * through three gates in order: length and characters, then birth date, then the check character
 * for 18-digit numbers only. It returns the first failure message, or an empty string when all
 * gates pass. getAgeFlag takes its age from StringUtils.
 */
package com.talbevan.client.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验
 */
public class IdCardUtils {

    /**
     * Holds one weight for each of the first 17 digits; the weighted sum modulo 11 indexes
     * CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'x', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验15位或18位号码(末位x用小写)
     *
     * @return 合格为空串, 否则为错误提示
     * @throws ParseException 出生日期解析失败
     */
    public static String validate(String idCard) throws ParseException {
        // An uppercase X fails here, so the check below only ever compares against lowercase x.
        if (idCard == null || !(idCard.matches("\\d{15}") || idCard.matches("\\d{17}[0-9x]"))) {
            return "身份证号码应为15位或18位";
        }
        // A 15-digit number carries a six-digit birth date, so the century "19" is prefixed to
        // make yyyyMMdd.
        String birthday = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Strict parsing makes impossible dates such as month 13 throw ParseException instead of
        // rolling over.
        format.setLenient(false);
        Date date = format.parse(birthday);
        if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return "身份证生日无效";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // Example: a weighted sum of 12 gives 12 % 11 = 1, so the 18th character must be '0'.
            if (CHECK_CODES[sum % 11] != idCard.charAt(17)) {
                return "身份证校验码无效";
            }
        }
        return "";
    }

    /** 持证人未满18周岁为"1", 否则为"0", 号码不对时为空串 */
    public static String getAgeFlag(String idCard) {
        String age = StringUtils.getAgeFromIdCard(idCard);
        if (age.length() == 0) {
            return "";
        }
        return Integer.parseInt(age) < 18 ? "1" : "0";
    }
}
