/*
 * Encodes a 200-sample sine tone with a local IMA ADPCM encoder, low nibble first. It places the
 * 100 code bytes after an FE A0 0A header in a 107-byte frame and decodes them with
 * StatusDecoder.decodeAudio. The decoded output must be 200 unsigned 8-bit samples. Over the
 * second half, it must stay within a mean error of 3 of each tone sample's high byte shifted by
 * 128.
 */
package com.daltalix.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * An FE A0 audio frame carrying an IMA ADPCM encoded tone decodes back to the tone.
 */
public class AdpcmDecodeTest {

    /**
     * INDEX gives the step-index change for each 4-bit code; STEP holds the 89 step sizes,
     * matching the 0 to 88 clamp in encode.
     */
    private static final int[] INDEX = {-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};
    private static final int[] STEP = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

    /** Standard IMA ADPCM encoder, low nibble first, from predictor 0 and step index 0. */
    private static byte[] encode(short[] pcm) {
        // Two 4-bit codes fit in each byte, so 200 samples give 100 bytes.
        byte[] out = new byte[pcm.length / 2];
        int predictor = 0, index = 0;
        for (int n = 0; n < pcm.length; n++) {
            int step = STEP[index];
            int diff = pcm[n] - predictor;
            int code = 0;
            // Bit 8 of the code carries the sign; the remaining bits encode the magnitude of the
            // difference.
            if (diff < 0) {
                code = 8;
                diff = -diff;
            }
            // delta starts at step/8 and gains step, step/2 and step/4 for each code bit set. This
            // rebuilds the value a decoder will compute, so predictor follows the decoder's
            // output.
            int delta = step >> 3;
            if (diff >= step) { code |= 4; diff -= step; delta += step; }
            step >>= 1;
            if (diff >= step) { code |= 2; diff -= step; delta += step; }
            step >>= 1;
            if (diff >= step) { code |= 1; delta += step; }
            predictor += (code & 8) != 0 ? -delta : delta;
            predictor = Math.max(-32768, Math.min(32767, predictor));
            index = Math.max(0, Math.min(88, index + INDEX[code]));
            // Even samples go in the low nibble and odd ones in the high nibble; sample 3 goes in
            // the high nibble of byte 1.
            out[n / 2] |= (byte) (n % 2 == 0 ? code : code << 4);
        }
        return out;
    }

    @Test
    public void audioFrameDecodesToTheEncodedTone() {
        short[] tone = new short[200];
        for (int i = 0; i < tone.length; i++) {
            // The tone has amplitude 8000 and a period of 20 samples.
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * i / 20));
        }
        byte[] frame = new byte[107];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0xA0;
        frame[2] = 0x0A;
        System.arraycopy(encode(tone), 0, frame, 3, 100);

        byte[] pcm = new StatusDecoder().decodeAudio(frame);

        assertEquals(200, pcm.length);
        int error = 0;
        // The first 100 samples are skipped while the step size grows from its smallest value
        // toward the tone's amplitude.
        for (int i = 100; i < 200; i++) {
            // The expected byte is the sample's high byte made unsigned: 8000 >> 8 = 31, and 31 +
            // 128 = 159.
            error += Math.abs((pcm[i] & 0xff) - ((tone[i] >> 8) + 128));
        }
        assertTrue("mean error " + error / 100.0, error / 100.0 < 3);
    }
}
