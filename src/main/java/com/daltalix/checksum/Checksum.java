/*
 * Frame checksum: the sum of the first length bytes, taken as unsigned values.
 */
package com.daltalix.checksum;

/**
 * 帧校验和
 */
public class Checksum {

    /**
     * 前 length 个字节之和的低 8 位
     */
    public static byte compute(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xff;
        }
        // For example, 0xFF + 0x02 = 0x101, which returns 0x01.
        return (byte) (sum & 0xff);
    }
}
