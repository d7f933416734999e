// Stand-in for OmRecorder (com.kailashdabhi:om-recorder): records on a background thread into a file.
package omrecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Runs the transport on its own thread, writing to the file. */
public abstract class AbstractRecorder implements Recorder {
    protected final PullTransport pullTransport;
    protected final File file;
    private OutputStream outputStream;
    private Thread thread;
    private volatile IOException failure;

    protected AbstractRecorder(PullTransport pullTransport, File file) {
        this.pullTransport = pullTransport;
        this.file = file;
    }

    /** Bytes kept free at the start of the file for a header written on stop. */
    protected int headerSize() {
        return 0;
    }

    @Override
    public void startRecording() {
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(new byte[headerSize()]);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("could not build OutputStream from this file " + file.getName(), e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        thread = new Thread(() -> {
            try {
                pullTransport.start(outputStream);
            } catch (IOException e) {
                failure = e;
            }
        }, "omrecorder");
        thread.start();
    }

    @Override
    public void stopRecording() throws IOException {
        pullTransport.stop();
        // Joins the recording thread and rethrows the IOException it hit, whereas the library's
        // recorder stops the transport and closes the stream without waiting for that thread.
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (outputStream != null) {
            outputStream.close();
            outputStream = null;
        }
        if (failure != null) {
            throw failure;
        }
    }
}
