/*
 * Handles a press on a new-message notice view: it reads the view's chat message, hides the
 * activity's new-message notice, and then runs one of two coroutines through runOnUi. With no
 * message NoticeStartCoroutine runs; with a message NoticeClickCoroutine receives it.
 */
package app.home.ui;

import com.cysatix.live.init.ui.home.MainActivity;

import pb.Conversation;

import pub.fury.im.features.conversation.session.message.NoticeView;

public final class NoticeClickHandler2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MainActivity activity;

    public NoticeClickHandler2(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        NoticeView noticeView = (NoticeView) obj;
        if (noticeView != null) {
            Conversation.ChatMessage chatMessage = noticeView.chatMessage;
            // The message was taken from the view before the notice is hidden here.
            MainActivity.hideNewMessageOf(this.activity);
            if (chatMessage == null) {
                this.activity.runOnUi(NoticeStartCoroutineKt.NoticeStartCoroutine(this));
            } else {
                this.activity.runOnUi(NoticeClickCoroutineKt.NoticeClickCoroutine(this, chatMessage));
            }
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "$receiver");
        throw null;
    }
}
