package app.chat.message.handler

import android.content.Context
import app.im.chat.CallNotifier
import conversation.session.ChatUserResolver

class OnCallClickCoroutine(private val fragment: MessageListFragment) {

    /**
     * Throws if mediaViewModel.value is null or not a CallNotifier, before openChat runs.
     */
    suspend operator fun invoke(context: Context) {
        ChatUserResolver.dependency.openChat(
            context,
            fragment.findParentNavigator(),
            fragment.mediaViewModel.value as CallNotifier,
            fragment.chatViewModel,
            fragment.chat
        )
    }
}
