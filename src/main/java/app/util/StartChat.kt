package app.util

import app.chat.ChatSessionFragment
import app.im.chat.openChatAwait
import app.navigation.NavigationActivity

/** Opens the chat session with the user; a failure is shown as a toast. */
suspend fun startChat(userId: Long, activity: NavigationActivity?) {
    openChatAwait(userId, activity, null)
        .onLeft { it.showToast() }
        .onRight { activity?.navigator?.navigateTo(ChatSessionFragment.newInstance(it)) }
}
