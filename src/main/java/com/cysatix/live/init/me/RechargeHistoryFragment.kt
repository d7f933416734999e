/*
 * Shows a list of purchase log entries for a chosen time period, with pull-to-refresh and a row of
 * four period tabs. Creating the view calls refreshData, which fetches the log for
 * FILTER_TYPES[filterIndex] and passes the index and the entries to ChargeHistoryController. The
 * controller builds a header model followed by one row model per entry. When a tab is picked, the
 * header's callback writes filterIndex and then fetches again, so filterIndex is the state shared
 * by the fetch and the list. The nested model and holder classes bind the four tab views and the
 * log row views.
 */
package com.cysatix.live.init.me

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.user.ChargeInfo
import app.api.user.ProfileApi
import app.history.model.ChargeHeaderModel
import app.history.model.ChargeHistoryModel
import app.history.model.RefreshLayoutAction
import app.resources.ResourceIds
import app.ui.gallery.ViewIds
import app.ui.list.BaseListFragment
import app.util.runSafely
import app.util.showError
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.Typed2EpoxyController
import com.cysatix.live.R
import com.cysatix.live.init.view.TitleLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import pub.fury.platform.ui.EmptyView

class RechargeHistoryFragment : BaseListFragment<RecyclerView.Adapter<*>>() {

    companion object {
        /**
         * The header passes a tab index, and that index is used directly as a position in this
         * list, so the order here must match the order of the tabs (type1 is "today", type4 is
         * "oneyear").
         */
        private val FILTER_TYPES = listOf("today", "thisweek", "thismonth", "oneyear")

        private val SELECTED_COLOR = Color.parseColor("#FFFC5954")
        private val UNSELECTED_COLOR = Color.parseColor("#FF999999")
    }

    override val layoutRes: Int = R.layout.fragment_charge_history

    /**
     * This resolves to 0 and stays in 0..3 as long as callbacks pass only tab indices.
     */
    private var filterIndex = FILTER_TYPES.indexOf("today")


    /**
     * The index is stored before refreshData runs because refreshData reads filterIndex to pick
     * the query string.
     */
    private val controller = ChargeHistoryController { filterIndex = it ;refreshData() }

    override fun createAdapter() = controller.adapter

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    /**
     * A Left result shows the error and hands RefreshLayoutAction.INSTANCE to withRefreshLayout. A
     * Right result treats a null body or a null history as an empty list and rebuilds the
     * controller. It then finishes the refresh spinner and shows EmptyView only when there are no
     * entries. For example, zero entries gives just the header row with the empty view visible.
     */
    fun refreshData() {
        runOnUi {
            runSafely { ProfileApi.getInstance().getPurchaseLog(this, FILTER_TYPES[filterIndex]) }.let { result ->
                if (result.isLeft) {
                    result.left.showError()
                    withRefreshLayout(RefreshLayoutAction.INSTANCE)
                }
                if (result.isRight) {
                    val data = result.right?.history ?: emptyList()
                    controller.setData(filterIndex, data)

                    val isEmpty = data.isEmpty()
                    view?.findViewById<SmartRefreshLayout>(ViewIds.smartRefresh)?.finishRefresh()
                    view?.findViewById<EmptyView>(ResourceIds.emptyView)?.run {
                        visibility = if (isEmpty) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // configure the pull-to-refresh layout
        requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRefresh)?.run {
            // Paging is off and onLoadMore does nothing, so each fetch replaces the whole list.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }

        requireView().findViewById<TitleLayout>(ResourceIds.titleLayout)
            .setNavigationOnClickListener { onBackPressed() }

        //开启第一次
        refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    class ChargeHistoryController(val onTypeChange: (type: Int) -> Unit) :
        Typed2EpoxyController<Int, List<ChargeInfo>?>() {

        /**
         * The header is always built first, even when data is null. Each row is keyed by its entry
         * id so Epoxy can diff the rows, and time1 and time2 are shown as two lines.
         */
        override fun buildModels(selectedType: Int, data: List<ChargeInfo>?) {
            ChargeHeaderModel().
            setText("header").
            setType(selectedType).
            setOnTypeChanged {
                onTypeChange(it)
            }
                .addTo(this)

            data?.forEach {
                ChargeHistoryModel()
                    .ids(it.id)
                    .setTitleStr(it.description)
                    .setLogTime(it.time1+"\n"+it.time2)
                    .setMoneyStr(it.money)
                    .setType(it.type)
                    .addTo(this)
            }
        }
    }

    abstract class TypeFilterModel : EpoxyModelWithHolder<TypeFilterHolder>() {

        @EpoxyAttribute
        @JvmField
        var type: Int = 0

        @EpoxyAttribute
        @JvmField
        var onTypeChanged : ((Int)->Unit)? = null

        override fun bind(holder: TypeFilterHolder) {
            // The stored type is painted first. A click highlights the tapped tab at once, without
            // waiting for a rebuild, and then reports its position (0..3) to the callback.
            updateSelection(holder, type)
            listOf(holder.type1, holder.type2,holder.type3,holder.type4).forEachIndexed { index, view ->
                view.setOnClickListener {
                    updateSelection(holder, index)
                    onTypeChanged?.invoke(index)
                }
            }
        }

        /**
         * Exactly one tab is selected when newIndex is in 0..3; any other value leaves all four
         * tabs unselected and grey.
         */
        fun updateSelection(holder: TypeFilterHolder, newIndex: Int) = with(holder) {
            listOf(holder.type1, holder.type2, holder.type3, holder.type4).forEachIndexed { index, view ->
                if (index == newIndex) {
                    view.isSelected = true
                    view.setTextColor(SELECTED_COLOR)
                } else {
                    view.isSelected = false
                    view.setTextColor(UNSELECTED_COLOR)
                }
            }
        }
    }

    class TypeFilterHolder : EpoxyHolder() {
        lateinit var type1: TextView
        lateinit var type2: TextView
        lateinit var type3: TextView
        lateinit var type4: TextView
        /**
         * All four ids must exist in the inflated layout, because reading a lateinit field before
         * bindView has set it throws.
         */
        override fun bindView(view: View) {
            type1 = view.findViewById(R.id.type1)
            type2 = view.findViewById(R.id.type2)
            type3 = view.findViewById(R.id.type3)
            type4 = view.findViewById(R.id.type4)
        }
    }

    abstract class ChargeLogModel : EpoxyModelWithHolder<ChargeLogHolder>() {

        @EpoxyAttribute
        @JvmField
        var type : String? = null

        @EpoxyAttribute
        @JvmField
        var titleStr: String? = null

        @EpoxyAttribute
        @JvmField
        var moneyStr: String? = null

        @EpoxyAttribute
        @JvmField
        var logTime : String? = null

        override fun bind(holder: ChargeLogHolder) {
            holder.title.text = titleStr
            holder.time.text = logTime

            // Only the exact string "coin" gets the coin icon and label; any other value,
            // including null, is shown as VIP.
            when (type) {
                "coin" -> {
                    holder.icon.setImageResource(R.drawable.ic_charge_log_icon_coin)
                    holder.tvType.text = "Coins"
                }
                else -> {
                    holder.icon.setImageResource(R.drawable.ic_charge_log_icon_vip)
                    holder.tvType.text = "VIP"
                }
            }

            holder.money.text = moneyStr
        }
    }

    class ChargeLogHolder : EpoxyHolder() {
        lateinit var time: TextView
        lateinit var title: TextView
        lateinit var money: TextView
        lateinit var icon: ImageView
        lateinit var tvType: TextView
        override fun bindView(view: View) {
            time = view.findViewById(R.id.time)
            icon = view.findViewById(R.id.icon)
            money = view.findViewById(R.id.money)
            title = view.findViewById(R.id.title)
            tvType = view.findViewById(R.id.tvType)
        }
    }

}
