// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: the push
// host's device token, taken from the system property xg.push.token, else made once for this
// install and kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    public static String getToken(Context context) {
        String token = System.getProperty("xg.push.token");
        if (token != null) {
            return token;
        }
        SharedPreferences prefs = context.getSharedPreferences("xg_push_token", Context.MODE_PRIVATE);
        token = prefs.getString("token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 40);
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
