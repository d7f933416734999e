/*
 * Forwards a click by offering the item view to a channel, first making the target unclickable
 * when asked so it takes no further clicks.
 */
package app.user.detail

import android.view.View
import kotlinx.coroutines.channels.SendChannel

class PhotoClickListener(
    private val target: View,
    private val disableAfterClick: Boolean,
    private val channel: SendChannel<View>,
    private val item: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (disableAfterClick) {
            target.isClickable = false
        }
        channel.offer(item)
    }
}
