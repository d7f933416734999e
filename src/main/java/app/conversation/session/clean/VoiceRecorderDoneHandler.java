/*
 * Finishes a voice recording when the voice panel reports it is done. It stops the fragment's
 * pending recorder, measures the recording length in whole seconds, and then either shows a
 * too-short tip or launches a SendVoiceCoroutine on the main dispatcher. The RestartPanelAction
 * callback passed to the send refreshes the fragment's message view. An IOException from stopping
 * is logged and the rest is skipped.
 */
package app.conversation.session.clean;

import android.content.Context;
import android.util.Log;

import app.res.drawable.StringIds;
import app.util.ToastsKt;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import omrecorder.AbstractRecorder;
import omrecorder.Recorder;
import pub.fury.im.features.conversation.session.panel.VoiceRecorderView;

public final class VoiceRecorderDoneHandler extends Lambda<Unit> implements Function1<VoiceRecorderView, Unit> {
    public final BaseSessionFragment fragment;

    public VoiceRecorderDoneHandler(BaseSessionFragment baseSessionFragment) {
        super(1);
        this.fragment = baseSessionFragment;
    }

    @Override
    public Unit invoke(VoiceRecorderView obj) {
        VoiceRecorderView it = (VoiceRecorderView) obj;
        // A null view ends the call with an exception before the recorder is touched.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        System.out.println((Object) "on voice panel action done");
        try {
            Recorder recorder = this.fragment.getPendingAction();
            // With no pending recorder, stopping is skipped but the length check and the send
            // still run.
            if (recorder != null) {
                ((AbstractRecorder) recorder).stopRecording();
            }
            // Integer division truncates: 1500 ms since the last sync time gives 1 second and is
            // sent, while 900 ms gives 0 and only shows the too-short tip.
            long duration = (System.currentTimeMillis() - this.fragment.getLastSyncTime()) / 1000;
            if (duration < 1) {
                ToastsKt.toast(StringIds.voice_message_too_short_tip);
            } else {
                SessionModel model = this.fragment.getSessionViewModel();
                Context context = it.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                String filePath = this.fragment.getAudioFilePath();
                RestartPanelAction callback = new RestartPanelAction(this);
                if (model == null) {
                    throw null;
                }
                // A null audio file path ends the call with an exception after the recorder has
                // already been stopped.
                if (filePath != null) {
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SendVoiceCoroutine(model, context, filePath, duration, callback, null));
                } else {
                    Intrinsics.checkNotNullParameter(filePath, "audioFilePath");
                    throw null;
                }
            }
        } catch (IOException exception) {
            Log.e("VOICE", String.valueOf(new StringBuilder("recorder stop exception ").append(exception.getLocalizedMessage()).toString()), exception);
        }
        return Unit.INSTANCE;
    }
}
