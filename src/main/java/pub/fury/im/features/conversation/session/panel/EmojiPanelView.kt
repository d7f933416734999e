/*
 * Builds an emoji panel in code: an 8-column grid in a 200 dp tall area, with a full-width delete
 * key below it. EmojiAdapter makes one centred TextView per entry of EmojiRepository.emojis and
 * wires clicks through EmojiItemClickListener, which is given the adapter and the holder.
 * onEmojiSelected reads and writes the adapter's callback, while the delete key calls
 * onEmojiDelete. getBindingTriggerViewId ties the panel to the sendEmoji view for the panel
 * library.
 */
package pub.fury.im.features.conversation.session.panel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.session.panel.sender.EmojiItemClickListener
import app.chat.session.panel.sender.EmojiRepository
import com.cysatix.live.R
import com.effective.android.panel.view.panel.IPanelView

/** The emoji panel: a grid of [EmojiRepository.emojis] and a delete key. */
class EmojiPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IPanelView {
    private val adapter = EmojiAdapter()

    /**
     * Has no backing field: the value lives only in the adapter, which exists before the init
     * block runs.
     */
    var onEmojiSelected: ((String) -> Unit)?
        get() = adapter.callback
        set(value) {
            adapter.callback = value
        }

    var onEmojiDelete: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        val grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 8)
            adapter = this@EmojiPanelView.adapter
        }
        // The 200 is converted from dp using the screen density; for example, at density 2.625 the
        // grid is 525 px tall.
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, (200 * resources.displayMetrics.density).toInt()))
        val delete = TextView(context).apply {
            gravity = Gravity.CENTER
            text = "⌫"
            setOnClickListener { onEmojiDelete?.invoke() }
        }
        addView(delete, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getBindingTriggerViewId(): Int = R.id.sendEmoji

    class EmojiViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    class EmojiAdapter : RecyclerView.Adapter<EmojiViewHolder>() {
        @JvmField
        var callback: ((String) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val textView = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 24f
            }
            val holder = EmojiViewHolder(textView)
            // One listener is set per holder when it is created, so binding a recycled holder adds
            // no more listeners.
            textView.setOnClickListener(EmojiItemClickListener(this, holder))
            return holder
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            // The item count and the text both come from EmojiRepository.emojis, so position stays
            // in range only while that list is unchanged.
            holder.textView.text = EmojiRepository.emojis[position].text
        }

        override fun getItemCount(): Int = EmojiRepository.emojis.size
    }
}
