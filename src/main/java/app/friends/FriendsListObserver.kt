/*
 * Puts each new friends list into the adapter, updates the empty state, stops both refresh
 * indicators, then sends a heartbeat through FriendsListRefreshCoroutine inside runOnUi.
 */
package app.friends

import androidx.lifecycle.Observer
import app.api.user.UserInfo
import com.cysatix.live.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FriendsListObserver(
    private val f: FriendsFragment,
    private val adapter: ConversationAdapter
) : Observer<List<UserInfo>> {

    override fun onChanged(value: List<UserInfo>?) {
        // A null list throws here before the adapter is touched.
        value!!
        adapter.setItems(value)
        f.updateEmptyState(value.isEmpty())
        (f.findCachedView(R.id.smartRefresh) as SmartRefreshLayout?)?.finishLoadMore(true)
        (f.findCachedView(R.id.smartRefresh) as SmartRefreshLayout?)?.finishRefresh(true)
        f.runOnUi {
            FriendsListRefreshCoroutine(f).run(this)
        }
    }
}
