package com.talbevan.client.jobs.hospital;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchSweep {
    @Test
    public void sweep() throws Exception {
        AppRun.login("13800001001");
        for (int id : new int[] {14, 62, 30, 184, 67, 11, 12, 80, 188, 246, 77, 138, 141, 102, 111, 107, 103, 110, 218}) {
            try {
                Activity a = AppRun.open(id, null);
                AppRun.print("screen " + id, a);
            } catch (Throwable e) {
                System.out.println("== screen " + id + " CRASH " + e);
                for (StackTraceElement s : e.getStackTrace()) if (s.getClassName().startsWith("com.talbevan") && !s.getClassName().contains("AppRun")) { System.out.println("    at " + s); }
                Throwable c = e.getCause(); if (c != null) { System.out.println("   cause " + c); for (StackTraceElement s : c.getStackTrace()) if (s.getClassName().startsWith("com.talbevan")) System.out.println("    at " + s); }
            }
        }
    }
}
