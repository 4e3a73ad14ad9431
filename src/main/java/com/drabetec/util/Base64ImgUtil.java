/*
 * Encodes bytes as single-line Base64 with no line breaks.
 */
package com.drabetec.util;

import android.util.Base64;

/**
 * 数据转 Base64 文本
 */
public class Base64ImgUtil {

    public static String GetImageStr(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
