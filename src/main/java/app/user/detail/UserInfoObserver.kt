package app.user.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.api.user.UserDetail
import app.api.user.UserInfo
import com.cysatix.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor

class UserInfoObserver(private val fragment: UserDetailFragment) : Observer<UserDetail> {
    override fun onChanged(userInfo: UserDetail) {
        // Builds a UserInfo from the detail; region and weight are not part of it, so they are set
        // below.
        fragment.bindUserInfo(
            data = UserInfo(
                userInfo.userId, userInfo.nickname, userInfo.avatar, userInfo.gender, userInfo.age,
                userInfo.birthday, userInfo.signature, userInfo.isFriend, userInfo.isFollowing, userInfo.level,
                userInfo.vipLevel, userInfo.height, userInfo.constellation, userInfo.country,
                albums = userInfo.albums
            )
        )
        fragment.findViewById<TextView>(R.id.location).text = userInfo.region
        val weightView = fragment.findViewById<TextView>(R.id.weight)
        // Null and empty weight both hide the view, so no blank label is left.
        if (userInfo.weight.isNullOrEmpty()) {
            weightView.visibility = View.GONE
        } else {
            weightView.text = userInfo.weight
            fragment.findViewById<TextView>(R.id.weight).visibility = View.VISIBLE
        }
        fragment.bindInterests(list = userInfo.getInterestList())
        fragment.bindImpressions(items = userInfo.getImpressionList())
        val contactView = fragment.findViewById<LinearLayout>(R.id.contact)
        // The contact view may be absent, in which case no listener is set.
        contactView?.let { v ->
            val clickable = true
            val clickView = v
            // Clicks are queued into a conflated actor so only one is handled at a time.
            val channel = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                contactCoroutine(this.channel.iterator(), fragment, clickable, clickView, userInfo)
            }
            // Each onChanged starts a new actor and sets a new listener, so clicks use the latest
            // detail.
            v.setOnClickListener(ContactClickListener(clickView = clickView, clickable = clickable, channel = channel, targetView = v))
        }
    }
}
