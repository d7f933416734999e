package app.home.ui;

import com.cysatix.live.init.ui.home.MainActivity;

import pb.Conversation;

import pub.fury.im.features.conversation.session.message.NoticeView;

/**
 * Handles a tap on the new-message notice.
 */
public final class NoticeClickHandler2 extends j0.t.c.j implements j0.t.b.l {
    public final MainActivity activity;

    public NoticeClickHandler2(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object P(Object obj) {
        NoticeView noticeView = (NoticeView) obj;
        if (noticeView != null) {
            // The message is read before the notice is hidden.
            Conversation.ChatMessage chatMessage = noticeView.chatMessage;
            MainActivity.hideNewMessageOf(this.activity);
            // With no message, the start coroutine runs; otherwise the click coroutine gets the
            // message.
            if (chatMessage == null) {
                this.activity.runOnUi(new NoticeStartCoroutine(this, null));
            } else {
                this.activity.runOnUi(new NoticeClickCoroutine(this, chatMessage, null));
            }
            return j0.n.a;
        }
        j0.t.c.i.g("$receiver");
        throw null;
    }
}
