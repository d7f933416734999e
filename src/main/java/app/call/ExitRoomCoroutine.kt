package app.call

import conversation.session.ChatUserResolver

internal class ExitRoomCoroutine {
  suspend operator fun invoke() {
    ChatUserResolver.provider.clearSession()
  }
}
