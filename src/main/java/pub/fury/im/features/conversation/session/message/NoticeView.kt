/*
 * Inflates the banner layout into itself when constructed and holds the shown message in
 * chatMessage. findCachedViewById looks each child view up once and then reuses it.
 */
package pub.fury.im.features.conversation.session.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cysatix.live.R
import pb.Conversation

/** The new-message banner: a card with the sender's avatar and nickname and the message preview. */
class NoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    var chatMessage: Conversation.ChatMessage? = null

    private val viewCache = HashMap<Int, View?>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_notice_new_message, this, true)
    }

    /**
     * A lookup that finds no view is not stored, so it is looked up again on the next call.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
