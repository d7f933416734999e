/*
 * Suspending callable that runs clearSession on ChatUserResolver's provider.
 */
package app.call

import conversation.session.ChatUserResolver
import conversation.session.clearSession

internal class ExitRoomCoroutine {
  suspend operator fun invoke() {
    ChatUserResolver.provider.clearSession()
  }
}
