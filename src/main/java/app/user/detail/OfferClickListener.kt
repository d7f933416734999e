package app.user.detail

import android.view.View
import kotlinx.coroutines.channels.SendChannel

class OfferClickListener(
        private val kind: Int,
        private val view: View,
        private val channel: SendChannel<View>,
        private val item: View,
        private val disableAfterClick: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // only kinds 0..5 are known, all of them behave the same
        if (kind !in 0..5) throw NullPointerException()
        // The click loop sets clickable back after its 500 ms delay.
        if (disableAfterClick) {
            // don't allow repeated call
            view.isClickable = false
        }
        // offer never suspends; if the channel cannot take the item at once, this click is
        // dropped.
        channel.offer(item)
    }
}
