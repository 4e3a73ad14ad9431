/*
 * Stand-in for the data exchange with the BLE bracelet (the bracelet is a host). Its records come
 * from system properties: jkx.bracelet.sleep (5-minute activity values 0-255, comma separated)
 * starting at jkx.bracelet.sleepStart (epoch ms, default 20:00 yesterday), jkx.bracelet.steps
 * ("walk:run" per day, today first) and jkx.bracelet.battery (0-4, default 4). Every call answers
 * res 1 (and battery -1) while no bracelet is connected; a connected bracelet shows call and SMS
 * reminders, written to the log under the tag "Sharkey".
 */
package com.garbebex.sharkey.sdk.api.comm;

import com.garbebex.sharkey.sdk.api.comm.bean.CommRes;
import com.garbebex.sharkey.sdk.api.comm.bean.ElecQuantityRes;
import com.garbebex.sharkey.sdk.api.comm.bean.PedoData;
import com.garbebex.sharkey.sdk.api.comm.bean.PedoRes;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyConnApi;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;

import java.util.Calendar;

public class SharkeyCommApiImpl implements ISharkeyCommApi {

    private final ISharkeyConnApi conn;

    public SharkeyCommApiImpl(ISharkeyConnApi conn) {
        this.conn = conn;
    }

    private int res() {
        return conn.getConnStatus() == 1 ? 0 : 1;
    }

    private static String[] list(String key) {
        String value = System.getProperty(key, "").trim();
        return value.isEmpty() ? new String[0] : value.split(",");
    }

    @Override
    public SleepDataBean getSleepData() {
        SleepDataBean bean = new SleepDataBean();
        bean.setRes(res());
        String[] values = list("jkx.bracelet.sleep");
        byte[] raw = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            raw[i] = (byte) Integer.parseInt(values[i].trim());
        }
        bean.setRawData(raw);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -1);
        start.set(Calendar.HOUR_OF_DAY, 20);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        bean.setStartMinutes(Long.parseLong(System.getProperty("jkx.bracelet.sleepStart", "" + start.getTimeInMillis())));
        return bean;
    }

    @Override
    public PedoRes getPedo(int days) {
        PedoRes res = new PedoRes();
        res.setRes(res());
        String[] values = list("jkx.bracelet.steps");
        for (int day = 0; day < days; day++) {
            PedoData data = new PedoData();
            data.setType(1);
            if (day < values.length) {
                String[] walkRun = values[day].trim().split(":");
                data.setWalkNumData(Integer.parseInt(walkRun[0]));
                data.setRunNumData(walkRun.length > 1 ? Integer.parseInt(walkRun[1]) : 0);
            }
            res.getPedoInfos().add(data);
        }
        return res;
    }

    @Override
    public ElecQuantityRes queryElecQuantity() {
        ElecQuantityRes res = new ElecQuantityRes();
        res.setRes(res());
        res.setElecQuantity(res.getRes() == 0 ? Integer.parseInt(System.getProperty("jkx.bracelet.battery", "4")) : -1);
        return res;
    }

    @Override
    public CommRes callReminder(String time, String phoneNumber, String showText) {
        CommRes res = new CommRes();
        res.setRes(res());
        if (res.getRes() == 0) {
            android.util.Log.i("Sharkey", "shows call " + time + " " + phoneNumber + " " + showText);
        }
        return res;
    }

    @Override
    public CommRes smsReminder(int total, int index, int type, String text) {
        CommRes res = new CommRes();
        res.setRes(res());
        if (res.getRes() == 0) {
            android.util.Log.i("Sharkey", "shows sms " + index + "/" + total + " " + text);
        }
        return res;
    }
}
