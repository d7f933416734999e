// Stand-in for OmRecorder (com.kailashdabhi:om-recorder): moves audio from a source to the output, chunk by chunk.
package omrecorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** Pulls audio from a source into an output stream until stopped. */
public interface PullTransport {
    void start(OutputStream outputStream) throws IOException;

    void stop();

    PullableSource pullableSource();

    /** Told of each chunk pulled, on the main thread. */
    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    /** Writes every chunk it pulls. */
    final class Default implements PullTransport {
        private final PullableSource source;
        private final OnAudioChunkPulledListener listener;
        /** Set by stop, also when stop comes before the recording thread has begun pulling. */
        private volatile boolean stopped;

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        public Default(PullableSource source) {
            this(source, null);
        }

        @Override
        public void start(OutputStream outputStream) throws IOException {
            AudioRecord record = source.preparedToBePulled();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            byte[] buffer = new byte[source.pullSizeInBytes()];
            // Sound comes at its real rate, also where AudioRecord answers at once (a host without a
            // microphone): reads ahead of the clock wait for it.
            AudioRecordConfig config = source.config();
            long bytesPerSecond = (long) config.frequency() * (config.bitsPerSample() / 8)
                    * (config.channelPositionMask() == android.media.AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
            long begun = System.nanoTime();
            long total = 0;
            try {
                while (!stopped) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        break;
                    }
                    if (read > 0) {
                        total += read;
                        long ahead = total * 1000L / bytesPerSecond - (System.nanoTime() - begun) / 1_000_000L;
                        if (ahead > 0) {
                            try {
                                Thread.sleep(ahead);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                        outputStream.write(buffer, 0, read);
                        if (listener != null) {
                            AudioChunk chunk = new AudioChunk.Bytes(Arrays.copyOf(buffer, read));
                            mainHandler.post(() -> listener.onAudioChunkPulled(chunk));
                        }
                    }
                }
            } finally {
                record.stop();
                record.release();
            }
        }

        @Override
        public void stop() {
            stopped = true;
        }

        @Override
        public PullableSource pullableSource() {
            return source;
        }
    }
}
