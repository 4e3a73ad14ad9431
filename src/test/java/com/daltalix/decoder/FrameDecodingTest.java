/*
 * Checks both device protocols. For the 55 AA decoder it tests header and type recognition, the
 * fields it parses and its request bytes. For the FE A0 decoder it tests the fields it parses and
 * that it rejects a wrong checksum or the wrong frame kind. Frames are built by hand as RawFrame
 * objects, with the given bytes copied to the start of data.
 */
package com.daltalix.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltalix.frame.DataFrame;
import com.daltalix.frame.RawFrame;
import com.daltalix.frame.StatusFrame;

import org.junit.Test;

/**
 * The two device protocols: reading frames, checksums and the start requests.
 */
public class FrameDecodingTest {

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    static RawFrame frame(int kind, int... values) {
        RawFrame frame = new RawFrame();
        frame.kind = kind;
        System.arraycopy(bytes(values), 0, frame.data, 0, values.length);
        return frame;
    }

    @Test
    public void dataDecoderReadsHeartRateTocoAndFlags() {
        DataDecoder decoder = new DataDecoder();
        assertTrue(decoder.isHeader((byte) 0x55, (byte) 0xAA));
        assertTrue(decoder.isStatusType((byte) 0x08));
        assertTrue(decoder.isDataType((byte) 0x01));
        assertFalse(decoder.isDataType((byte) 0x08));

        // 0xF6 as a signed byte is -10. 0x93 is 1001 0011: low nibble 3, bit 4 set, bit 5 clear,
        // bit 7 set.
        DataFrame parsed = (DataFrame) decoder.parse(frame(2, 0x55, 0xAA, 0x08, 142, 35, 0xF6, 0x05, 0x03, 0x93));
        assertEquals(142, parsed.getHeartRate());
        assertEquals(35, parsed.getToco());
        assertEquals(-10, parsed.byte5);
        assertEquals(3, parsed.byte7Low);
        assertEquals(3, parsed.byte8Low);
        assertEquals(1, parsed.byte8Bit4);
        assertEquals(0, parsed.byte8Bit5);
        assertEquals(1, parsed.byte8Bit7);
    }

    @Test
    public void dataDecoderRequestEndsWithItsChecksum() {
        assertArrayEquals(bytes(0x55, 0xAA, 0x0A, 0xFF, 0x01, 0x01, 0xFF, 0xFF, 0xFF), new DataDecoder().buildRequest());
    }

    @Test
    public void statusDecoderAcceptsOnlyAStatusFrameWithTheRightChecksum() {
        StatusDecoder decoder = new StatusDecoder();
        // 150 + 20 + 0xC5 + 0xAB + 0x9F + 0 = 697, low byte 0xB9
        StatusFrame parsed = (StatusFrame) decoder.parse(frame(2, 0xFE, 0xA0, 0x05, 150, 20, 0xC5, 0xAB, 0x9F, 0x00, 0xB9));
        assertEquals(150, parsed.getHeartRate());
        assertEquals(20, parsed.getToco());
        // 0xC5 has its top two bits set and 5 in its low bits, giving 1, 1 and 5.
        assertEquals(1, parsed.hasByte5Value);
        assertEquals(1, parsed.byte5Flag);
        assertEquals(5, parsed.byte5Value);
        // 0xAB is 171: its low three bits are 3 and 171 >> 3 is 21.
        assertEquals(3, parsed.byte6Low);
        assertEquals(21, parsed.byte6High);
        // 0x9F is 1001 1111: bit 7 set, bit 6 clear, bit 4 set, low nibble 15.
        assertEquals(1, parsed.byte7Bit7);
        assertEquals(0, parsed.byte7Bit6);
        assertEquals(1, parsed.byte7Bit4);
        assertEquals(15, parsed.byte7Low);

        // A checksum one below the correct 0xB9 is rejected.
        assertNull(decoder.parse(frame(2, 0xFE, 0xA0, 0x05, 150, 20, 0xC5, 0xAB, 0x9F, 0x00, 0xB8)));
        // The right bytes are still rejected when the frame's kind is 1.
        assertNull(decoder.parse(frame(1, 0xFE, 0xA0, 0x05, 150, 20, 0xC5, 0xAB, 0x9F, 0x00, 0xB9)));
    }

    @Test
    public void statusDecoderRequestIsAFramedCommand() {
        // FE A0 | LEN 07, 02, head 01 01 | sum of the packet 07+02+01+01
        assertArrayEquals(bytes(0xFE, 0xA0, 0x07, 0x02, 0x01, 0x01, 0x0B), new StatusDecoder().buildRequest());
    }
}
