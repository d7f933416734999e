/*
 * Shows a refreshable, paged friend list. Its rows come from a ConversationViewModel held in this
 * fragment's own store, while an IMViewModel comes from the hosting activity's store. When the
 * view is created it wires up the empty view, the optional toolbar and row clicks, observes state
 * and items, and then starts a refresh. Pull-to-refresh and load-more are passed on to the view
 * model, and item changes reach the adapter through FriendsListObserver. Views are looked up
 * through a per-fragment id cache, which is cleared when the view is destroyed.
 */
package app.friends

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.api.user.UserInfo
import app.im.chat.IMViewModel
import app.greeting.openUserDetail
import app.ui.list.BaseListFragment
import app.ui.list.ItemClickListenerAdapter
import app.ui.list.ItemSpacingDecoration
import app.util.dp
import com.cysatix.live.R
import com.cysatix.live.init.ui.home.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class FriendsFragment : BaseListFragment<ConversationAdapter>() {
    override val layoutRes = R.layout.fragment_who_is_friend

    // Scoped to this fragment's own view model store
    val friendsViewModelLazy = createViewModelLazy(
        ConversationViewModel::class,
        ViewModelStoreProducer(
            FragmentOwnerGetter(this)
        )
    )

    // Shared with the hosting activity
    val userViewModelLazy = createViewModelLazy(
        IMViewModel::class,
        ViewModelStoreProducer(
            {
                // requireActivity runs only when the lazy is first read, so reading the
                // IMViewModel before the fragment is attached throws.
                requireActivity()
            }
        )
    )
    /**
     * Delegates to friendsViewModelLazy, so the ConversationViewModel is created on first access.
     */
    val viewModel by friendsViewModelLazy

    /**
     * Maps a view id to the looked-up view; it stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun initViews() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null)viewCache = HashMap<Int,View?>()
        var result = viewCache!![id]
        // A cached null also lands here, so an id missing from the layout is searched again on
        // every call.
        if (result ==null){
            // With no view yet, or after it is gone, returns null and caches nothing.
            val root = view ?: return null
            result = root.findViewById(id)
            viewCache!![id] = result
        }
        return result
    }
    /**
     * Each row gets a FriendsActionListener, whose click opens a chat with that row's user.
     */
    override fun createAdapter() = ConversationAdapter(FriendsActionListener(this))

    override fun createItemDecoration() =
        ItemSpacingDecoration(0.dp(), 1, false)

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Runs in the view model's scope, so the load outlives this view, and it waits on the view
        // model's mutex inside LoadMoreCoroutine.
        viewModel.viewModelScope.launch {
            LoadMoreCoroutine(viewModel).run()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.launchRefresh()
    }

    override fun showEmptyView() {
        (findCachedView(R.id.emptyView) as LinearLayout?)?.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        (findCachedView(R.id.emptyView) as LinearLayout?)?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.emptyView) as LinearLayout).setOnClickListener {
            runOnUi {
                (activity as? MainActivity)?.routeToTopTab(R.id.itemNearby)
            }
        }
        // Missing arguments and a missing key both mean the title bar stays hidden.
        val showTitleBar = arguments?.getBoolean("showTitleBar") ?: false
        if (showTitleBar) {
            (findCachedView(R.id.toolBar) as Toolbar).visibility = View.VISIBLE
            (findCachedView(R.id.toolBar) as Toolbar).setNavigationOnClickListener {
                onBackPressed()
            }
        } else {
            (findCachedView(R.id.toolBar) as Toolbar).visibility = View.GONE
        }
        val friendsAdapter = adapter as ConversationAdapter
        // Sets the adapter's itemClickListener, which opens the user detail through the parent
        // navigator; this is separate from the FriendsActionListener given at creation.
        friendsAdapter.itemClickListener = ItemClickListenerAdapter {
            _,_,data ->
            findParentNavigator()?.openUserDetail(data as UserInfo)
        }
        // Whatever state arrives, both the refresh and load-more indicators are stopped.
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            println("failure: $it")
            (findCachedView(R.id.smartRefresh) as SmartRefreshLayout?)?.apply {
                finishRefresh()
                finishLoadMore(true)
            }
        })
        viewModel.itemsLiveData.observe(viewLifecycleOwner, FriendsListObserver(this,friendsAdapter))
        // The first load starts again each time the view is recreated.
        viewModel.launchRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears cached views of the destroyed hierarchy so that a new view is looked up fresh.
        initViews()
    }


}
