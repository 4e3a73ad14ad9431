// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the map
// host needs no start-up here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
