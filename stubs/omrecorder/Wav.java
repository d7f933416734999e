// Stand-in for OmRecorder (com.kailashdabhi:om-recorder): a recorder that writes a WAV file.
package omrecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Records PCM audio and puts a WAV header in front when stopped. */
public final class Wav extends AbstractRecorder {
    private static final int HEADER_SIZE = 44;

    public Wav(PullTransport pullTransport, File file) {
        super(pullTransport, file);
    }

    @Override
    protected int headerSize() {
        return HEADER_SIZE;
    }

    @Override
    public void stopRecording() throws IOException {
        super.stopRecording();
        AudioRecordConfig config = pullTransport.pullableSource().config();
        int channels = config.channelPositionMask() == android.media.AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bits = config.bitsPerSample();
        int rate = config.frequency();
        long dataSize = Math.max(0, file.length() - HEADER_SIZE);
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt((int) (dataSize + 36)).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(rate).putInt(rate * channels * bits / 8).putShort((short) (channels * bits / 8))
                .putShort((short) bits);
        header.put("data".getBytes("US-ASCII")).putInt((int) dataSize);
        try (RandomAccessFile wavFile = new RandomAccessFile(file, "rw")) {
            wavFile.seek(0);
            wavFile.write(header.array());
        }
    }
}
