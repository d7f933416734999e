/*
 * Returns a task that waits three seconds, then hides the activity's new-message notice.
 */
package app.home.ui

import com.cysatix.live.init.ui.home.MainActivity
import kotlinx.coroutines.delay
import pb.Conversation

fun NoticeHideCoroutine(activity: MainActivity, chatMessage: Conversation.ChatMessage): suspend () -> Unit =
   {
      delay(3000)
      MainActivity.hideNewMessageOf(activity)
   }
