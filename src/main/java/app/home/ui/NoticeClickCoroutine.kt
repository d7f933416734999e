/*
 * Returns a click handler for a new-message notice. It records an analytics event describing the
 * message and switches to the conversation tab. If the chat is found, it waits 160 ms and then
 * pushes that chat's session screen.
 */
package app.home.ui

import conversation.session.MessageLabelRequest
import app.analytics.Analytics
import app.chat.ChatSessionFragment
import app.im.chat.contentText
import app.navigation.push
import com.cysatix.live.R
import kotlinx.coroutines.delay
import pb.Conversation

fun NoticeClickCoroutine(outerHolder: NoticeClickHandler2, chatMessage: Conversation.ChatMessage): suspend () -> Unit =
   click@{
      val activity = outerHolder.activity
      //埋点
      Analytics.track("click_message_notice",
         MessageLabelRequest(
            chatMessage.messageId,
            chatMessage.typeValue,
            chatMessage.contentText(activity),
            chatMessage.chatId,
            chatMessage.user.userId,
         ))

      activity.routeToTopTab(R.id.itemConversation)
      // An unknown chat id ends the handler after the tab switch, so no screen is pushed.
      val chat = activity.getChatViewModel().findChat(chatMessage.chatId) ?: return@click
      delay(160)
      activity.navigation.push(ChatSessionFragment.newInstance(chat))
   }
