// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: the push
// host sends no notifications, so no activity is ever started from one.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Intent;

public class XGPushManager {

    /** The intent of the notification that opened this activity; never one here. */
    public static Intent onActivityStarted(Activity activity) {
        return null;
    }
}
