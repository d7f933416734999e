package app.conversation.session.clean;

import android.content.Context;

import app.res.drawable.ViewIds;

@j0.q.k.a.e_2(c = "pub.fury.im.features.conversation.session.clean.BaseSessionFragment$onMicrophonePermissionGrant$1", f = "BaseSessionFragment.kt", l = {}, m = "invokeSuspend")
public final class PerformVoiceClickCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
    public Context context;
    public final BaseSessionFragment fragment;

    public PerformVoiceClickCoroutine(BaseSessionFragment baseSessionFragment, j0.q.d completion) {
        super(2, completion);
        this.fragment = baseSessionFragment;
    }

    @Override
    public final j0.q.d<j0.n> b(Object value, j0.q.d<?> completion) {
        if (completion == null) {
            j0.t.c.i.g("completion");
            throw null;
        }
        PerformVoiceClickCoroutine performVoiceClickCoroutine = new PerformVoiceClickCoroutine(this.fragment, completion);
        performVoiceClickCoroutine.context = (Context) value;
        return (j0.q.d<j0.n>) (j0.q.d) performVoiceClickCoroutine;
    }

    @Override
    public final Object I(Object value, Object completion) {
        return ((PerformVoiceClickCoroutine) (Object) b(value, (j0.q.d) completion)).g(j0.n.a);
    }

    @Override
    public final Object g(Object result) {
        e.k.a.e.w.u.B3(result);
        e.g.a.a.c panelHelper = this.fragment.panelSwitchHelper;
        // With no panel switch helper nothing is clicked.
        if (panelHelper != null) {
            // performClick runs the voice trigger's own click listener as if the user tapped it;
            // if findViewById returns null, this line throws.
            panelHelper.a_4.findViewById(ViewIds.voiceTrigger).performClick();
        }
        return j0.n.a;
    }
}
