package com.daltalix.protocol;

/**
 * Holds the 'head' field of a frame, parsed from a hex string, and an
 * optional 'tail' field.
 */
public class Payload {
	
	protected byte[] tail;
	protected byte[] head;
	
	public Payload() {
	}

	public Payload(String headStr) {
		head = hexToBytes(headStr);
	}

	/**
	 * Convert a hex string to a byte array
	 * 
	 * @param str
	 *            str
	 * @return byte array
	 */
	private static byte[] hexToBytes(final String str) {
		// Two hex digits per byte, so "0101" gives {0x01, 0x01}. An odd trailing digit is ignored,
		// and a non-hex digit throws NumberFormatException.
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/**
	 * Never returns null: an unset tail becomes an empty array.
	 */
	public byte[] getTail() {
		if (tail == null) {
			return new byte[]{};
		}
		return tail;
	}
	
	public byte[] getHead() {
		return head;
	}

}
