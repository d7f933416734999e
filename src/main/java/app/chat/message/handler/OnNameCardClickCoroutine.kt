/*
 * Waits half a second, then turns the user info into the type the provider expects and pushes a
 * chat fragment for it.
 */
package app.chat.message.handler

import android.content.Context
import app.util.pb_user2api_user
import app.navigation.push
import conversation.session.ChatUserResolver
import kotlinx.coroutines.delay
import pb.User

class OnNameCardClickCoroutine(
    private val fragment: MessageListFragment,
    private val userInfo: User.UserInfo
) : suspend Context.() -> Unit {

    override suspend fun invoke(context: Context) {
        delay(500L)
        val parentNavigator = fragment.findParentNavigator()
        // Without a parent navigator, the click does nothing after the delay.
        if (parentNavigator != null) {
            val pb_user2api_user = userInfo.pb_user2api_user()
            parentNavigator.push(ChatUserResolver.provider.createChatFragment(pb_user2api_user))
        }
    }
}
