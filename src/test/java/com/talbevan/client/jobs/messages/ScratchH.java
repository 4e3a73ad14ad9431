package com.talbevan.client.jobs.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talbevan.client.AppRun;
import com.talbevan.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1500dp")
public class ScratchH {
    @Test
    public void run() throws Exception {
        String script = System.getProperty("script", "");
        Activity a = null;
        for (String step : script.split(";")) {
            String cmd = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println(">> " + step);
            switch (cmd) {
            case "login": AppRun.login(arg.isEmpty() ? "13800001001" : arg); break;
            case "main": a = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class)); break;
            case "open": {
                String[] f = arg.split(",");
                Bundle b = new Bundle();
                for (int i = 1; i < f.length; i++) b.putString(f[i].split("=")[0], f[i].split("=", 2)[1]);
                a = AppRun.open(Integer.parseInt(f[0]), b);
                break;
            }
            case "id": a.findViewById(a.getResources().getIdentifier(arg, "id", a.getPackageName())).performClick(); AppRun.settle(); break;
            case "click": AppRun.click(a, arg); break;
            case "dclick": AppRun.click(AppRun.dialog().getWindow().getDecorView(), arg); break;
            case "follow": { Activity n = AppRun.follow(a); if (n != null) a = n; else System.out.println("(nothing started)"); break; }
            case "current": a = AppRun.current(); break;
            case "later": AppRun.later(Long.parseLong(arg)); break;
            case "print": AppRun.print(arg, a); break;
            case "item": {
                android.view.View v = AppRun.find(a.getWindow().getDecorView(), arg);
                android.view.View row = v;
                while (!(row.getParent() instanceof android.widget.AdapterView)) row = (android.view.View) row.getParent();
                android.widget.AdapterView<?> l = (android.widget.AdapterView<?>) row.getParent();
                int pos = l.getPositionForView(row);
                l.performItemClick(row, pos, l.getItemIdAtPosition(pos));
                AppRun.settle();
                break;
            }
            case "back": a.onBackPressed(); AppRun.settle(); break;
            default: throw new IllegalArgumentException(step);
            }
        }
    }
}
