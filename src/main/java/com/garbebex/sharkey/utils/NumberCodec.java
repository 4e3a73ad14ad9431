package com.garbebex.sharkey.utils;

/**
 * 数值的传输编码：大写十六进制，补足偶数位
 */
public class NumberCodec {

    public static String encode(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }
}
