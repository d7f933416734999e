package pub.fury.im.features.conversation.session.message.epoxy

import android.content.Context
import app.chat.message.actions.MessageBinder
import app.chat.message.handler.VoicePlayerState
import app.config.CallParams
import com.airbnb.epoxy.EpoxyController
import pb.Conversation

/**
 * The message list's Epoxy controller: [binder] adds one model per message, with time rows between
 * messages far apart. [isVip] tells whether the other side is VIP.
 */
class MessageController(
    private val giftSpecs: List<CallParams>,
    private val context: Context,
    private val isVip: () -> Any?,
    private val binder: MessageBinder
) : EpoxyController() {
    private var messages: List<Conversation.ChatMessage> = emptyList()
    var hasMore = false
        private set
    var chatName: String? = null
        private set
    var messageStatus: Conversation.ChatMessageStatus? = null
        private set

    fun init() {
        binder.setup(this, giftSpecs, context) { isVip() == true }
    }

    fun setData(messages: List<Conversation.ChatMessage>?, hasMore: Boolean, chatName: String?) {
        this.messages = messages ?: emptyList()
        this.hasMore = hasMore
        this.chatName = chatName
        requestModelBuild()
    }

    /** Unread counts are synced and shown for every chat. */
    fun canShowUnreadCount(): Boolean = true

    fun setChatMessageStatus(status: Conversation.ChatMessageStatus) {
        messageStatus = status
        requestModelBuild()
    }

    override fun buildModels() {
        val playingId = VoicePlayerState.playingMessage?.messageId?.toString() ?: ""
        val all = binder.insertTimeSeparators(messages)
        for (message in all) {
            binder.addMessage(message, all, false, playingId)
        }
    }
}
