// Stand-in for OmRecorder (com.kailashdabhi:om-recorder): a recording that can be started and stopped.
package omrecorder;

import java.io.IOException;

/** Records audio into a file. */
public interface Recorder {
    void startRecording();

    void stopRecording() throws IOException;
}
