/*
 * PacketDecoder for frames headed 0x55 0xAA: type bytes 0x08/0x09 count as status and 0x01/0x03 as
 * data, status bytes 3 to 8 are unpacked into a DataFrame, requests are nine-byte commands, and
 * audio is decoded with ADPCM.
 */
package com.daltalix.decoder;

import com.daltalix.frame.DataFrame;
import com.daltalix.frame.DecodedFrame;
import com.daltalix.frame.RawFrame;
import com.luckcome.lmtpdecorder.help.ADPCM;

public class DataDecoder implements PacketDecoder {

    public static final byte[] HEADER = {0x55, (byte) 0xAA};

    private byte[] buildCommand(int command) {
        byte[] bytes = new byte[9];
        // Commands outside 0 to 3 are sent as 0; the layout is header, 0x0A, 0xFF, command, 0x01,
        // 0xFF, 0xFF, checksum.
        byte commandByte = (byte) (command > 3 || command < 0 ? 0 : command);
        bytes[0] = 0x55;
        bytes[1] = (byte) 0xaa;
        bytes[2] = (byte) 0x0A;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) (commandByte & 0xff);
        bytes[5] = (byte) (0x01);
        bytes[6] = (byte) (0xFF);
        bytes[7] = (byte) (0xFF);
        bytes[8] = computeChecksum(bytes);
        return bytes;
    }

    private byte computeChecksum(byte[] data) {
        byte result = 0;
        int i;
        // Sums bytes 3 through length-2 with byte wraparound; for command 1, bytes FF 01 01 FF FF
        // add up to 0x2FF, which gives checksum 0xFF.
        int count = data.length - 4;
        for (i = 0; i < count; i++) {
            result += data[i + 3];
        }
        return (byte) (result & 0xff);
    }
    @Override
    public DecodedFrame parse(RawFrame rawFrame) {
        // No checksum is checked here; bytes 3 and 4 are read unsigned and bytes 5 and 6 stay
        // signed.
        byte[] frame = rawFrame.data;
        DataFrame basic = new DataFrame();
        basic.byte3 = frame[3] & 0xFF;
        basic.byte4 = frame[4] & 0xFF;
        basic.byte5 = frame[5];
        basic.byte6 = frame[6];
        basic.byte7Low = (byte) (frame[7] & 0x03);
        basic.byte7Flag = (byte) ((frame[7] & 0x40) != 0 ? 1 : 0);
        basic.byte8Low = (byte) (frame[8] & 0x07);
        basic.byte8Bit4 = (byte) ((frame[8] & 0x10) != 0 ? 1 : 0);
        basic.byte8Bit5 = (byte) ((frame[8] & 0x20) != 0 ? 1 : 0);
        basic.byte8Bit6 = (byte) ((frame[8] & 0x40) != 0 ? 1 : 0);
        basic.byte8Bit7 = (byte) ((frame[8] & 0x80) != 0 ? 1 : 0);
        return basic;
    }


    @Override
    public boolean isStatusType(byte type) {
        return type == 0x08 ||type == 0x09;
    }

    @Override
    public boolean isDataType(byte type) {
        return  type == 0x01 || type == 0x03;
    }

    @Override
    public boolean isHeader(byte first, byte second) {
        return first == HEADER[0] && second == HEADER[1];
    }



    @Override
    public byte[] buildRequest() {
        return buildCommand(1);
    }
    @Override
    public byte[] decodeAudio(byte[] data) {
        byte[] buffer=new byte[200];

        byte predLow;
        // The predictor low byte, predictor high byte and step index sit at 104 to 106, so data
        // needs at least 107 bytes; the 100 encoded bytes from offset 3 expand into the 200-byte
        // output.
        predLow = data[104];
        byte predHigh;
        predHigh = data[105];
        byte stepIndex = data[106];

        int outOffset=0;
        int  inOffset = 3;

        ADPCM.decodeAdpcm(buffer, outOffset, data, inOffset, 100, predLow, predHigh, stepIndex);

        return buffer;
    }


}
