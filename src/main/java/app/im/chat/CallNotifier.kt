package app.im.chat

import android.content.Context
import androidx.lifecycle.ViewModel
import app.util.CallMessages
import app.util.buildWith
import conversation.session.ChatUserResolver
import pb.Conversation

/** The activity-wide state of voice calls, shared by the chat screens and the call dialogs. */
class CallNotifier : ViewModel() {
    /** The newest copy of each call message, by [callKey]. */
    val messageCache = mutableMapOf<String, Conversation.ChatMessage>()

    lateinit var imViewModel: IMViewModel

    /** Sends a status of a call message to the other user (MainActivity sets SendCallStatusAction). */
    var statusSender: Function4<Context, Conversation.ChatMessage, Long, Conversation.ChatCallStatus, Any?>? = null

    fun getCallCache(): Map<String, Conversation.ChatMessage> = messageCache

    fun callKey(message: Conversation.ChatMessage) = "${message.chatId}_${message.messageId}"

    /** Keeps [message] as the newest copy of its call. */
    fun onCallMessage(message: Conversation.ChatMessage) {
        messageCache[callKey(message)] = message
    }

    /** Sends [status] of the call [old] (now [new]) to the other user. */
    fun updateCallStatus(old: Conversation.ChatMessage, new: Conversation.ChatMessage, status: Conversation.ChatCallStatus, context: Context) {
        onCallMessage(new)
        statusSender?.invoke(context, new, if (old.isMe) old.receiverId else old.senderId, status)
    }

    fun cancelCall(context: Context, message: Conversation.ChatMessage, status: Conversation.ChatCallStatus) =
        updateCallStatus(message, message.buildWith(status), status, context)

    fun cancelActiveCall(context: Context, message: Conversation.ChatMessage) =
        cancelCall(context, message, Conversation.ChatCallStatus.CallStatus_Cancel)

    /** The request that starts a call with [receiverId] in [chatId]. */
    fun callRequest(chatId: Long, receiverId: Long, status: Conversation.ChatCallStatus, messageId: Long) =
        CallMessages.callRequest(status, ChatUserResolver.provider.userId ?: 0, chatId, receiverId, ChatUserResolver.provider.source, messageId)
}

/** The call messages of a chat known to this view model, by message id. */
class CallMessageStore(private val viewModel: IMViewModel) {
    fun messagesOf(chatId: Long): Map<Long, Conversation.ChatMessage> =
        viewModel.chatMessagesLiveData(chatId).value.orEmpty().associateBy { it.messageId }
}

val IMViewModel.messageStore get() = CallMessageStore(this)
