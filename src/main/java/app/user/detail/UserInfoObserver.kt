/*
 * Binds each new rich user info to the detail screen: the basic fields through bindUserInfo, then
 * region, weight, interests and impressions. Finally it wires the contact view to an actor on the
 * main dispatcher that runs contactCoroutine with this userInfo.
 */
package app.user.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.api.user.UserInfo
import app.api.user.UserInfoRich
import com.cysatix.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor

class UserInfoObserver(private val fragment: UserDetailFragment) : Observer<UserInfoRich> {
    override fun onChanged(userInfo: UserInfoRich) {
        // Copies the ten fields shared with UserInfo into a plain UserInfo.
        fragment.bindUserInfo(
            info = UserInfo(
                userInfo.userId, userInfo.nickname, userInfo.avatarUrl, userInfo.sex, userInfo.age,
                userInfo.online, userInfo.height, userInfo.isFriend, userInfo.isLike, userInfo.isVip
            )
        )
        fragment.findViewById<TextView>(R.id.location).text = userInfo.region
        val weightView = fragment.findViewById<TextView>(R.id.weight)
        // A null or empty weight hides the label instead of showing it blank.
        if (userInfo.weight.isNullOrEmpty()) {
            weightView.visibility = View.GONE
        } else {
            weightView.text = userInfo.weight
            fragment.findViewById<TextView>(R.id.weight).visibility = View.VISIBLE
        }
        fragment.bindInterests(list = userInfo.getInterestList())
        fragment.bindImpressions(list = userInfo.getImpressionList())
        val contactView = fragment.findViewById<LinearLayout>(R.id.contact)
        // Each change creates a new actor and listener, so contact clicks use the latest userInfo.
        contactView?.let { v ->
            val clickable = true
            val clickView = v
            // Clicks are queued into a conflated actor so only one is handled at a time.
            val channel = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                // contactCoroutine re-enables clickView after each click, which pairs with the
                // listener that disables it.
                contactCoroutine(this.channel.iterator(), fragment, clickable, clickView, userInfo)
            }
            // clickView and targetView are both the contact view, so the view disables itself and
            // is also the event that gets sent.
            v.setOnClickListener(ContactClickListener(clickView = clickView, clickable = clickable, channel = channel, targetView = v))
        }
    }
}
