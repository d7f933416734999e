/*
 * Shows a two-column grid of users held by the activity-scoped TownViewModel, so the list outlives
 * this fragment's view and is shared with any fragment of the same activity that asks for it the
 * same way. Pull-to-refresh calls viewModel.onRefresh, and load-more runs TownLoadMoreCoroutine in
 * the view model's scope. Each userList emission stores the list in cities, may launch the
 * recommended-user coroutine and replaces the adapter items. Each userList or error emission also
 * calls finishLoading to stop the SmartRefreshLayout spinners. The companion helpers take the
 * fragment as an explicit argument instead of using this.
 */
package app.greeting

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.user.UserInfo
import app.home.ui.RecommendUserDialog
import app.home.ui.RecommendUserShowCoroutine
import app.location.LocationHelper
import app.navigation.NavigationActivity
import app.ui.list.BaseListFragment
import app.ui.list.ItemSpacingDecoration
import app.util.dp
import app.util.sharedPreferences
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.varunest.sparkbutton.SparkButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CityListFragment : BaseListFragment<CityAdapter>() {

    val viewModel: TownViewModel by activityViewModels()

    /**
     * Hands off to the companion helper and returns the Job it starts, so the greeting coroutine
     * can be tracked or cancelled by the caller.
     */
    fun onGetLocation(location: Location?, user: UserInfo, button: SparkButton) = launchUserLocation(this, location, user, button)

    override fun createAdapter(): CityAdapter {
        val adapter = CityAdapter()
        // Both listeners get this fragment, so a click handler can reach the view model and the
        // companion helpers.
        adapter.setOnItemClickListener(UserItemClickAction(this))
        adapter.listener = GreetLocationClickListener(this)
        return adapter
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemSpacingDecoration(8.dp(), 2, true)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // context!! throws if the fragment is not attached when the layout manager is built.
        return GridLayoutManager(context!!, 2)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        println("on city list load more")
        // The coroutine lives in viewModelScope, not a view-bound scope, so destroying the view
        // does not cancel a page load that is already running.
        viewModel.viewModelScope.launch { TownLoadMoreCoroutine(viewModel).run() }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.onRefresh()
    }

    /**
     * Holds the last list seen, from the initial seed or the latest emission, and stays null until
     * the view model has a value.
     */
    var cities: List<UserInfo>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Padding is set only when the layout contains smartRefresh; otherwise nothing happens.
        view.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.let {
            val padding = 8.dp()
            it.setPadding(padding, padding, padding, padding)
        }

        // Seeds the adapter with the current value before observing, so cached users show at once;
        // a null value becomes an empty list.
        val adapter = adapter as CityAdapter
        val list = viewModel.userList.value
        cities = list
        adapter.setItems(list ?: emptyList<UserInfo>())

        // distinctUntilChanged drops an error equal to the previous one, so a repeated identical
        // failure does not run finishLoading again.
        viewModel.error.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            println("failure:$it")
            finishLoading(this)
        })

        viewModel.userList.observe(viewLifecycleOwner, Observer {
            cities = it
            // With no cached location, latitude and longitude are both passed on as null.
            val location = LocationHelper.getCachedLocation()
            val navigationActivity = activity as? NavigationActivity
            // Offer recommended users unless disabled in preferences or the dialog is already up
            if (navigationActivity != null &&
                !navigationActivity.sharedPreferences().getBoolean("showRecommendUser", false)
            ) {
                val latitude = location?.latitude
                val longitude = location?.longitude
                // Prevents stacking a second recommendation dialog on top of one already on the
                // navigator, since every emission reaches this point.
                if (!navigationActivity.navigator.hasFragment(RecommendUserDialog::class.java)) {
                    navigationActivity.runOnUi(
                        RecommendUserShowCoroutine(navigationActivity, latitude, longitude)
                    )
                }
            }
            adapter.setItems(it)
            // Ends both refresh and load-more, whichever one started the request.
            finishLoading(this)
        })
    }

    companion object {
        fun launchUserLocation(
            fragment: CityListFragment,
            location: Location?,
            user: UserInfo,
            button: SparkButton,
        ): Job {
            // The receiver of the runOnUi lambda becomes the first argument of the greeting
            // coroutine.
            return fragment.runOnUi { getLocationGreetingCoroutine(this, fragment, user, location, button) }
        }

        /**
         * Does nothing once the view is destroyed, because view is then null; both finish calls
         * report success.
         */
        fun finishLoading(cities: CityListFragment) {
            val refreshLayout =
                cities.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            refreshLayout?.apply {
                finishLoadMore(true)
                finishRefresh(true)
            }
        }
    }
}
