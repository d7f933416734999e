/*
 * Lists entries from a fragment-scoped LoveMeViewModel in a single column with no spacing, using
 * ConversationAdapter with separate action and item click listeners. Refresh calls
 * viewModel.refresh directly, and load-more calls the loadMore extension in viewModelScope.
 * onViewCreated wires the observers and then starts the first refresh. itemsLiveData replaces the
 * items, updates the emptyView overlay and ends both spinners, while errorLiveData only ends the
 * spinners.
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
import app.likeme.loadMore
import app.likeme.ConversationAdapter
import app.likeme.LoveMeViewModel
import app.navigation.navigateTo
import app.ui.list.BaseListFragment
import app.ui.list.ItemSpacingDecoration
import app.util.dp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class LikeMeFragment : BaseListFragment<ConversationAdapter>() {

    val viewModel: LoveMeViewModel by viewModels()
    val userViewModel: TownViewModel by activityViewModels()

    override val layoutRes: Int = R.layout.fragment_who_like_me_new

    override fun createAdapter(): ConversationAdapter {
        // ActionClickListener and ConversationClickListener both get this fragment, separate from
        // the row click set in onViewCreated.
        return ConversationAdapter(ActionClickListener(this), ConversationClickListener(this))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemSpacingDecoration(0.dp(), 1, false)
    }

    override fun hideEmptyView() {
        view?.findViewById<RelativeLayout>(R.id.emptyView)?.visibility = View.GONE
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Running in viewModelScope means leaving the screen does not cancel an in-flight page
        // load.
        viewModel.viewModelScope.launch { loadMore(viewModel) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun showEmptyView() {
        view?.findViewById<RelativeLayout>(R.id.emptyView)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = adapter as ConversationAdapter

        // A row click casts its data to UserInfo, which throws for any other type, and does
        // nothing without a parent navigator.
        adapter.setOnItemClickListener { _, _, data ->
            val navigator = findParentNavigator()
            navigator?.openUserDetail(data as UserInfo)
        }


        // A failure leaves the current items and empty state untouched and only releases the
        // refresh and load-more indicators.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            println("failure: $it")
            val refreshLayout = this.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            refreshLayout?.apply {
                finishLoadMore(true)
                finishRefresh(true)
            }
        })

        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { items ->
            adapter.setItems(items)
            // Passes emptiness to the base class, which toggles emptyView through the two
            // overrides above.
            updateEmptyState(items.isEmpty())
            val refreshLayout = this.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
        })
        // Starts loading only after both observers are attached, so the first response is never
        // missed.
        viewModel.refresh()
    }
}
