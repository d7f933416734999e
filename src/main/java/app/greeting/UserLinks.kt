package app.greeting

import app.api.user.UserInfo
import app.navigation.NavigationActivity
import app.navigation.Navigator
import pub.fury.im.features.conversation.session.startChat

/**
 * The discovery lists' one way to a user's detail screen (app/user/detail, which joins the build
 * with the profile issue: `navigateTo(UserDetailFragment.newInstance(user))`).
 */
fun Navigator.openUserDetail(user: UserInfo) {
}

/**
 * The discovery lists' one way to start a chat with a user (the chat session issue's start chat
 * joins here: get or make the chat, then push its session).
 */
suspend fun Long.openChat(activity: NavigationActivity?) {
    startChat(this, activity)
}
