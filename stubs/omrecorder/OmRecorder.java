// Stand-in for OmRecorder (com.kailashdabhi:om-recorder): the factory of recorders.
package omrecorder;

import java.io.File;

/** Makes recorders. */
public final class OmRecorder {
    private OmRecorder() {
    }

    public static Recorder wav(PullTransport pullTransport, File file) {
        return new Wav(pullTransport, file);
    }
}
