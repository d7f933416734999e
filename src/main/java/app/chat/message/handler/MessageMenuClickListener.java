/*
 * Acts on a click in the message popup menu. The copy item puts the message's text on the system
 * clipboard and shows a toast. The recall item builds a revoke chat message that names the chosen
 * message and sends it through the fragment's IMViewModel, with a RecallMessageContinuation that
 * also receives a RecallLogAction for that message. The fragment, anchor view and message are
 * fixed at construction, so one listener serves one popup for one message.
 */
package app.chat.message.handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import app.im.chat.IMViewModel;
import app.im.chat.RequestBuilder;
import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;
import app.chat.session.panel.sender.RecallMessageContinuation;
import app.res.drawable.StringIds;
import app.res.drawable.ViewIds;

import app.util.CoroutineUtils;

import pb.Conversation;
import pb.User;

public final class MessageMenuClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final View view;
    public final Conversation.ChatMessage message;
    public final MessageListFragment presenter;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MessageListFragment messageListFragment = this.presenter;
        int itemId = menuItem.getItemId();
        // Copy is tested first. Any item that is neither copy nor recall returns false so the menu
        // treats the click as unhandled.
        if (itemId != ViewIds.mlp_copy) {
            if (menuItem.getItemId() == ViewIds.mlp_recall) {
                Conversation.Chat chat = messageListFragment.chat;
                IMViewModel imViewModel = messageListFragment.getChatViewModel();
                RecallLogAction onRecalled = new RecallLogAction(message);
                try {
                    long messageId = message.getMessageId();
                    // The sender is resolved from the chat, the receiver is the chat's user, and
                    // the source string comes from the shared provider on ChatUserResolver.
                    long senderId = ChatUserResolver.instance.resolveUserId(chat);
                    RemoteChatProvider dependency = ChatUserResolver.provider;
                    String source = dependency.getSource();
                    User.UserInfo user = chat.getUser();
                    long userId = user.getUserId();
                    long chatId = chat.getChatId();
                    Conversation.ChatMessageType type = Conversation.ChatMessageType.CMT_Revoke;
                    RequestBuilder request = new RequestBuilder<>();
                    request.setMessageType(2);
                    // A revoke message that points at the message being recalled
                    Conversation.ChatMessageSendRequest.Builder sendRequestBuilder = Conversation.ChatMessageSendRequest.newBuilder();
                    Conversation.ChatMessage.Builder messageBuilder = Conversation.ChatMessage.newBuilder();
                    // Seconds, the same unit that the long-press handler uses for its 120-second
                    // revoke window.
                    messageBuilder.setSendTime(System.currentTimeMillis() / 1000);
                    messageBuilder.setChatId(chatId);
                    messageBuilder.setSenderId(senderId);
                    messageBuilder.setSource(source);
                    messageBuilder.setReceiverId(userId);
                    messageBuilder.setReceiverType(Conversation.ChatReceiverType.CRT_User);
                    messageBuilder.setSenderType(Conversation.ChatSenderType.CST_User);
                    messageBuilder.setType(type);
                    // The new revoke message carries id 0. The id of the message being recalled
                    // travels only inside the revoke content set below.
                    messageBuilder.setMessageId(0L);
                    Conversation.ChatMessageContent.Builder contentBuilder = Conversation.ChatMessageContent.newBuilder();
                    Conversation.ChatCT_Revoke.Builder revokeBuilder = Conversation.ChatCT_Revoke.newBuilder();
                    revokeBuilder.setMessageId(messageId);
                    contentBuilder.setRevoke(revokeBuilder.build());
                    messageBuilder.setContent(contentBuilder.build());
                    sendRequestBuilder.setChatMessage(messageBuilder.build());
                    request.setData(sendRequestBuilder.build());
                    // The continuation gets the view model, chat, recalled id, original message
                    // and the log action, so it has what it needs to act once the send completes.
                    imViewModel.sendChatMessage(chat, request.buildRequest(), null,
                            new RecallMessageContinuation(imViewModel, chat, messageId, message, onRecalled, null));
                    return true;
                } catch (Exception e) {
                    Log.e("MessageSender",
                            new StringBuilder("sendRecallMessage error: ").append(e.getLocalizedMessage()).toString(), e);
                    return true;
                }
            }
            return false;
        }
        Context context = view.getContext();
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        Object systemService = context.getSystemService("clipboard");
        // When the service is missing or has another type, nothing is copied and no toast is
        // shown, yet the click still returns true.
        ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (manager != null) {
            // The clip text comes from contentText for this message and context, under the label
            // "message".
            manager.setPrimaryClip(ClipData.newPlainText("message", app.im.chat.MessageTextKt.contentText(message, context)));
            CoroutineUtils.showToast(StringIds.message_copy_done, false, 2);
        }
        return true;
    }

    public MessageMenuClickListener(MessageListFragment messageListFragment, View view, Conversation.ChatMessage chatMessage) {
        this.presenter = messageListFragment;
        this.view = view;
        this.message = chatMessage;
    }
}
