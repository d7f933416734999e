/*
 * Closes the detail screen for each image click received on the actor channel, then after 500 ms
 * makes clickView clickable again if clickable is set.
 */
package app.user.detail

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

suspend fun ActorScope<View>.imageClicks(
        clickView: View,
        clickable: Boolean,
        fragment: UserDetailFragment
) {
  for (p in channel) {
    p as ImageView
    fragment.onBackPressed()
    delay(500)
    if (clickable) clickView.isClickable = true
  }
}
