/*
 * Stand-in for the luckcome fetal-monitor decoder library's ADPCM helper (not on Maven Central).
 * Decodes for real: IMA ADPCM, two 4-bit codes a byte (low nibble first), from the predictor and
 * step index the frame carries, into 8-bit unsigned PCM (one sample a byte), with the app's
 * decoder (com.daltalix.adpcm.Adpcm) at gain 1.
 */
package com.luckcome.lmtpdecorder.help;

import com.daltalix.adpcm.Adpcm;

public class ADPCM {

    /**
     * Decodes length ADPCM bytes of in (from inOffset) into 2 * length samples of out (from
     * outOffset). The predictor is the signed 16-bit value predLow | predHigh << 8.
     */
    public static void decodeAdpcm(byte[] out, int outOffset, byte[] in, int inOffset, int length,
                                   int predLow, int predHigh, int stepIndex) {
        Adpcm.decode(in, inOffset, out, outOffset, length * 2,
                (short) (((predHigh & 0xff) << 8) | (predLow & 0xff)), stepIndex & 0xff, 1f);
    }
}
