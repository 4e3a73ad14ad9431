/*
 * Six result codes held as strings, so compare them with equals rather than by identity.
 */
package com.talbevan.client.net;

public class ResultCode {

    public static final String CODE_SUCCESS = "200200";
    public static final String CODE_INVALID_INPUT = "200400";
    public static final String CODE_DENIED = "200600";
    public static final String CODE_LOCKED = "200800";
    public static final String CODE_BUSY = "200998";
    public static final String CODE_FAILED = "200999";
}
