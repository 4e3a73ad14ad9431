/*
 * Status frame whose contraction value is kept as a signed byte. getToco masks it with 0xff to
 * read 0 to 255, while heart rate is already an int.
 */
package com.daltalix.frame;

/**
 * FE A0 协议的状态帧：第 3 字节胎心率，第 4 字节宫缩压力，其余为原样的状态位
 */
public class StatusFrame extends DecodedFrame {
    public int byte3;
    public byte byte4;
    public byte hasByte5Value;
    public byte byte5Flag;
    public byte byte5Value;
    public byte byte6Low;
    public byte byte6High;
    public byte byte7Bit7;
    public byte byte7Bit6;
    public byte byte7Bit5;
    public byte byte7Bit4;
    public byte byte7Low;

    @Override
    public int getHeartRate() {
        return byte3;
    }

    @Override
    public int getToco() {
        // Without the mask, a raw 0xC8 would read as -56 instead of 200.
        return byte4 & 0xff;
    }
}
