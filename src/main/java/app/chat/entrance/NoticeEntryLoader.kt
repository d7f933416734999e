/*
 * Starts a customer service chat, passing the owner's activity cast to NavigationActivity, or null
 * when it is not one.
 */
package app.chat.entrance

import app.navigation.NavigationActivity
import pub.fury.im.features.conversation.session.startCustomerServiceChat

class NoticeEntryLoader(private val owner: NoticeEntryFragment) {
    suspend fun load() {
        val fragmentActivity = owner.activity
        val navigationActivity = fragmentActivity as? NavigationActivity
        startCustomerServiceChat(navigationActivity)
    }
}
