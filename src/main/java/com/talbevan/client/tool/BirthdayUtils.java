/*
 * Derives gender and age strings, preferring the ID number, then the birthday, then a
 * caller-supplied value. Each step signals "not found" with an empty string, which is why results
 * are tested by length and why the StringUtils and TimeUtils helpers must return non-null.
 * checkIdCardInfo checks an ID number against a chosen gender name and an age, and shows only the
 * first problem it finds in a Toast.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * 由身份证号或生日得性别、年龄
 */
public class BirthdayUtils {

    /** 身份证号有效时取号码里的性别, 否则用给出的性别编码 */
    public static String getGender(String idCard, String sex) {
        String code = StringUtils.getGenderCode(idCard);
        // A null sex yields an empty string rather than null.
        return code.length() > 0 ? code : (sex == null ? "" : sex);
    }

    /** 由生日 yyyy-MM-dd 得周岁, 解析不了为空串 */
    public static String getAge(String birthday) {
        // An unparseable birthday returns empty here, so it never reaches calculateAge.
        if (TimeUtils.parseDate(birthday) == null) {
            return "";
        }
        // Age is measured against today's date, so the result goes up by one on the birthday.
        return String.valueOf(TimeUtils.calculateAge(birthday, TimeUtils.formatDate(new Date())));
    }

    /** 先按身份证号, 再按生日算周岁 */
    public static String getAge(String idCard, String birthday) {
        String age = StringUtils.getAgeFromIdCard(idCard);
        return age.length() > 0 ? age : getAge(birthday);
    }

    /** 先按身份证号, 再按生日, 都没有时用给出的年龄 */
    public static String getAge(String idCard, String birthday, String age) {
        String result = getAge(idCard, birthday);
        // For example, with no usable ID or birthday and age "30" the result is "30"; with age
        // null it is empty.
        return result.length() > 0 ? result : (age == null ? "" : age);
    }

    /** 生日加年龄, 如 "2018-01-01  3岁" */
    public static CharSequence format(String birthday) {
        String age = getAge(birthday);
        // With no age, only the birthday is shown, passed through StringUtils.formatText.
        return age.length() > 0 ? birthday + "  " + age + "岁" : StringUtils.formatText(birthday);
    }

    /**
     * 身份证号须有效, 且与所选性别(男/女)、所填年龄一致; 不一致时提示并返回false
     */
    public static boolean checkIdCardInfo(String idCard, String sexName, String age, Context context) {
        String error;
        try {
            // idCard must be non-null because it is lower-cased before validation; a
            // ParseException becomes the invalid-birthday message.
            error = IdCardUtils.validate(idCard.toLowerCase(Locale.getDefault()));
        } catch (ParseException e) {
            error = "身份证生日无效";
        }
        // Each check runs only while no error is set, so just the first mismatch is reported; an
        // empty sexName or age skips its check.
        if (error.length() == 0 && sexName != null && sexName.length() > 0
                && !StringUtils.getGenderName(StringUtils.getGenderCode(idCard)).equals(sexName)) {
            error = "身份证号与性别不符";
        }
        if (error.length() == 0 && age != null && age.length() > 0
                && !StringUtils.getAgeFromIdCard(idCard).equals(age)) {
            error = "身份证号与年龄不符";
        }
        if (error.length() > 0) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
