/*
 * Shows notice groups in a refreshable list whose adapter comes from a NoticeEntryController. Item
 * taps and the official entry hand off to NoticeEntryOpener and NoticeEntryLoader on the UI
 * thread. refreshData fetches groups from ProfileApi, adds the custom-service chat's last message
 * text from IMViewModel, and pushes both into the controller. It runs when the view is created and
 * on each pull-to-refresh.
 */
package app.chat.entrance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.api.user.NoticeGroup
import app.api.user.ProfileApi
import app.config.ConfigManager
import app.im.chat.IMViewModel
import app.ui.R
import app.ui.list.BaseListFragment
import app.util.callApi
import app.im.chat.contentText
import app.util.runOnRightAsync
import app.util.toastError
import com.cysatix.live.init.ui.home.entrance.NoticeEntryController
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NoticeEntryFragment : BaseListFragment<RecyclerView.Adapter<*>>() {
    override fun createAdapter(): RecyclerView.Adapter<*> = controller.adapter

    private val controller = NoticeEntryController()

    /**
     * Scoped to the activity's view model store, so fragments of the same activity share this
     * IMViewModel.
     */
    val viewModel by createViewModelLazy(IMViewModel::class, { requireActivity().viewModelStore })

    private val liveData by lazy { MutableLiveData<Any>() }

    /**
     * Null until the first successful fetch, after which a missing noticeGroup becomes an empty
     * list.
     */
    private var notices: List<NoticeGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller.OnItemClick { _, notice -> runOnUi { NoticeEntryOpener(this@NoticeEntryFragment, notice).open() } }
        controller.OnOfficialPressed { runOnUi { NoticeEntryLoader(this@NoticeEntryFragment).load() } }
    }

    override fun onRefresh(refresh: RefreshLayout) {
        this.refreshData()
    }

    override fun onLoadMore(refresh: RefreshLayout) {
    }

    fun refreshData() = runOnUi {
        val context = this
        callApi { ProfileApi.getInstance().getNoticeGroup(it) }.apply {
            // Errors toast and end the refresh; the data below is set only on success.
            if (isLeft) left.toastError()
            if (isLeft) finishRefresh(false)
            runOnRightAsync { data ->
                notices = data?.noticeGroup.orEmpty()
                // custom stays null when no custom-service user id is configured, no chat with
                // that user is found, or that chat has no last message.
                val custom = ConfigManager.configSource?.customService?.userId?.let {
                    viewModel.findChatByUserId(it)
                }?.lastMessage?.let { it.contentText(context) }
                controller.setData(custom, notices)
                // The argument is true when the fetched list is null or empty, so zero groups
                // gives finishRefresh(true).
                finishRefresh(data?.noticeGroup.isNullOrEmpty())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.apply {
            // onLoadMore does nothing, so load-more is switched off and only pull-to-refresh is
            // used.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }
        refreshData()
    }
}
