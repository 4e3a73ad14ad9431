/*
 * Stand-in for the native face library's photo buffer struct (com.drabetec.so, JNI): one optimal face
 * photo as an NV21 frame.
 */
package com.drabetec.so.struct;

public class NV21PhotoBufParam {
    public byte[] FeatureBuf;
    public int iWidth;
    public int iHeight;
}
