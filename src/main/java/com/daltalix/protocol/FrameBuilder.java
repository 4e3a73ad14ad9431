/*
 * Builds the outgoing frame once, at construction: buildPacket writes a length byte, type 2, then
 * the head and tail bytes, and buildFrame puts FE A0 in front and a Checksum of the packet at the
 * end. getFrame returns that cached array.
 */
package com.daltalix.protocol;

import com.daltalix.checksum.Checksum;

import java.nio.ByteBuffer;

public class FrameBuilder {

	private byte[] frame;
	private int frameLength;
	private int sequence = 0;
	private Payload payload;

	public FrameBuilder(Payload payload) {
		if (payload == null) {
			throw new IllegalArgumentException("pushInfo 不能为空");
		}
		this.payload = payload;
		buildFrame();
	}

	/**
	 * {@code packetCount} rule: every packet contains 20 bytes.
	 * 
	 * @param bytesCount
	 *            bytes count
	 * @return packet count
	 */
	private static int packetCount(final int bytesCount) {
		// Ceiling division by 20; for example, 45 bytes gives 2 full packets plus 1 partial
		// packet, so 3.
		int remainder = bytesCount % 20;
		int partial = remainder > 0 ? 1 : 0;
		return bytesCount / 20 + partial;
	}

	protected final void buildFrame() {
		final byte[] packet = buildPacket();
		final byte[] head = new byte[] { (byte) 0xFE, (byte) 0xA0 };
		final byte checksum = Checksum.compute(packet, packet.length);
		final int capacity = packet.length + head.length + 1;
		final ByteBuffer buffer = ByteBuffer.allocate(capacity);
		buffer.put(head);
		buffer.put(packet);
		buffer.put(checksum);
		frame = buffer.array();
		// A seven-byte frame, such as the one built from head 01 01, gives frameLength 1.
		frameLength = packetCount(capacity);
	}

	public final byte[] buildPacket() {
		final byte[] head = payload.getHead();
		final byte[] tail = payload.getTail();
		// Leaves room for LEN, the type byte and exactly two head bytes; a longer head overflows
		// the ByteBuffer, and a shorter one leaves trailing zeros.
		final int capacity = tail.length + 4;
		final ByteBuffer buffer = ByteBuffer.allocate(capacity);
		// LEN counts the whole frame, that is the packet plus two header bytes plus the checksum;
		// for example, 4 + 2 + 1 = 7.
		final int length = buffer.capacity() + 2 + 1;
		buffer.put((byte) (length & 0xff)); // LEN
		buffer.put((byte) 2);
		buffer.put(head); // DATA 1
		buffer.put(tail); // DATA 2
		return buffer.array();
	}

	public final byte[] getFrame() {
		return frame;
	}

}
