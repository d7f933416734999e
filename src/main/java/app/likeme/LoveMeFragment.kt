/*
 * Shows a pageable, pull-to-refresh list of users from LoveMeViewModel in a ConversationAdapter.
 * onViewCreated styles the toolbar and list, sends item clicks to the user detail screen, and
 * subscribes to the view model's item and error LiveData before starting the first refresh.
 * Refresh and load-more gestures are passed on to the view model. Each item or error emission ends
 * both the refresh and load-more indicators, so whichever one is running stops.
 */
package app.likeme

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.AppIds
import app.api.user.UserInfo
import app.greeting.TownViewModel
import app.greeting.openUserDetail
import app.ui.gallery.ViewIds
import app.ui.list.BaseListFragment
import app.ui.list.ItemSpacingDecoration
import app.util.DisplayUtils
import com.cysatix.live.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class LoveMeFragment : BaseListFragment<ConversationAdapter>() {

    /**
     * Scoped to this fragment, so the list state lasts as long as the fragment, not the activity.
     */
    private val likeMeViewModel: LoveMeViewModel by viewModels()

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    val townViewModel: TownViewModel by activityViewModels()

    override fun createAdapter(): ConversationAdapter {
        val itemListener = ConversationItemListener(this)
        val actionListener = LikeActionListener(this)
        // LikeActionListener handles the adapter's item action and opens a chat.
        // ConversationItemListener handles the other item callbacks.
        return ConversationAdapter(actionListener, itemListener)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val spacing = DisplayUtils.dp(4)
        return ItemSpacingDecoration(spacing, 1, false)
    }

    override val layoutRes: Int get() = R.layout.fragment_who_like_me

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val viewModel = getViewModel()
        // Runs in the view model's scope rather than the fragment's, so the load is not cancelled
        // along with the fragment's view.
        viewModel.viewModelScope.launch { loadMore(viewModel) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getViewModel().refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(AppIds.toolBar).apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView?.apply {
            // With 8 dp padding and clipping turned off, items and their decorations can draw into
            // the padded edge while the list scrolls.
            val padding = DisplayUtils.dp(8f)
            setPadding(padding, padding, padding, padding)
            clipChildren = false
            clipToPadding = false
        }
        // Throws ClassCastException if the base class's adapter is not a ConversationAdapter.
        // createAdapter always returns one here.
        val adapter = adapter as ConversationAdapter
        adapter.setOnItemClickListener { _, _, data ->
            val navigator = findParentNavigator()
            // With no parent navigator, the click does nothing.
            if (navigator != null) {
                navigator.openUserDetail(data as UserInfo)
            }
        }
        // These observers use the view's lifecycle as owner, so they are removed with the view;
        // the null checks remain as a safeguard.
        getViewModel().errorLiveData.observe(viewLifecycleOwner, Observer { failure ->
            println("failure: ${failure}")
            // The fragment's view may already be gone when the result arrives
            val smartRefreshLayout = this.view?.findViewById<SmartRefreshLayout>(ViewIds.smartRefresh) ?: return@Observer
            // An error still closes both indicators and passes true to each, so neither is left
            // spinning.
            smartRefreshLayout.finishLoadMore(true)
            smartRefreshLayout.finishRefresh(true)
        })
        getViewModel().itemsLiveData.observe(viewLifecycleOwner, Observer { list ->
            val users = list as List<UserInfo>
            adapter.setItems(users)
            // updateEmptyState receives true only for an empty list.
            updateEmptyState(users.isEmpty())
            val smartRefreshLayout = this.view?.findViewById<SmartRefreshLayout>(ViewIds.smartRefresh) ?: return@Observer
            smartRefreshLayout.finishLoadMore(true)
            smartRefreshLayout.finishRefresh(true)
        })
        // Runs on every view creation, so coming back to the fragment reloads the list.
        getViewModel().refresh()
    }

    fun getViewModel(): LoveMeViewModel = likeMeViewModel
}
