/*
 * Tests VoiceEngine with a StatusDecoder. The first test builds a byte stream of junk plus three
 * frames and feeds it in uneven chunks. Each status frame must reach onFrame once, and only after
 * its last byte has arrived. The audio frame must reach onVoice as 200 bytes. The second test
 * records two audio frames and checks the WAV header and data size of the file the engine writes.
 */
package com.daltalix.audio;

import static org.junit.Assert.assertEquals;

import com.daltalix.decoder.StatusDecoder;
import com.daltalix.frame.DecodedFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The engine cuts the device's byte stream into frames, whatever the chunk boundaries: readings
 * go to the listener as frames and audio as 200 PCM samples.
 */
public class VoiceEngineFrameTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a status frame with header FE A0 and type 0x05. Heart rate is at byte 3 and toco at
     * byte 4. Byte 9 holds the low byte of the sum of bytes 3 to 8, the checksum StatusDecoder
     * checks. Bytes 5 to 8 are zero here, so 140 and 10 give 150.
     */
    private static byte[] statusFrame(int heartRate, int toco) {
        byte[] f = new byte[VoiceEngine.FRAME_LENGTH];
        f[0] = (byte) 0xFE;
        f[1] = (byte) 0xA0;
        f[2] = 0x05;
        f[3] = (byte) heartRate;
        f[4] = (byte) toco;
        f[9] = (byte) (heartRate + toco);
        return f;
    }

    /**
     * An audio frame has type 0x0A and an all-zero payload.
     */
    private static byte[] audioFrame() {
        byte[] f = new byte[VoiceEngine.FRAME_LENGTH];
        f[0] = (byte) 0xFE;
        f[1] = (byte) 0xA0;
        f[2] = 0x0A;
        return f;
    }

    @Test
    public void framesAreCutFromChunksAndJunkIsSkipped() {
        final List<Integer> heartRates = new ArrayList<>();
        final List<Integer> voiceLengths = new ArrayList<>();
        VoiceEngine engine = new VoiceEngine();
        engine.setDecoder(new StatusDecoder());
        engine.setSpeechListener(new SpeechListener() {
            @Override
            public void onFrame(DecodedFrame frame) {
                heartRates.add(frame.getHeartRate());
            }

            @Override
            public void onVoice(byte[] pcm) {
                voiceLengths.add(pcm.length);
            }
        });

        byte[] stream = new byte[3 + 3 * VoiceEngine.FRAME_LENGTH];
        // The lone 0xFE in the junk is not followed by 0xA0, so the engine must not start a frame
        // on it.
        stream[0] = 0x11;
        stream[1] = (byte) 0xFE;
        stream[2] = 0x22;
        System.arraycopy(statusFrame(140, 10), 0, stream, 3, VoiceEngine.FRAME_LENGTH);
        System.arraycopy(audioFrame(), 0, stream, 3 + VoiceEngine.FRAME_LENGTH, VoiceEngine.FRAME_LENGTH);
        System.arraycopy(statusFrame(145, 12), 0, stream, 3 + 2 * VoiceEngine.FRAME_LENGTH, VoiceEngine.FRAME_LENGTH);

        engine.feed(Arrays.copyOfRange(stream, 0, 50));
        engine.feed(Arrays.copyOfRange(stream, 50, 200));
        // The first 200 bytes complete only the first status frame.
        assertEquals(Arrays.asList(140), heartRates);
        engine.feed(Arrays.copyOfRange(stream, 200, stream.length - 1));
        // All but the last byte are in, yet the second status frame is not reported, so incomplete
        // frames are held back rather than parsed.
        assertEquals(Arrays.asList(140), heartRates);
        engine.feed(Arrays.copyOfRange(stream, stream.length - 1, stream.length));

        assertEquals(Arrays.asList(140, 145), heartRates);
        // Only the one audio frame reached the listener, and it produced 200 PCM bytes.
        assertEquals(Arrays.asList(200), voiceLengths);
    }

    @Test
    public void recordedAudioIsAWavOfTheDecodedSamples() throws Exception {
        VoiceEngine engine = new VoiceEngine();
        engine.setDecoder(new StatusDecoder());
        // The "voice" folder is not created by the test.
        String path = new File(folder.getRoot(), "voice/record").getPath();

        engine.startRecording(path);
        engine.feed(audioFrame());
        engine.feed(audioFrame());
        engine.stopRecording();

        byte[] wav = Files.readAllBytes(new File(path + ".wav").toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // Two audio frames of 200 bytes each give 400 data bytes after a 44-byte WAV header.
        assertEquals(44 + 400, wav.length);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // The RIFF size at offset 4 is the file length minus 8: 444 - 8 = 436. Offset 24 holds the
        // sample rate and offset 40 the data chunk size.
        assertEquals(36 + 400, header.getInt(4));
        assertEquals(VoiceEngine.SAMPLE_RATE, header.getInt(24));
        assertEquals(400, header.getInt(40));
    }
}
