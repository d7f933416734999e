/*
 * Reports an analytics event for the message shown in the activity's noticeNewMessage view. The
 * invoke argument is ignored: the message is read from the view at call time, and when the view
 * holds none nothing is tracked. Otherwise the chat id, message id, type value, content text and
 * sender's user id go into MessageLabelParams under the "cancel_message_notice" event.
 */
package app.home.ui;

import app.analytics.Analytics;
import conversation.session.MessageLabelParams;
import app.resources.ResourceIds;

import com.cysatix.live.init.ui.home.MainActivity;

import app.im.chat.MessageTextKt;

import pb.Conversation;
import pb.User;

import pub.fury.im.features.conversation.session.message.NoticeView;

public final class CancelNoticeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MainActivity activity;

    public CancelNoticeAction(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        Conversation.ChatMessage chatMessage = ((NoticeView) this.activity.findCachedViewById(ResourceIds.noticeNewMessage)).chatMessage;
        if (chatMessage != null) {
            long chatId = chatMessage.getChatId();
            long messageId = chatMessage.getMessageId();
            int typeValue = chatMessage.getTypeValue();
            String string = MessageTextKt.contentText(chatMessage, this.activity);
            User.UserInfo userInfo = chatMessage.getUser();
            // A null sender fails here, before any event is sent.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfo, "chatMessage.user");
            long userId = userInfo.getUserId();
            Analytics.INSTANCE.track("cancel_message_notice", new MessageLabelParams(messageId, typeValue, string, chatId, userId));
        }
        return kotlin.Unit.INSTANCE;
    }
}
