/*
 * A received frame held as a 107-byte buffer plus a kind tag; only kind 2 passes, with byte 9
 * checked against the low byte of the sum of bytes 3 to 8.
 */
package com.daltalix.frame;

/**
 *包含原始信息的帧
 */
public class RawFrame {
	
	public int kind = 0;	

	public byte[] data = new byte[107];
	
	public boolean isChecksumValid() {
		if(kind==2){
			int sum = 0;
			for(int i=3;i<9;i++){
				sum+= (data[i]&0xff);
			}
			byte result = (byte)(sum&0xff);
			if(result==data[9]){
				return true;
			}
		}
		return false;
	}
}
