/*
 * Lists users from a fragment-scoped LoveViewModel whose requests are keyed by the login session
 * id. Refresh and load-more both read the sid from LoginManager and call into the view model.
 * onViewCreated registers observers on itemsData and resultData first and then starts the first
 * refresh. Each itemsData emission replaces the adapter items, toggles the emptyView overlay and
 * stops both spinners, while resultData only stops the spinners. Tapping an item opens that user's
 * detail through the parent navigator.
 */
package app.greeting

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.user.UserInfo
import app.love.LikeMeAdapter
import app.love.loadMore
import app.love.LoveViewModel
import app.login.LoginManager
import app.navigation.navigateTo
import app.ui.list.BaseListFragment
import app.ui.list.ItemSpacingDecoration
import app.util.dp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class ILikeFragment : BaseListFragment<LikeMeAdapter>() {

    val viewModel: LoveViewModel by viewModels()
    val userViewModel: TownViewModel by activityViewModels()

    override val layoutRes: Int = R.layout.fragment_i_like_new

    override fun createAdapter(): LikeMeAdapter {
        return LikeMeAdapter(LoveActionListener(this), CityClickListener(this))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemSpacingDecoration(0.dp(), 1, false)
    }

    override fun hideEmptyView() {
        view?.findViewById<RelativeLayout>(R.id.emptyView)?.visibility = View.GONE
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Both !! throw if the fragment is detached or no session id exists, so load-more needs a
        // logged-in user.
        val sid = LoginManager.require(context!!).getSid()!!
        // loadMore runs in viewModelScope, so it survives loss of the view; its items come back
        // through itemsData.
        viewModel.viewModelScope.launch { viewModel.loadMore(sid) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh(LoginManager.require(context!!).getSid()!!)
    }

    override fun showEmptyView() {
        view?.findViewById<RelativeLayout>(R.id.emptyView)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = adapter as LikeMeAdapter

        // The cast throws if an item is not a UserInfo; a missing parent navigator makes the tap
        // do nothing.
        adapter.setOnItemClickListener { _, _, data ->
            val navigator = findParentNavigator()
            navigator?.openUserDetail(data as UserInfo)
        }

        // Only stops the spinners; the list and empty state stay as they were before the failure.
        viewModel.resultData.observe(viewLifecycleOwner, Observer {
            println("failure: $it")
            val refreshLayout = this.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            refreshLayout?.apply {
                finishLoadMore(true)
                finishRefresh(true)
            }
        })

        viewModel.itemsData.observe(viewLifecycleOwner, Observer { items ->
            adapter.setItems(items)
            // An empty result routes through the base class to showEmptyView, and a non-empty one
            // to hideEmptyView.
            updateEmptyState(items.isEmpty())
            val refreshLayout = this.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
        })
        // Runs after both observers are registered, so the first result or failure also ends the
        // loading state.
        viewModel.refresh(LoginManager.require(context!!).getSid()!!)
    }
}
