/*
 * PacketDecoder for frames headed 0xFE 0xA0: type 0x05 is status and 0x0A is data. Status frames
 * are unpacked into a StatusFrame after a checksum check, requests are built through Payload and
 * FrameBuilder, and Adpcm decodes audio into a 200-byte buffer.
 */
package com.daltalix.decoder;

import com.daltalix.adpcm.Adpcm;
import com.daltalix.frame.DecodedFrame;
import com.daltalix.frame.RawFrame;
import com.daltalix.frame.StatusFrame;
import com.daltalix.protocol.FrameBuilder;
import com.daltalix.protocol.Payload;

public class StatusDecoder implements PacketDecoder{

	public static final byte[] ALT_HEADER = {(byte)0xfe, (byte)0xa0};
	
	private byte[] buildFrameFromHex(String code){
		Payload payload = new Payload(code);
		FrameBuilder frameBuilder = new FrameBuilder(payload);
		return frameBuilder.getFrame();
	}
	
	
	@Override
	public DecodedFrame parse(RawFrame rawFrame){
		// Returns null on a bad checksum; RawFrame passes checksums only for kind 2, so frames of
		// any other kind are rejected here.
		if (!rawFrame.isChecksumValid()){
			return null;
		}
		byte[] frame = rawFrame.data;
		StatusFrame statusFrame = new StatusFrame();
		statusFrame.byte3 = frame[3]&0xff;
		statusFrame.byte4 = frame[4];
		statusFrame.hasByte5Value=(byte)((frame[5]&0x80) != 0?1:0);
		statusFrame.byte5Flag=(byte)((frame[5]&0x40) != 0?1:0);
		// Bit 7 of byte 5 says whether its low six bits hold a value; when that bit is clear,
		// byte5Value is not set.
		if((statusFrame.hasByte5Value)>0){
			statusFrame.byte5Value=((byte)(frame[5]&0x3f));
		}
		statusFrame.byte6Low=((byte)(frame[6]&0x07));
		// Byte 6 splits into its low three bits and high five bits; for example, 0x2B gives low 3
		// and high 5.
		statusFrame.byte6High=((byte)((frame[6]&0xF8)>>3));
		statusFrame.byte7Bit7=((byte)((frame[7]&0x80) != 0?1:0));
		statusFrame.byte7Bit6=((byte)((frame[7]&0x40) != 0?1:0));
		statusFrame.byte7Bit5=((byte)((frame[7]&0x20) != 0?1:0));
		statusFrame.byte7Bit4=((byte)((frame[7]&0x10) != 0?1:0));
		statusFrame.byte7Low=((byte)(frame[7]&0x0f));	
		return statusFrame;
	}

	@Override
	public boolean isStatusType(byte type) {
		return type==0x05;
	}
	@Override
	public boolean isDataType(byte type) {
		return type==0x0A;
	}

	@Override
	public boolean isHeader(byte first, byte second) {
		return first == ALT_HEADER[0]&&second==ALT_HEADER[1];
	}

	
	@Override
	public byte[] buildRequest() {
		// Hex 0101 becomes head bytes 01 01, which FrameBuilder wraps as FE A0 07 02 01 01 plus a
		// checksum.
		return buildFrameFromHex("0101");
	}
	@Override
	public byte[] decodeAudio(byte[] data) {
		byte[] buffer = new byte[200];
		//调用Adpcm类里面的decode方法（）
		Adpcm.decode(data,buffer,0,1.0F);
		return buffer;
	}

}
