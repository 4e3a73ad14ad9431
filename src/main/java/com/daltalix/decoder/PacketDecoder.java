package com.daltalix.decoder;

import com.daltalix.frame.DecodedFrame;
import com.daltalix.frame.RawFrame;

/**
 * 一种设备协议：帧为 107 字节，前两字节为帧头，第 2 字节为帧类型
 */
public interface PacketDecoder {

    /** 解读数帧；校验失败时可为 null */
    DecodedFrame parse(RawFrame rawFrame);

    /** 读数帧类型 */
    boolean isStatusType(byte type);

    /** 音频帧类型 */
    boolean isDataType(byte type);

    boolean isHeader(byte first, byte second);

    /** 连接后发给设备、请求开始发送数据的命令 */
    byte[] buildRequest();

    /** 音频帧解为 200 字节 8 位无符号 PCM */
    byte[] decodeAudio(byte[] data);
}
