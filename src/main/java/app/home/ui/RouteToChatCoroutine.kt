/*
 * Returns a task that selects the conversation tab, waits 200 ms, then pushes the chat's session
 * screen onto the parent navigator if one is found.
 */
package app.home.ui

import android.content.Context
import app.chat.ChatSessionFragment
import app.navigation.push
import com.cysatix.live.R
import kotlinx.coroutines.delay
import pb.Conversation

fun RouteToChatCoroutine(outerHolder: HomeFragment, chat: Conversation.Chat): suspend Context.() -> Unit = {
  outerHolder.selectBottomTab(R.id.itemConversation)
  delay(200)
  val navigator = outerHolder.findParentNavigator()
  navigator?.push(ChatSessionFragment.newInstance(chat))
}
