/*
 * Reads clicked views from the actor's channel, one click at a time. Each click cancels any
 * pending callJob and logs an answer event. It then calls tryConnectCall if the provider already
 * reports connected; otherwise it fetches the chat info and checks again inside that callback.
 * After 500 ms it makes the float button clickable again if allowed.
 */
package app.call

import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import conversation.session.ChatTargetParams
import conversation.session.ChatUserResolver
import conversation.session.fetchChatInfo
import conversation.session.clearSession
import app.res.drawable.StringIds
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay
import app.util.showToast

suspend fun CallReceiveDialog.answerClickCoroutine(
  flow: ActorScope<View>,
  chatFloatButton: View,
  chatFloatButtonIsClickable: Boolean
) {
  for (clicked in flow.channel) {
    // Every view sent into the channel must be a TextView, or this cast throws.
    val v = clicked as TextView
    callJob?.cancel()
    Analytics.track("answer_call_receive", ChatTargetParams(chatMessage.chatId, chatMessage.user.userId))

    when (ChatUserResolver.provider.observeConnected().value) {
      true  -> tryConnectCall(v.context)
      else  -> {
        // Not connected yet: fetch the chat info, then retry once the session is refreshed
        ChatUserResolver.provider.fetchChatInfo(v.context, parentCallbacks)?.runOnRightAsync {
          ChatUserResolver.provider.clearSession()
          when (ChatUserResolver.provider.observeConnected().value) {
            true  -> {
              showToast(StringIds.charge_vip_ok_in_call_receive)
              tryConnectCall(v.context)
            }
            else  -> {
              showToast(StringIds.charge_vip_failed_in_call_receive)
            }
          }
        }
      }
    }

    delay(500)
    if (chatFloatButtonIsClickable) {
      chatFloatButton.isClickable = true
    }
  }
}
