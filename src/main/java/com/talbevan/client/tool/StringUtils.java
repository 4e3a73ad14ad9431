/*
 * Formats server text for display and checks user input, with identity-number helpers for gender,
 * birth date and age. The display helpers pass through formatText first, so null and the literal
 * "null" both show as empty. The ID helpers decide by length alone, 18 or 15, and return an empty
 * string for any other length; they do not check the check character.
 */
package com.talbevan.client.tool;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 字符串的显示与校验
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** 服务端的空值("null"或null)显示为空串 */
    public static String formatText(String text) {
        // The comparison ignores case and surrounding spaces, so " NULL " is also treated as
        // empty.
        if (text == null || "null".equalsIgnoreCase(text.trim())) {
            return "";
        }
        return text.trim();
    }

    /** 金额等数值保留两位小数, 不是数字时原样返回 */
    public static String formatNumber(String number) {
        String text = formatText(number);
        try {
            // Example: "12.5" becomes "12.50". DecimalFormat rounds half-even by default and uses
            // the default locale's decimal separator.
            return new DecimalFormat("0.00").format(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** 只保留日期部分 yyyy-MM-dd */
    public static String formatDate(String date) {
        String text = formatText(date);
        // Keeps the first 10 characters and drops any time part; shorter text is returned
        // unchanged.
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    public static int toInt(String number) {
        try {
            // Decimals such as "1.5" fail parseInt and give 0, as does empty text.
            return Integer.parseInt(formatText(number));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 身份证号只显示前3位和后4位 */
    public static String maskIdCard(String idCard) {
        return mask(idCard);
    }

    /** 手机号只显示前3位和后4位 */
    public static String maskMobile(String mobile) {
        return mask(mobile);
    }

    private static String mask(String text) {
        // Seven characters or fewer would leave nothing to hide, so they are returned as they are;
        // null becomes an empty string.
        if (text == null || text.length() <= 7) {
            return text == null ? "" : text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, 3));
        // Example: an 11-character number becomes its first 3 characters, then 4 stars, then its
        // last 4.
        for (int i = 3; i < text.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - 4)).toString();
    }

    /** 有本人身份证号时用本人的, 否则用监护人的 */
    public static String pickIdCode(String sfCode, String guardianSfCode) {
        // A blank own number counts as missing, because isEmpty trims.
        return isEmpty(sfCode) ? guardianSfCode : sfCode;
    }

    /** 由身份证号得性别编码: "1"男, "2"女, 号码不对时为空串 */
    public static String getGenderCode(String idCard) {
        if (idCard == null) {
            return "";
        }
        char c;
        // The sex digit is the 17th character of an 18-digit number or the last of a 15-digit one;
        // odd gives "1" and even gives "2", so a 3 gives "1".
        if (idCard.length() == 18) {
            c = idCard.charAt(16);
        } else if (idCard.length() == 15) {
            c = idCard.charAt(14);
        } else {
            return "";
        }
        if (!Character.isDigit(c)) {
            return "";
        }
        return (c - '0') % 2 == 1 ? "1" : "2";
    }

    /** 性别编码转名称 */
    public static String getGenderName(String genderCode) {
        if ("1".equals(genderCode)) {
            return "男";
        } else if ("2".equals(genderCode)) {
            return "女";
        }
        return "";
    }

    /** 性别名称转编码 */
    public static String genderCode(String genderName) {
        if ("男".equals(genderName)) {
            return "1";
        } else if ("女".equals(genderName)) {
            return "2";
        }
        return "";
    }

    /** 由身份证号得出生日期 yyyy-MM-dd, 号码不对时为空串 */
    public static String getBirthday(String idCard) {
        String date;
        if (idCard == null) {
            return "";
        } else if (idCard.length() == 18) {
            date = idCard.substring(6, 14);
        } else if (idCard.length() == 15) {
            // A 15-digit number holds only a two-digit year, which is read as 19xx.
            date = "19" + idCard.substring(6, 12);
        } else {
            return "";
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /** 由身份证号得周岁, 号码不对时为空串 */
    public static String getAgeFromIdCard(String idCard) {
        String birthday = getBirthday(idCard);
        if (birthday.length() == 0) {
            return "";
        }
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            int month = Integer.parseInt(birthday.substring(5, 7));
            int day = Integer.parseInt(birthday.substring(8, 10));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // Subtracting years alone counts one too many until this year's birthday arrives,
            // hence the decrement.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            return String.valueOf(age);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 手机号: 1开头的11位数字 */
    public static boolean isMobile(String mobile) {
        // No trimming happens here; the whole string must be exactly 11 digits starting with 1.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** 姓名: 2位以上汉字, 可含间隔号 */
    public static boolean isValidName(String name) {
        // After trimming, accepts at least two characters from the basic CJK range plus either
        // middle-dot mark.
        return name != null && name.trim().matches("[\\u4e00-\\u9fa5·•]{2,}");
    }

    /** 密码为6-16位字母或数字 */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
