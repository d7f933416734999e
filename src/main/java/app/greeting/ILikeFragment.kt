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
import app.init.detail.UserDetailFragment
import app.init.ilike.LoveAdapter
import app.love.LoveLoadMoreJob
import app.love.LoveViewModel
import app.login.LoginManager
import app.navigation.navigateTo
import app.ui.list.BaseListFragment
import app.ui.list.ItemSpacingDecoration
import app.util.dp
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import e.p.a.b.f.i
import kotlinx.coroutines.launch

class ILikeFragment : BaseListFragment() {

    /**
     * Fragment-scoped; the TownViewModel below is activity-scoped and so shared with the other
     * screens of the same activity.
     */
    private val viewModel: LoveViewModel by viewModels()
    private val userViewModel: TownViewModel by activityViewModels()

    override val layoutRes: Int = R.layout.fragment_i_like_new

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return LoveAdapter(LoveActionListener(this), CityClickListener(this))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemSpacingDecoration(0.dp(), 1, false)
    }

    override fun hideEmptyView() {
        view?.findViewById<RelativeLayout>(R.id.emptyView)?.visibility = View.GONE
    }

    override fun onRefresh(refreshLayout: i) {
        // Throws if the fragment is detached or no session id is stored, since both are forced
        // non-null.
        val sid = LoginManager.require(context!!).sid!!
        viewModel.viewModelScope.launch(block = LoveLoadMoreJob(viewModel, sid))
    }

    override fun onLoadMore(refreshLayout: i) {
        viewModel.refresh(LoginManager.require(context!!).sid!!)
    }

    override fun showEmptyView() {
        view?.findViewById<RelativeLayout>(R.id.emptyView)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds only because createAdapter returns a LoveAdapter; changing that adapter
        // type throws ClassCastException here.
        val adapter = adapter as LoveAdapter

        adapter.setOnItemClickListener { _, _, data ->
            val navigator = findParentNavigator()
            // With no parent navigator the click does nothing.
            navigator?.navigateTo(UserDetailFragment.newInstance(data))
        }

        viewModel.resultData.observe(this, Observer {
            println("failure: $it")
            // The view is gone after onDestroyView; the lookup then yields null and the block is
            // skipped.
            val refreshLayout = this.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            refreshLayout?.apply {
                o(true)
                B(true)
            }
        })

        viewModel.itemsData.observe(this, Observer { items ->
            adapter.setItems(items)
            updateEmptyState(items.isEmpty())
            val refreshLayout = this.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            refreshLayout?.o(true)
        })
        // The initial load is requested after both observers are attached, so its result and any
        // failure reach them.
        viewModel.refresh(LoginManager.require(context!!).sid!!)
    }
}
