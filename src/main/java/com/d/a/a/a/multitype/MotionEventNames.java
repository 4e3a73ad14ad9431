/*
 * Turns a MotionEvent action code into a readable name.
 */
package com.d.a.a.a.multitype;

import android.view.MotionEvent;

public class MotionEventNames {

    public static String getActionName(int action) {
        // Anything other than the five listed actions, including an action value that still
        // carries pointer-index bits, keeps this fallback, e.g. 5 gives "Unknow:id=5".
        String name = "Unknow:id=" + action;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                name = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                name = "ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                name = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_CANCEL:
                name = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                name = "ACTION_OUTSIDE";
                break;
        }
        return name;
    }

}
