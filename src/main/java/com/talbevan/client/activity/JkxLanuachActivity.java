/*
 * Launcher entry that decides where the app opens. It looks for a running task whose top activity
 * belongs to this package and reads the isLoingRunning flag, which JkxLoginRegistActivity sets
 * after login and clears on a login conflict. When both are present, it brings that existing
 * activity forward; otherwise it starts JkxInitNavActivity. It finishes itself in either case.
 */
package com.talbevan.client.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.List;

public class JkxLanuachActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeToStartPage();
    }

    private void routeToStartPage(){
        Context context = this.getApplicationContext();
        ActivityManager myActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = myActivityManager
                .getRunningTasks(myActivityManager.getRunningAppProcesses().size());

        String PackageName = context.getPackageName();
        String mainActivityClassName= null;
        if (runningTaskInfos != null){
            for (int iIndex = 0; iIndex < runningTaskInfos.size(); iIndex++) {
                ComponentName mComponentName = runningTaskInfos.get(iIndex).topActivity;
                // The first task topped by one of this package's activities wins, and later tasks
                // are not checked.
                if (mComponentName.getPackageName().equals(PackageName)) {
                    mainActivityClassName= mComponentName.getClassName();
                    break;
                }
            }
        }

        boolean isLoginRunning = getSharedPreferences("xmpp_login_config", MODE_PRIVATE)
                .getBoolean("isLoingRunning", false);

        Intent intent;
        if (mainActivityClassName != null && isLoginRunning) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(PackageName, mainActivityClassName);
            intent.setComponent(cn);
            // A MAIN/LAUNCHER intent with NEW_TASK and RESET_TASK_IF_NEEDED behaves like tapping
            // the launcher icon, resuming the existing task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }else {
            intent = new Intent(this, JkxInitNavActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
