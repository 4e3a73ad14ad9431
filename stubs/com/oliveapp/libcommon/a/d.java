/*
 * Stand-in for OliveApp's common library log helper (obfuscated name kept, as the app names it):
 * a(tag, message, error) logs an error.
 */
package com.oliveapp.libcommon.a;

import android.util.Log;

public class d {
    public static void a(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
