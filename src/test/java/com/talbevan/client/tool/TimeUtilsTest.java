/*
 * Checks TimeUtils under Robolectric, so isExpired can read a saved login through PreferenceStore
 * from a real application context. The expiry test writes login records with the helper at the
 * bottom, and its three checks run in order: first nothing saved, then today's date, then an old
 * date that overwrites it under the same key.
 */
package com.talbevan.client.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbevan.client.event.AppState;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The password digest sent at login, and the rule that a saved login is only good on the day it
 * was made (the session-expired replies rest on it).
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Text() {
        // An exact digest pins both the hash and its lowercase hex formatting; the next check
        // feeds multi-byte UTF-8 text and needs only the 32-character length.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", TimeUtils.md5("123456"));
        assertEquals(32, TimeUtils.md5("居民健康").length());
    }

    @Test
    public void savedLoginExpiresWhenItIsNotFromToday() {
        assertTrue("no saved login", TimeUtils.isExpired(RuntimeEnvironment.getApplication()));

        // Only the yyyy-MM-dd part is written, so a record made today counts as fresh whatever the
        // time of day.
        saveLoginTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        assertFalse(TimeUtils.isExpired(RuntimeEnvironment.getApplication()));

        saveLoginTime("2000-01-01");
        assertTrue(TimeUtils.isExpired(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void datesCompareAndSubtractAcrossFormats() {
        assertTrue(TimeUtils.compareDate("2024-01-01", "2024-01-02 08:00") < 0);
        assertEquals(3600, TimeUtils.getIntervalSeconds("2024-01-01 10:00:00", "2024-01-01 11:00:00"));
        assertEquals("星期一", TimeUtils.getWeekByDate("2024-01-01"));
        // Text that cannot be parsed compares as equal (0) rather than throwing.
        assertEquals(0, TimeUtils.compareDate("not a date", "2024-01-01"));
    }

    @Test
    public void ageGoesUpOnTheBirthdayAfterALeapYearFebruary() {
        // The birth year 2000 is a leap year, and one full year after 1 March must give age 1, not
        // 0.
        assertEquals(1, TimeUtils.calculateAge("2000-03-01", "2001-03-01"));
    }

    /**
     * Wraps a LoginInfo in an AppState under key_login, the record isExpired reads; each call
     * overwrites the one before.
     */
    private void saveLoginTime(String time) {
        LoginInfo info = new LoginInfo();
        info.setUserName("13800000000");
        info.setLoginTime(time);
        AppState state = new AppState();
        state.setStringValue("key_login");
        state.setObjectValue(info);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveItem(state);
    }
}
