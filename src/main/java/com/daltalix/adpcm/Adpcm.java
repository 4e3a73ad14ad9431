package com.daltalix.adpcm;

/**
 * IMA ADPCM 解码：FE A0 音频帧的帧体（第 3 字节起）每字节两个 4 位码（低半字节在前），
 * 从预测值 0 与给定的步长索引开始，解为 8 位无符号 PCM（每字节一个采样）。
 */
public class Adpcm {

    /** 帧体起始位置（帧头两字节与类型一字节之后） */
    public static final int BODY_OFFSET = 3;

    static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};

    static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

    /**
     * 解码 out.length 个采样（输入不足时解到输入末尾为止）
     *
     * @param in    音频帧
     * @param out   8 位无符号 PCM
     * @param index 起始步长索引（0-88）
     * @param gain  音量倍数
     */
    public static void decode(byte[] in, byte[] out, int index, float gain) {
        decode(in, BODY_OFFSET, out, 0, Math.min(out.length, (in.length - BODY_OFFSET) * 2), 0, index, gain);
    }

    /**
     * 从 in[inOffset] 起解 samples 个采样到 out[outOffset] 起
     *
     * @param predictor 起始预测值
     * @param index     起始步长索引（0-88）
     * @param gain      音量倍数
     */
    public static void decode(byte[] in, int inOffset, byte[] out, int outOffset, int samples,
                              int predictor, int index, float gain) {
        int stepIndex = Math.max(0, Math.min(88, index));
        for (int n = 0; n < samples; n++) {
            int b = in[inOffset + n / 2] & 0xff;
            int code = (n % 2 == 0) ? (b & 0x0f) : (b >> 4);
            int step = STEP_TABLE[stepIndex];
            int diff = step >> 3;
            if ((code & 4) != 0) diff += step;
            if ((code & 2) != 0) diff += step >> 1;
            if ((code & 1) != 0) diff += step >> 2;
            predictor += (code & 8) != 0 ? -diff : diff;
            predictor = Math.max(-32768, Math.min(32767, predictor));
            stepIndex = Math.max(0, Math.min(88, stepIndex + INDEX_TABLE[code]));
            int sample = Math.max(-32768, Math.min(32767, Math.round(predictor * gain)));
            out[outOffset + n] = (byte) ((sample >> 8) + 128);
        }
    }
}
