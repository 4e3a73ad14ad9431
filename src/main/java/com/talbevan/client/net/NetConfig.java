/*
 * Process-wide mutable settings: an enabled flag and a numeric version.
 */
package com.talbevan.client.net;

public class NetConfig {
    public static boolean enabled = true;

    public static int version = 1;

}
