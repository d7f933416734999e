/*
 * Suspends the caller while the provider's openChat runs with the fragment's navigator, view
 * models and chat. The caller continues once openChat returns a result or resumes the
 * continuation.
 */
package app.chat.message.handler

import android.content.Context
import app.im.chat.CallNotifier
import conversation.session.ChatUserResolver
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class OnCallClickCoroutine(private val fragment: MessageListFragment) : suspend Context.() -> Unit {

    override suspend fun invoke(context: Context) {
        suspendCoroutineUninterceptedOrReturn<Unit> { cont -> ChatUserResolver.provider.openChat(
            context,
            fragment.findParentNavigator(),
            fragment.mediaViewModel,
            fragment.chatViewModel,
            fragment.chat, cont
        ) }
    }
}
