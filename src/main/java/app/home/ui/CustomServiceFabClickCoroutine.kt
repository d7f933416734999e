package app.home.ui

import android.view.View
import android.widget.ImageView
import app.history.model.ChatFragment
import app.utils.startCustomerService
import com.cysatix.live.init.ui.home.MainActivity
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

fun CustomServiceFabClickCoroutine(clickView: View, clickable: Boolean, activity: MainActivity): suspend ActorScope<View>.() -> Unit = {
   for (view in channel) {
      view as ImageView
      // Only opens support when no ChatFragment is present.
      if (!activity.navigation.hasFragment(ChatFragment::class.java)) {
         activity.startCustomerService()
      }
      delay(500)
      if (clickable) clickView.isClickable = true
   }
}
