/*
 * Stand-in for the native face library's data struct (com.drabetec.so, JNI): the packed face data
 * (a JSON header followed by the self photo and the optimal face photos as JPEG).
 */
package com.drabetec.so.struct;

public class OFDataParam {
    public byte[] DataBuf;
}
