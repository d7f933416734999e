/*
 * Sends a call-status message for an existing chat message, given a Context, the ChatMessage, a
 * receiver id and a ChatCallStatus. It builds a call request with CallMessages.callRequest and
 * sends it through the activity's IMViewModel. The sender id and source come from
 * ChatUserResolver.provider. If that provider or its user id is missing, the resulting exception
 * is caught and logged, and nothing is sent. Null arguments and a null view model throw before the
 * try block.
 */
package app.home.ui;

import android.content.Context;
import android.util.Log;

import com.cysatix.live.init.ui.home.MainActivity;

import app.im.chat.IMViewModel;
import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;
import app.chat.session.panel.sender.CallRespContinuation;

import app.util.CallMessages;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class SendCallStatusAction extends Lambda implements Function4 {
    public final MainActivity activity;

    public SendCallStatusAction(MainActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Context context = (Context) obj;
        Conversation.ChatMessage chatMessage = (Conversation.ChatMessage) obj2;
        // The third argument must be a Number. It is the receiver id, used both for sending and
        // inside the call request.
        long longValue = ((Number) obj3).longValue();
        Conversation.ChatCallStatus chatCallStatus = (Conversation.ChatCallStatus) obj4;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (chatMessage == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        } else if (chatCallStatus == null) {
            Intrinsics.checkNotNullParameter(null, "status");
            throw null;
        } else {
            IMViewModel imViewModel = this.activity.getChatViewModel();
            if (imViewModel == null) {
                Intrinsics.checkNotNullParameter(null, "imViewModel");
                throw null;
            }
            Log.i("CALL", "send new call status " + chatCallStatus + " receiverId=" + longValue);
            // The chat and message ids come from the original message, so the new status refers to
            // that message.
            long chatId = chatMessage.getChatId();
            long messageId = chatMessage.getMessageId();
            try {
                RemoteChatProvider dependency = ChatUserResolver.provider;
                if (dependency == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dependency");
                    throw null;
                }
                Long userId = dependency.getUserId();
                // A provider with no user id throws here; the catch below logs it and nothing is
                // sent.
                if (userId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                long senderId = userId;
                // The provider is read a second time, this time for the source.
                RemoteChatProvider sourceDependency = ChatUserResolver.provider;
                if (sourceDependency == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dependency");
                    throw null;
                }
                // For example, status S from user 5 to receiver 9 in chat 100 about message 42
                // sends callRequest(S, 5, 100, 9, source, 42) to chat 100 for receiver 9.
                imViewModel.sendMessage(chatId, longValue,
                        CallMessages.callRequest(chatCallStatus, senderId, chatId, longValue, sourceDependency.getSource(),
                                messageId), null, new CallRespContinuation(null, null));
            } catch (Exception exception) {
                // Any exception from the provider reads or from sendMessage is logged under tag
                // MessageSender and swallowed, so the method still returns Unit.
                Log.e("MessageSender", new StringBuilder("sendLocationMessage error: ").append(exception.getLocalizedMessage()).toString(), exception);
            }
            return Unit.INSTANCE;
        }
    }
}
