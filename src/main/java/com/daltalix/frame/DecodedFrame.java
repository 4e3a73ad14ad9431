package com.daltalix.frame;

/**
 * 解出的读数帧
 */
public abstract class DecodedFrame {

    /** 胎心率（次/分），0 为无读数 */
    public abstract int getHeartRate();

    /** 宫缩压力（0-100） */
    public abstract int getToco();
}
