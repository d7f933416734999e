/*
 * Shows nearby users from NearbyDataViewModel's usersLive in a RecyclerView, starts the location
 * flow once the view exists, and reports the display when picked as a page. Row taps open a chat
 * or run AddFriendCoroutine, depending on the listener. TownViewModel is shared at activity scope.
 */
package app.nearby

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.api.user.UserInfo
import app.greeting.openChat
import app.coins.RechargeCoinsFragment
import app.greeting.TownViewModel
import app.home.ui.EmptyParams
import app.home.ui.HomeFragment
import app.love.LikeMeAdapter
import app.love.LikeMeHolder
import app.navigation.NavigationActivity
import app.navigation.NavigationFragment
import com.cysatix.live.R

class NearbyFragment : NavigationFragment(), HomeFragment.SelectionListener {

    override val layoutRes = R.layout.fragment_nearby_new

    /**
     * Scoped to the activity, so the same instance is shared with other fragments there, while
     * nearbyModel below lives only as long as this fragment.
     */
    val townModel by activityViewModels<TownViewModel>()

    val nearbyModel by viewModels<NearbyDataViewModel>()

    private val adapter = LikeMeAdapter(object : LikeMeHolder.OnLikeItemListener {
        override fun onItemClick(index: Int, data: UserInfo, holder: LikeMeHolder) {
            runOnUi {
                // as? yields null when the host is not a NavigationActivity, and openChat then
                // receives that null.
                data.userId.openChat(activity as? NavigationActivity)
            }
        }
    }, object : LikeMeHolder.OnLikeItemListener {
        override fun onItemClick(index: Int, data: UserInfo, holder: LikeMeHolder) {
            runOnUi(AddFriendCoroutine(this@NearbyFragment, data))
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvRecharge).setOnClickListener {
            runOnUi {
                findParentNavigator()?.navigateAwait(RechargeCoinsFragment())
            }
        }
        view.findViewById<RecyclerView>(R.id.recyc).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recyc).layoutManager = LinearLayoutManager(activity)
        runOnUi { TryStartWithLocationAction(this@NearbyFragment).run(this) }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and
        // notifyDataSetChanged redraws every row after each list change.
        nearbyModel.usersLive.observe(viewLifecycleOwner) {
            if (null != it) {
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPageSelected(integer: Int?) {
        println("NearbyFragment.onPageShow=$integer")
        // Only a null page value tracks view_nearby and runs ReportNearbyDisplayCoroutine, while
        // other values are just printed.
        if (null == integer) {
            Analytics.track("view_nearby", EmptyParams.instance)
            runOnUi(ReportNearbyDisplayCoroutine(this))
        }
    }
}
