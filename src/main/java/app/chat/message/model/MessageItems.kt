/*
 * Three Epoxy models that draw chat rows through the shared MessageHolder: a centred notice, a
 * shared location and a name card. Each returns its layout, makes a new MessageHolder whose
 * bindView finds the views, and in bind copies its public fields into those views. The fields must
 * therefore be set before Epoxy binds the model.
 */
package app.chat.message.model

import android.view.View
import android.view.ViewParent
import app.R
import com.airbnb.epoxy.EpoxyModelWithHolder

/** A centred notice: a system message or a recalled message. */
class SystemNoticeItem : EpoxyModelWithHolder<MessageHolder>() {
    var text: String? = null

    override fun getDefaultLayout(): Int = R.layout.item_message_system

    override fun createNewHolder(parent: ViewParent): MessageHolder = MessageHolder()

    override fun bind(holder: MessageHolder) {
        // Sets the text directly instead of going through MessageHolder.setText, so a null or
        // empty notice does not hide the text view.
        holder.text.text = text
    }
}

/** A shared location: the place's description over its map image. */
class LocationMessageItem : EpoxyModelWithHolder<MessageHolder>() {
    var isMe = false
    var avatarUrl: String? = null
    var desc: String? = null
    var mapImageUrl: String? = null
    var isPlaying = false
    var onClick: ((View) -> Unit)? = null
    var onLongClick: ((View) -> Boolean)? = null
    var sizeProvider: ((Int, Int) -> IntArray)? = null

    /**
     * Sent rows (isMe true) and received rows use different layouts.
     */
    override fun getDefaultLayout(): Int =
        if (isMe) R.layout.item_message_location_sent else R.layout.item_message_location_received

    override fun createNewHolder(parent: ViewParent): MessageHolder = MessageHolder()

    override fun bind(holder: MessageHolder) {
        // onClick goes to the avatar tap, not the bubble, and onLongClick goes to a long press on
        // the bubble.
        holder.bindRow(avatarUrl, onClick, onLongClick)
        holder.setText(desc)
        holder.setImage(mapImageUrl)
        // sizeProvider is called with 0 and 0. Its result is read as width at index 0 and height
        // at index 1, so it must hold at least two values. When sizeProvider is null, the image
        // keeps the size its layout gives it.
        sizeProvider?.invoke(0, 0)?.let { size ->
            holder.image.layoutParams.width = size[0]
            holder.image.layoutParams.height = size[1]
        }
    }
}

/** A user's name card: its avatar and description. */
class NameCardMessageItem : EpoxyModelWithHolder<MessageHolder>() {
    var userAvatarUrl: String? = null
    var desc: String? = null
    var cardAvatarUrl: String? = null
    var isPlaying = false
    var onClick: ((View) -> Unit)? = null
    var onLongClick: ((View) -> Boolean)? = null

    override fun getDefaultLayout(): Int = R.layout.item_message_name_card_received

    override fun createNewHolder(parent: ViewParent): MessageHolder = MessageHolder()

    override fun bind(holder: MessageHolder) {
        // Passing null makes bindRow clear any avatar tap listener left from an earlier bind of a
        // recycled holder.
        holder.bindRow(userAvatarUrl, null, onLongClick)
        holder.setText(desc)
        holder.setImage(cardAvatarUrl)
        // Here onClick is the bubble tap, and null removes that listener.
        holder.bubble.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(it) } })
    }
}
