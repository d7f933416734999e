/*
 * Logs a level for each pulled audio chunk: it reads the bytes as little-endian 16-bit samples,
 * takes the largest, and logs 20 times log10(max / 0.6), truncated to an int, divided by 200.
 */
package app.chat.session.panel.sender;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import omrecorder.AudioChunk;
import omrecorder.PullTransport.OnAudioChunkPulledListener;

public final class VoiceLevelListener implements OnAudioChunkPulledListener {
	public static final VoiceLevelListener INSTANCE = new VoiceLevelListener();

	@Override
	public final void onAudioChunkPulled(AudioChunk b1) {
		byte[] data = b1.toBytes();

		// ByteArray to PCM
		int length = data.length / 2;
		short[] shortBuf = new short[length];
		ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortBuf);

		short maxValue = 0;
		for (int index = 0; index < length; ++index) {
			short it = shortBuf[index];
			if (it < maxValue) {
				it = maxValue;
			}
			maxValue = it;
		}
		// For example a peak of 6000 gives 10000, log10 4, times 20 is 80, so 0.4 is logged.
		Log.d("animateVoice", String.valueOf((int) (Math.log10(maxValue / 0.6) * 20.0) / 200.0));
	}
}
