package app.chat.message.actions

import android.view.View
import app.config.CallParams
import app.util.dp
import pb.Conversation.ChatMessage

/** A tap on a row's avatar: the binder's onAvatarClick with the sender. */
open class AvatarTapListener(
    private val binder: MessageItemBinder,
    private val message: ChatMessage
) : (View) -> Unit {
    override fun invoke(view: View) {
        binder.onAvatarClick?.invoke(binder.context, message.user)
    }
}

/** A long press on a row's bubble: the binder's onContentLongClick, false when none is set. */
open class BubbleLongPressListener(
    private val binder: MessageItemBinder,
    private val message: ChatMessage
) : (View) -> Boolean {
    override fun invoke(view: View): Boolean = binder.onContentLongClick?.invoke(view, message) ?: false
}

class TextClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    AvatarTapListener(binder, message)

class TextLongClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    BubbleLongPressListener(binder, message)

class ImageClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    AvatarTapListener(binder, message)

/** A tap on an image message's picture: the binder's onImageClick with the message. */
class ImageTapListener(private val binder: MessageItemBinder, private val message: ChatMessage) : (View) -> Unit {
    override fun invoke(view: View) {
        binder.onImageClick?.invoke(view.context, message)
    }
}

class ImageLongClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    BubbleLongPressListener(binder, message)

class LocationClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    AvatarTapListener(binder, message)

class LocationLongClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    BubbleLongPressListener(binder, message)

class NameCardLongClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    BubbleLongPressListener(binder, message)

class HiClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    AvatarTapListener(binder, message)

class GiftClickListener(binder: MessageItemBinder, message: ChatMessage, giftSpecs: List<CallParams>, isMe: Boolean) :
    AvatarTapListener(binder, message)

class RequestGiftClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    AvatarTapListener(binder, message)

class QuestionClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    AvatarTapListener(binder, message)

class AnswerClickListener(binder: MessageItemBinder, message: ChatMessage, isMe: Boolean) :
    AvatarTapListener(binder, message)

/** A tap on a name card opens the card's user: the binder's onUserClick. */
class NameCardClickListener(
    private val binder: MessageItemBinder,
    private val message: ChatMessage,
    isMe: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        binder.onUserClick?.invoke(message.user)
    }
}

/** The send button of a gift request: the binder's onGiftClick with the request. */
class SendGiftClickListener(
    private val binder: MessageItemBinder,
    private val message: ChatMessage,
    isMe: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        binder.onGiftClick?.invoke(message.content.requestGift)
    }
}

/** An image's shown size: at most 160 dp wide or high, keeping its aspect ratio (160 dp square when unknown). */
object ImageSizeProvider : (Int, Int) -> IntArray {
    override fun invoke(width: Int, height: Int): IntArray {
        val max = 160.dp
        if (width <= 0 || height <= 0) {
            return intArrayOf(max, max)
        }
        return if (width >= height) {
            intArrayOf(max, max * height / width)
        } else {
            intArrayOf(max * width / height, max)
        }
    }
}

/** A map image's shown size: 200 by 120 dp. */
object LocationPlaceholder : (Int, Int) -> IntArray {
    override fun invoke(width: Int, height: Int): IntArray = intArrayOf(200.dp, 120.dp)
}
