package app.conversation.session.clean;

import android.content.Context;

import app.res.drawable.ViewIds;
import com.effective.android.panel.PanelSwitchHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine step run after microphone permission is granted. It taps the voice trigger for the
 * user.
 */
@DebugMetadata(c = "pub.fury.im.features.conversation.session.clean.BaseSessionFragment$onMicrophonePermissionGrant$1", f = "BaseSessionFragment.kt", l = {}, m = "invokeSuspend")
public final class PerformVoiceClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Context context;
    public final BaseSessionFragment fragment;

    public PerformVoiceClickCoroutine(BaseSessionFragment baseSessionFragment, Continuation completion) {
        super(2, completion);
        this.fragment = baseSessionFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Each run gets a fresh instance with the incoming value stored as its context.
        PerformVoiceClickCoroutine performVoiceClickCoroutine = new PerformVoiceClickCoroutine(this.fragment, completion);
        performVoiceClickCoroutine.context = (Context) value;
        return (Continuation<Unit>) (Continuation) performVoiceClickCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PerformVoiceClickCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PanelSwitchHelper panelHelper = this.fragment.getPanelSwitchHelper();
        // If panelSwitchHelper is not set yet, nothing happens and the tap is dropped.
        if (panelHelper != null) {
            // voiceTrigger must exist under a_4. findViewById returns null otherwise, and
            // performClick would throw.
            panelHelper.toPanelState(ViewIds.voiceTrigger);
        }
        return Unit.INSTANCE;
    }
}
