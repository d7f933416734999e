/*
 * Builds an actor body that handles each queued view in turn, opening the customer service chat
 * only when no ChatFragment is already on the navigation stack.
 */
package app.home.ui

import android.view.View
import android.widget.ImageView
import app.history.model.ChatFragment
import pub.fury.im.features.conversation.session.startCustomerServiceChat
import com.cysatix.live.init.ui.home.MainActivity
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

fun CustomServiceFabClickCoroutine(clickView: View, clickable: Boolean, activity: MainActivity): suspend ActorScope<View>.() -> Unit = {
   for (view in channel) {
      view as ImageView
      if (!activity.navigation.hasFragment(ChatFragment::class.java)) {
         startCustomerServiceChat(activity)
      }
      // Wait 500 ms before clickView is made clickable again; the next queued view waits as well.
      delay(500)
      if (clickable) clickView.isClickable = true
   }
}
