package com.garbebex.sharkey.sdk.api.sleep;

import static org.junit.Assert.assertEquals;

import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDetailBean;

import org.junit.Test;

import java.util.Calendar;

/**
 * The bracelet's 5-minute activity samples are split into sleep segments with deep and light
 * totals, as the client's getSharkeyFunc().sleep().analysisSleepData does.
 */
public class SleepAnalysisTest {

    private static long at(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 4, hour, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static SleepDataBean analyse(long start, byte[] activity) {
        SleepDataBean bean = new SleepDataBean();
        bean.setStartMinutes(start);
        bean.setRawData(activity);
        return new SharkeySleepApiImpl().analysisSleepData(bean);
    }

    @Test
    public void aNightIsOneSegmentEndedByABurstOfActivity() {
        byte[] activity = new byte[120];
        for (int i = 0; i < 6; i++) activity[i] = 60;
        for (int i = 6; i < 102; i++) activity[i] = (byte) (i % 2 == 0 ? 0 : 3);
        for (int i = 102; i < 105; i++) activity[i] = (byte) 200;
        for (int i = 105; i < 120; i++) activity[i] = 80;
        long start = at(22);

        SleepDataBean result = analyse(start, activity);

        assertEquals(1, result.getDetailList().size());
        SleepDetailBean detail = result.getDetailList().get(0);
        assertEquals(start + 30 * 60000L, detail.getSleepStartMinutes());
        assertEquals(start + 510 * 60000L, detail.getSleepEndMinutes());
        assertEquals(240, detail.getDeep());
        assertEquals(240, result.getSleep_time_deep());
        assertEquals(240, result.getSleep_time_light());
        assertEquals(480, result.getSleep_time_total());
    }

    @Test
    public void daytimeNeedsTheLongerQuietWindow() {
        byte[] activity = new byte[36];
        for (int i = 0; i < 6; i++) activity[i] = 1;
        for (int i = 6; i < 36; i++) activity[i] = 20;

        assertEquals(0, analyse(at(14), activity).getDetailList().size());
        assertEquals(1, analyse(at(23), activity).getDetailList().size());
    }

    @Test
    public void aStillDeviceIsNotSleep() {
        SleepDataBean result = analyse(at(22), new byte[100]);

        assertEquals(0, result.getDetailList().size());
        assertEquals(0, result.getSleep_time_total());
    }
}
