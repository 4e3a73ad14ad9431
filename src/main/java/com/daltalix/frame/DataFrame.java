/*
 * Reading frame whose heart rate and contraction values are stored as ints and returned unchanged
 * by the getters. The byte fields are not used by either getter.
 */
package com.daltalix.frame;

/**
 * 55 AA 协议的读数帧：第 3 字节胎心率，第 4 字节宫缩压力，其余为原样的状态位
 */
public class DataFrame extends DecodedFrame {
    public int byte3;
    public int byte4;
    public byte byte5;
    public byte byte6;
    public byte byte7Low;
    public byte byte7Flag;
    public byte byte8Low;
    public byte byte8Bit4;
    public byte byte8Bit5;
    public byte byte8Bit6;
    public byte byte8Bit7;

    @Override
    public int getHeartRate() {
        return byte3;
    }

    @Override
    public int getToco() {
        return byte4;
    }
}
