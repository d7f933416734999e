/*
 * Dispatches one server push by its numeric type into the activity's chat view model. Typing
 * notices, new sessions, advertising notices and new or revoked messages update live values. New
 * messages may also trigger a fetch of the missing range before the chat list is refreshed.
 */
package app.im.core.activity

import android.util.Log
import app.im.sdk.model.Response
import app.im.chat.contentText
import com.blankj.utilcode.util.Utils
import com.google.protobuf.MessageLite
import pb.Conversation
import pb.Other

class ChatPushHandlerTask(
    private val listener: PushMessageListener,
    private val pushMessage: Response<MessageLite>
) {
    fun run() {
        // Each branch casts data to the type its package type implies, so mismatched data throws.
        // Types not listed are ignored.
        when (pushMessage.type) {
            7 -> {
                listener.activity.getChatViewModel().typingChatId.setValue((pushMessage.data as Conversation.ChatPushTypingResponse).chatId)
            }

            13 -> {
                val newChat =
                    (pushMessage.data as Conversation.ChatPushNewSessionResponse).chatInfo
                val chatViewModel = listener.activity.getChatViewModel()
                // The chat list is republished only when addChat returns true, so a false result
                // leaves observers of chatList untouched.
                if (chatViewModel.messageCache.addChat(newChat)) {
                    chatViewModel.chatList.setValue(chatViewModel.messageCache.chatList)
                }
            }

            30 -> {
                listener.activity.getChatViewModel().advertisingNotice.setValue((pushMessage.data as Other.AdvertisingNoticeResponse).content)
            }

            // Types 5 and 53 share one path, and latestMessage is set for every such message
            // before the code branches on revocation.
            5, 53 -> {
                val chatViewModel = listener.activity.getChatViewModel()
                (pushMessage.data as Conversation.ChatPushNewMessageResponse).chatMessage.let { chatMessage ->
                    chatViewModel.latestMessage.setValue(chatMessage)
                    if (chatMessage.isRevoke) {
                        Log.d(
                            "IMViewModel",
                            "on message recalled ${chatMessage.messageId} ${chatMessage.contentText(Utils.getApp())}"
                        )
                        // A revoked message goes through onNewMessage with its own id, and no
                        // fetch or chat refresh happens on this path.
                        chatViewModel.onNewMessage(
                            chatMessage.chatId,
                            chatMessage.messageId,
                            chatMessage
                        )
                    } else {
                        val localLastMessageId =
                            chatViewModel.messageCache.getLatestMessageId(chatMessage.chatId)
                        // Fetches only when local history exists (id > 0), lags the pushed id, and
                        // the message is not a system message. For example, local 40 with pushed
                        // 42 fetches, while local 0 or 42 does not.
                        if (localLastMessageId > 0 && localLastMessageId < chatMessage.messageId && chatMessage.type != Conversation.ChatMessageType.CMT_System) {
                            // The peer is the receiver when the message is the user's own,
                            // otherwise the sender.
                            chatViewModel.fetchNewMessages(
                                chatMessage.chatId,
                                (if (chatMessage.isMe) chatMessage.receiverId else chatMessage.senderId),
                                isTouch = false
                            )
                        }
                        chatViewModel.refreshChats()
                    }
                }
            }
        }
    }
}
