/*
 * Registers an activity with a MAIN/LAUNCHER filter in Robolectric's package manager, signs in,
 * and opens the third-party page directly by key 78. Tapping the entry whose app is registered
 * starts that package. Tapping one whose app is absent shows a toast asking for it to be
 * installed.
 */
package com.talbevan.client.jobs.home;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The third-party services page (78, whose only opener is the unused legacy home) launches an installed partner app. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAppsTest {

    @Test
    public void launchesInstalledAppAndAsksToInstallTheOthers() throws Exception {
        ComponentName partner = new ComponentName("com.partner.pharmacy", "com.partner.pharmacy.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(partner);
        // The launcher filter makes the registered activity resolvable as its package's launcher
        // entry, as an installed app's would be.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(partner, launcher);
        AppRun.login("13800001001");
        Activity apps = AppRun.open(78, null);
        assertTrue(texts(apps).containsAll(Arrays.asList("掌上药店", "健康体检", "在线问诊")));

        AppRun.clickItem(Homes.root(apps), "掌上药店");
        // Only the package name is compared, not the activity class.
        assertEquals("com.partner.pharmacy", shadowOf(apps).getNextStartedActivity().getComponent().getPackageName());
        AppRun.clickItem(Homes.root(apps), "健康体检");
        assertEquals("请先下载安装这个App！", ShadowToast.getTextOfLatestToast());
    }
}
