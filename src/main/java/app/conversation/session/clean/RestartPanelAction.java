/*
 * No-argument callback handed to the voice send coroutine; each call refreshes the message view of
 * the fragment held by its VoiceRecorderDoneHandler.
 */
package app.conversation.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestartPanelAction extends Lambda<Unit> implements Function0<Unit> {
    public final VoiceRecorderDoneHandler owner;

    public RestartPanelAction(VoiceRecorderDoneHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        this.owner.fragment.refreshMessageFragment();
        return Unit.INSTANCE;
    }
}
