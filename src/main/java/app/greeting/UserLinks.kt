package app.greeting

import app.api.user.UserInfo
import app.navigation.NavigationActivity
import app.navigation.Navigator
import app.user.detail.UserDetailFragment
import pub.fury.im.features.conversation.session.startChat

/** The discovery lists' one way to a user's detail screen. */
fun Navigator.openUserDetail(user: UserInfo) {
    navigateTo(UserDetailFragment.newInstance(user), null)
}

/** The discovery lists' one way to start a chat with a user: get or make the chat, then push its session. */
suspend fun Long.openChat(activity: NavigationActivity?) {
    startChat(this, activity)
}
