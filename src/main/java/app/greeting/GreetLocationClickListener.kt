/*
 * Handles the say-hi button in the nearby-people list, inside the fragment's runOnUi. For a
 * non-friend it logs an event and marks the user seen in the list. It then requests location and
 * hands the fix to the fragment. For a friend it logs a different event and opens the chat.
 */
package app.greeting

import com.cysatix.live.R
import com.varunest.sparkbutton.SparkButton
import app.analytics.Analytics
import app.api.user.UserInfo
import app.home.ui.FollowTargetParams
import app.home.ui.TargetUidParams
import app.location.LocationHelper
import app.navigation.NavigationActivity

/**
 * 附近的人在线页-打招呼点击事件
 *
 *  @property fragment 打招呼效果呈现Fragment
 */
class GreetLocationClickListener(
    private val fragment: CityListFragment
) : CityAdapter.OnSayHiClickListener {
    /**
     * Replaces the matching entry at its own index with a copy flagged seen. It assigns a new list
     * so observers get a fresh value. Example: [A, B, C] with B gives [A, B(seen), C]. A null list
     * or an absent user changes nothing.
     */
    private fun addToFirstSeenPos(info: UserInfo) {
        val value = fragment.viewModel.userList.value
        if (value != null) {
            val index = value.indexOfFirst { it.userId == info.userId }
            if (index != -1) {
                val asMutableList = value.toMutableList()
                val removed = asMutableList.removeAt(index)
                asMutableList.add(index, removed.copy(seen = true))
                fragment.viewModel.userList.value = asMutableList
            }
        }
    }


    override fun onSayHiClick(userInfo: UserInfo, sayHiButton: SparkButton) {
        // The receiver Context is captured so the location callback can still use it.
        fragment.runOnUi { val ctx = this
            if (!userInfo.isFriend) {
                Analytics.track("hi_local", TargetUidParams(userInfo.userId))

                addToFirstSeenPos(userInfo)

                LocationHelper.locate(ctx, ctx.getString(R.string.permission_location_match)) {
                    fragment.onGetLocation(it, userInfo, sayHiButton)
                }
            } else {
                Analytics.track("start_chat_local", FollowTargetParams(userInfo.userId))
                userInfo.userId.openChat(
                    fragment.activity as? NavigationActivity?
                )
            }
        }
    }
}
