/*
 * Turns a click into a channel send of targetView, first making clickView unclickable so that the
 * consuming coroutine re-enables it.
 */
package app.user.detail

import android.view.View
import kotlinx.coroutines.channels.SendChannel

class ContactClickListener(private val clickView: View, private val clickable: Boolean, private val channel: SendChannel<View>, private val targetView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        // Blocks further clicks until the handler has finished.
        if (clickable) {
            clickView.isClickable = false
        }
        // offer does not suspend inside a click callback.
        channel.offer(targetView)
    }
}
