package app.conversation.session.clean;

import android.content.Context;
import android.util.Log;

import app.res.drawable.StringIds;
import java.io.IOException;

import pub.fury.im.features.conversation.session.panel.VoiceRecorderView;

import z.a.e1;

/**
 * Runs when voice recording finishes: it stops the pending recorder, then sends the audio only if
 * it lasted at least one second.
 */
public final class VoiceRecorderDoneHandler extends j0.t.c.j implements j0.t.b.l {
    public final BaseSessionFragment fragment;

    public VoiceRecorderDoneHandler(BaseSessionFragment baseSessionFragment) {
        super(1);
        this.fragment = baseSessionFragment;
    }

    @Override
    public Object P(Object obj) {
        VoiceRecorderView it = (VoiceRecorderView) obj;
        if (it == null) {
            j0.t.c.i.g("it");
            throw null;
        }
        System.out.println((Object) "on voice panel action done");
        try {
            n0.g_2 recorder = this.fragment.pendingAction;
            if (recorder != null) {
                ((n0.j) recorder).a();
            }
            // Integer seconds truncate: 1999 ms gives 1 and is sent, while 999 ms gives 0 and
            // shows the too-short tip.
            long duration = (System.currentTimeMillis() - this.fragment.lastSyncTime) / 1000;
            if (duration < 1) {
                e.k.a.e.w.u.N3(StringIds.voice_message_too_short_tip, false, 2);
            } else {
                SessionModel model = this.fragment.getSessionViewModel();
                Context context = it.getContext();
                j0.t.c.i.b(context, "it.context");
                String filePath = BaseSessionFragment.getAudioFilePath(this.fragment);
                RestartPanelAction callback = new RestartPanelAction(this);
                // A null model or file path throws before dispatch, so nothing is sent.
                if (model == null) {
                    throw null;
                }
                if (filePath != null) {
                    e.k.a.e.w.u.j2(e1.a, z.a.r0.a(), null, new SendVoiceCoroutine(model, context, filePath, duration, callback, null), 2, null);
                } else {
                    j0.t.c.i.g("audioFilePath");
                    throw null;
                }
            }
        } catch (IOException exception) {
            Log.e("VOICE", String.valueOf(e.c.c.a.a.n("recorder stop exception ").append(exception.getLocalizedMessage()).toString()), exception);
        }
        return j0.n.a;
    }
}
