// Stand-in for the Umeng U-Share SDK 6.x (com.umeng.socialize), which no registry serves: the
// activity WeChat calls back into after a share; it has nothing to hand on and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
