package app.conversation.session.clean;

import android.content.Context;

import com.effective.android.panel.PanelSwitchHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine step that passes show to the panel helper so the keyboard can be opened or closed.
 */
@DebugMetadata(c = "pub.fury.im.features.conversation.session.clean.BaseSessionFragment$openKeyboard$1", f = "BaseSessionFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenKeyboardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Context context;
    public final BaseSessionFragment fragment;
    public final boolean show;

    public OpenKeyboardCoroutine(BaseSessionFragment baseSessionFragment, boolean show, Continuation completion) {
        super(2, completion);
        this.fragment = baseSessionFragment;
        this.show = show;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // show is copied into each fresh instance, so every run uses the value fixed at
        // construction.
        OpenKeyboardCoroutine openKeyboardCoroutine = new OpenKeyboardCoroutine(this.fragment, this.show, completion);
        openKeyboardCoroutine.context = (Context) value;
        return (Continuation<Unit>) (Continuation) openKeyboardCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OpenKeyboardCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PanelSwitchHelper panelHelper = this.fragment.getPanelSwitchHelper();
        // Without a panelSwitchHelper, the request is dropped silently.
        if (panelHelper != null) {
            boolean show = this.show;
            if (show) {
                panelHelper.toKeyboardState();
            } else {
                panelHelper.resetState();
            }
        }
        return Unit.INSTANCE;
    }
}
