package pub.fury.im.features.conversation.session.panel

import app.chat.session.panel.sender.TextBlockContinuation
import app.chat.session.panel.sender.TextSendContinuation
import app.conversation.session.clean.chatMessageRequest
import app.im.chat.IMViewModel
import app.parcel.ParcelableString
import pb.Conversation

/** Sends the session's messages through the IM view model. */
object MessageSender {
    /** Sends [text] into [chat]; [block] gets the failure, or null once the server took it. */
    @Suppress("UNCHECKED_CAST")
    fun sendTextMessage(
        viewModel: IMViewModel,
        chat: Conversation.Chat,
        text: String,
        block: ((ParcelableString?) -> Unit)?
    ) {
        val content = Conversation.ChatMessageContent.newBuilder()
            .setText(Conversation.ChatCT_Text.newBuilder().setText(text))
            .build()
        val request = chatMessageRequest(chat, Conversation.ChatMessageType.CMT_Text, content) ?: return
        viewModel.sendChatMessage(
            chat,
            request,
            TextSendContinuation(block, null) as suspend (ParcelableString) -> Unit,
            TextBlockContinuation(block, null) as suspend () -> Unit
        )
    }
}
