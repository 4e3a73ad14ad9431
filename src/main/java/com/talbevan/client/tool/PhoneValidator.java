/*
 * Checks a phone number and returns null on success, unlike IdCardUtils.validate, which returns an
 * empty string.
 */
package com.talbevan.client.tool;

/**
 * 手机号校验
 */
public class PhoneValidator {

    /**
     * @return 合格时为null, 否则为错误提示
     */
    public static String validate(String phone) {
        if (phone == null || phone.trim().length() == 0) {
            return "手机号不能为空";
        }
        // Surrounding spaces are trimmed before the 11-digit format check.
        if (!StringUtils.isMobile(phone.trim())) {
            return "手机号格式不正确";
        }
        return null;
    }
}
