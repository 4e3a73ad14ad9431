/*
 * Checks the ID-card and phone helpers on one valid 18-digit number and a few bad inputs. The
 * checks cover validation messages (empty when valid), the exception on an impossible birth date,
 * the gender, birthday and age flag read from the number, fallback values, masking, and phone and
 * password checks.
 */
package com.talbevan.client.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.ParseException;

/**
 * The ID-card and phone rules the member, registration and booking forms rest on.
 */
public class IdCardRulesTest {

    // 18-digit number with a valid check digit: born 1990-03-07, odd sequence digit (male).
    private static final String MALE_ID = "110105199003070017";

    @Test
    public void validatesChecksumDateAndLength() throws ParseException {
        // An empty message means valid.
        assertEquals("", IdCardUtils.validate(MALE_ID));
        // The next number differs from the valid one only in its last digit, so its message comes
        // from the check digit alone.
        assertFalse(IdCardUtils.validate("110105199003070019").isEmpty());
        assertFalse(IdCardUtils.validate("12345").isEmpty());
        // The 15-digit form has a two-digit year and no check digit, and is accepted.
        assertEquals("", IdCardUtils.validate("110105900307001"));
    }

    @Test(expected = ParseException.class)
    public void impossibleBirthDateThrows() throws ParseException {
        // Digits 7 to 14 read 19901307; month 13 makes the date parse throw instead of returning a
        // message.
        IdCardUtils.validate("110105199013070010");
    }

    @Test
    public void derivesGenderBirthdayAndAgeFromTheNumber() {
        // The seventeenth digit is 1, which is odd, so the code is "1" and its name is the male
        // one. Too short a number gives an empty code.
        assertEquals("1", StringUtils.getGenderCode(MALE_ID));
        assertEquals("男", StringUtils.getGenderName(StringUtils.getGenderCode(MALE_ID)));
        assertEquals("1990-03-07", StringUtils.getBirthday(MALE_ID));
        assertEquals("0", IdCardUtils.getAgeFlag(MALE_ID));
        assertEquals("", StringUtils.getGenderCode("123"));
        // Without a usable number the given sex and age are kept.
        assertEquals("2", BirthdayUtils.getGender("", "2"));
        assertEquals("7", BirthdayUtils.getAge(null, null, "7"));
    }

    @Test
    public void masksAndValidatesPhoneNumbers() {
        assertEquals("138****5678", StringUtils.maskMobile("13812345678"));
        // The first 3 and last 4 characters are kept: 3 + 11 stars + 4 = 18 characters. The mobile
        // mask keeps 3 + 4 out of 11.
        assertEquals("110***********0017", StringUtils.maskIdCard(MALE_ID));
        // A null result means valid; ten digits and the empty string both get a message.
        assertNull(PhoneValidator.validate("13812345678"));
        assertTrue(PhoneValidator.validate("1381234567") != null);
        assertTrue(PhoneValidator.validate("") != null);
        // Six characters pass and three fail.
        assertTrue(StringUtils.isValidPassword("abc123"));
        assertFalse(StringUtils.isValidPassword("abc"));
    }
}
