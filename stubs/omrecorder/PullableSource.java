// Stand-in for OmRecorder (com.kailashdabhi:om-recorder): the microphone source an AudioRecord is pulled from.
package omrecorder;

import android.media.AudioRecord;

/** A source of audio that is read (pulled) in chunks. */
public interface PullableSource {
    AudioRecordConfig config();

    int pullSizeInBytes();

    AudioRecord preparedToBePulled();

    /** An AudioRecord made from the config, read in chunks of its minimum buffer size. */
    class Default implements PullableSource {
        private final AudioRecordConfig config;
        private final int pullSizeInBytes;

        public Default(AudioRecordConfig config) {
            this.config = config;
            int minimum = AudioRecord.getMinBufferSize(config.frequency(), config.channelPositionMask(),
                    config.audioEncoding());
            this.pullSizeInBytes = minimum > 0 ? minimum : Math.max(2, config.frequency() / 10 * 2);
        }

        @Override
        public AudioRecordConfig config() {
            return config;
        }

        @Override
        public int pullSizeInBytes() {
            return pullSizeInBytes;
        }

        @Override
        public AudioRecord preparedToBePulled() {
            AudioRecord record = new AudioRecord(config.audioSource(), config.frequency(),
                    config.channelPositionMask(), config.audioEncoding(), pullSizeInBytes);
            record.startRecording();
            return record;
        }
    }
}
