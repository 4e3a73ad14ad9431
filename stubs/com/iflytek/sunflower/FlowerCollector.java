// Stand-in for iFlytek's usage statistics (com.iflytek.sunflower), which no registry serves: the
// statistics host; events are counted nowhere.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
