package app.util

import app.call.CallReceiveDialog
import app.call.CallSendDialog
import app.im.sdk.model.Request
import app.navigation.Navigator
import pb.Conversation
import app.im.chat.RequestBuilder

/** The same call message with a new status. */
fun Conversation.ChatMessage.buildWith(status: Conversation.ChatCallStatus): Conversation.ChatMessage =
    toBuilder().setContent(content.toBuilder().setCall(content.call.toBuilder().setStatus(status))).build()

/** A call screen is on top. */
fun Navigator.isShowingCall(): Boolean =
    findFragmentByClass(CallSendDialog::class.java) != null || findFragmentByClass(CallReceiveDialog::class.java) != null

/** A call message between two users, with a room. */
fun Conversation.ChatMessage.isValidCall(): Boolean =
    senderId > 0 && receiverId > 0 && content.call.roomId > 0

object CallMessages {
    /**
     * The IM send request of a call message: status Normal (message id 0) starts a call, the other
     * statuses answer the call message [messageId].
     */
    @JvmStatic
    fun callRequest(status: Conversation.ChatCallStatus, senderId: Long, chatId: Long, receiverId: Long, source: String?, messageId: Long): Request<Conversation.ChatMessageSendRequest> {
        val message = Conversation.ChatMessage.newBuilder()
            .setSendTime(System.currentTimeMillis() / 1000)
            .setChatId(chatId).setSenderId(senderId).setSource(source ?: "").setReceiverId(receiverId)
            .setReceiverType(Conversation.ChatReceiverType.CRT_User).setSenderType(Conversation.ChatSenderType.CST_User)
            .setType(Conversation.ChatMessageType.CMT_Call).setMessageId(messageId)
            .setContent(Conversation.ChatMessageContent.newBuilder().setCall(Conversation.ChatCT_Call.newBuilder().setStatus(status)))
            .build()
        return RequestBuilder<Conversation.ChatMessageSendRequest>().apply {
            messageType = 2
            data = Conversation.ChatMessageSendRequest.newBuilder().setChatMessage(message).build()
        }.buildRequest()
    }
}
