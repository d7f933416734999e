// Stand-in for OmRecorder (com.kailashdabhi:om-recorder): one chunk of recorded PCM audio.
package omrecorder;

/** A chunk of recorded audio. */
public interface AudioChunk {
    double maxAmplitude();

    byte[] toBytes();

    /** 16-bit little-endian PCM bytes. */
    final class Bytes implements AudioChunk {
        private static final double REFERENCE = 0.6;

        private final byte[] bytes;

        Bytes(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public double maxAmplitude() {
            int max = 0;
            for (int index = 0; index + 1 < bytes.length; index += 2) {
                short sample = (short) ((bytes[index] & 0xff) | (bytes[index + 1] << 8));
                if (sample > max) {
                    max = sample;
                }
            }
            return max > 0 ? 20 * Math.log10(max / REFERENCE) : 0;
        }

        @Override
        public byte[] toBytes() {
            return bytes;
        }
    }
}
