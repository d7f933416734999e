package app.home.ui;

import app.analytics.Analytics;
import conversation.session.MessageLabelParams;
import app.resources.ResourceIds;

import com.cysatix.live.init.ui.home.MainActivity;

import e.k.a.e.w.u;

import pb.Conversation;
import pb.User;

import pub.fury.im.features.conversation.session.message.NoticeView;

/**
 * Logs "cancel_message_notice" for the message the notice view currently holds.
 */
public final class CancelNoticeAction extends j0.t.c.j implements j0.t.b.l {
    public final MainActivity activity;

    public CancelNoticeAction(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object P(Object obj) {
        Conversation.ChatMessage chatMessage = ((NoticeView) this.activity.findCachedView(ResourceIds.noticeNewMessage)).chatMessage;
        // When the notice holds no message, nothing is logged.
        if (chatMessage != null) {
            long chatId = chatMessage.getChatId();
            long messageId = chatMessage.getMessageId();
            int typeValue = chatMessage.getTypeValue();
            String string = u.i2(chatMessage, this.activity);
            User.UserInfo userInfo = chatMessage.getUser();
            j0.t.c.i.b(userInfo, "chatMessage.user");
            long userId = userInfo.getUserId();
            // The constructor order differs from the locals: message id, type, text, chat id, user
            // id.
            Analytics.logEvent("cancel_message_notice", new MessageLabelParams(messageId, typeValue, string, chatId, userId));
        }
        return j0.n.a;
    }
}
