package com.talbevan.client.jobs.hospital;

import android.app.Activity;

import com.talbevan.client.AppRun;

/** Shared steps of the hospital and insurance jobs. */
public final class Hospitals {
    private Hospitals() {
    }

    /** From the launcher, a tap on the home tab's entry with id (e.g. R.id.rh_gh 就医 → 163, R.id.rh_finddoctor 找医生 → 184). */
    public static Activity fromHome(int entry) throws Exception {
        Activity main = AppRun.home();
        AppRun.tap(main.findViewById(entry));
        return next(main);
    }

    /** The app started from its launcher in 东城区, whose home page lists the area's functions (我的预约 → 188, 附近药店 → 77). */
    public static Activity areaHome() throws Exception {
        AppRun.place("北京市/北京市/东城区");
        return AppRun.home();
    }

    /** The page the function named name on areaHome's home page opens. */
    public static Activity function(String name) throws Exception {
        Activity main = areaHome();
        AppRun.click(main, name);
        return next(main);
    }

    /** The activity on top once a tap has acted: the one it started, or the current one. */
    public static Activity next(Activity a) {
        Activity n = AppRun.follow(a);
        return n != null ? n : AppRun.current();
    }

    /** Taps the list row showing text and returns the activity on top. */
    public static Activity row(Activity a, String text) {
        AppRun.clickItem(a.getWindow().getDecorView(), text);
        return next(a);
    }

    /** From the hospital picker (14): hospital → 22 → 24 department → 26 first bookable day → 27 → 28. */
    public static Activity register(String hospital, String department, String doctor) throws Exception {
        Activity a = row(AppRun.open(14, null), hospital);
        a.findViewById(com.talbevan.client.R.id.button1).performClick();
        AppRun.settle();
        a = row(next(a), department);
        AppRun.click(a, "有号");
        return tap(row(a, doctor), "保存");
    }

    /** Taps the view showing text and returns the activity on top. */
    public static Activity tap(Activity a, String text) {
        AppRun.click(a, text);
        return next(a);
    }

    /** The signed-in resident's n evaluations of the doctor with id ("评价1" … "评价n"), stored through the stand-in's submitEvaluation (150). */
    public static void evaluate(String doctorId, int n) throws Exception {
        String session = com.talbevan.client.JkxApp.getInstance().getJkxUserInfo().sessionId;
        for (int i = 1; i <= n; i++) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.talbevan.client.net.NetManager.baseUrl + "/submitEvaluation").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("SESSION_ID", session);
            c.getOutputStream().write(("SOURCE=1&DC_RATE=1&DOCTOR_ID=" + doctorId + "&DC_COMMENT=" + java.net.URLEncoder.encode("评价" + i, "UTF-8"))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            c.getInputStream().readAllBytes();
        }
    }
}
