/*
 * Builds the VIP charge screen from three parts: a header pager of charge styles with an indicator
 * and auto-scroll, a vertical list of payment buttons, and a flow of selectable VIP options. View
 * lookups go through a cache keyed by id, and that cache is emptied when the view is destroyed.
 * Each option's clicks travel through its own conflated actor into OptionClickCoroutine2, which
 * stores selectedOption and repaints the options through updateOptionSelection.
 * VipPaymentCoroutine later reads selectedOption and optionViews, whose order matches
 * getPaymentOptions. onCreate sets currentPage, and the pager is placed there before auto-scroll
 * starts.
 */
package app.vip.charge

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPagerMagican
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import com.cysatix.live.init.ui.home.MainActivity
import com.cysatix.live.init.view.TitleLayout
import app.resources.ResourceIds
import app.analytics.Analytics
import app.analytics.DisplayType
import app.analytics.ProductType
import app.coins.PaymentButtonAdapter
import app.config.ConfigManager
import app.config.VipSpec
import app.login.LoginManager
import app.navigation.Navigator
import app.navigation.NavigationFragment
import app.payment.ChargeStyle
import app.payment.ChargeUtils
import app.payment.ReportParams
import app.util.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor

/**
 * 充值 VIP 页面
 */
class ChargeVipFragment : NavigationFragment() {
    /**
     * Lazily created map from view id to found view. A cached null is looked up again on the next
     * call because the lookup only trusts non-null entries.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Pager position used to place the header and as the base for each auto-scroll step.
     */
    @JvmField
    var currentPage: Int = 0
    /**
     * The option currently chosen: either the default spec's view set during setup or the last
     * view handled by a click.
     */
    var selectedOption: View? = null
    val optionViews: ArrayList<ChargeVipOptionView> by lazy { ArrayListFactory() }

    override val layoutId: Int
        get() = R.layout.fragment_charge_vip

    /**
     * Returns null without caching when the fragment has no root view, so calls before the view
     * exists or after it is destroyed find nothing.
     */
    fun findChildView(id: Int): View? {
        var viewCache = viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }
        var view = viewCache[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /**
     * The option equal to view gets the selected background and every other option gets the
     * unselected one, so a view not in optionViews leaves all options unselected.
     */
    fun updateOptionSelection(view: View) {
        for (optionView in this.optionViews) {
            if (optionView == view) {
                if (optionView.spec.isDefault) {
                    optionView.findViewById<LinearLayout>(ResourceIds.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_selected_new)
                } else {
                    optionView.findViewById<LinearLayout>(ResourceIds.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_selected_new)
                }
            } else {
                if (optionView.spec.isDefault) {
                    optionView.findViewById<LinearLayout>(ResourceIds.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_unselect_new)
                } else {
                    optionView.findViewById<LinearLayout>(ResourceIds.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_unselect_new)
                }
            }
        }
    }

    // Users whose gender is not 1 (or unknown) get the VIP specs, the others the male options
    fun getPaymentOptions(): List<VipSpec> {
        return if (LoginManager.getInstance(requireContext()).userInfo?.sex != 1) {
            // Missing config yields an empty list, and then no options are built.
            ConfigManager.userConfig?.paymentGroup?.vipSpecs ?: emptyList()
        } else {
            ConfigManager.userConfig?.paymentGroup?.maleOptions ?: emptyList()
        }
    }

    /** Auto scroll runs while the page is resumed. */
    fun isAutoScrollEnabled(): Boolean = isResumed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: if VIP is at index 2 of the styles, currentPage becomes 3; if VIP is absent,
        // indexOf gives -1 and currentPage becomes 0. The +1 matches the WHO_LIKE_ME page that
        // onViewCreated puts at the front of the pager list.
        this.currentPage = ChargeUtils.getChargeStyles().indexOf(ChargeStyle.VIP) + 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A type argument of 1 replaces the title; a missing bundle or any other value keeps the
        // layout's title.
        if (arguments?.getInt("type", 0) == 1) {
            (findChildView(ResourceIds.titleLayout) as TitleLayout).setTitle(" Only VIP User Can Login")
        }
        (activity as? MainActivity)?.apply {
            hideNotice()
            hideNewMessage()
        }

        val configInfo = ConfigManager.userConfig?.paymentInfos ?: emptyList()
        val paymentButtonAdapter = PaymentButtonAdapter(configInfo)
        paymentButtonAdapter.onItemClick = PaymentRefreshHandler(this)

        val recyclerView = findChildView(ResourceIds.paymentRecyclerView) as RecyclerView?
        recyclerView?.apply {
            adapter = paymentButtonAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        Analytics.track(
            "view_charge", ReportParams(
                ProductType.Vip,
                DisplayType.Page,
                "VIP"
            )
        )

        // The pager list is the charge styles with WHO_LIKE_ME prepended and VIP appended. For
        // styles [A, VIP] it becomes [WHO_LIKE_ME, A, VIP, VIP], and i is the last index, 3, which
        // is handed to PagerLoopListener.
        val list = ChargeUtils.getChargeStyles().toMutableList()
        list.add(0, ChargeStyle.WHO_LIKE_ME)
        list.add(ChargeStyle.VIP)
        val i = list.size - 1
        val context = view.context
        // Creates the shared LoginManager when none exists yet, so the non-null assertion on the
        // next line holds.
        if (LoginManager.instance == null) {
            LoginManager.instance = LoginManager(context)
        }
        val userInfo = LoginManager.instance!!.userInfo
        // A user with no info counts as not female.
        val isNotFemale = userInfo == null || !userInfo.isFemale()
        val wlmAdapter = PaymentHeaderPagerAdapter(list, isNotFemale)
        (findChildView(ResourceIds.pager) as ViewPagerMagican).apply {
            adapter = wlmAdapter
            addOnPageChangeListener(PagerLoopListener(this@ChargeVipFragment, i))
            wlmAdapter.notifyDataSetChanged()
        }
        (findChildView(ResourceIds.indicator) as ViewPagerIndicator).apply {
            setViewPager(findChildView(ResourceIds.pager) as ViewPagerMagican)
        }
        (findChildView(ResourceIds.pager) as ViewPagerMagican).apply {
            // The pager is positioned at currentPage only after its adapter and indicator are
            // attached.
            currentItem = this@ChargeVipFragment.currentPage
        }
        // Auto-scroll starts only once the pager has both its adapter and its starting item.
        startAutoScroll()
        (findChildView(ResourceIds.titleLayout) as TitleLayout).setNavigationOnClickListener {
            resolveNavigator()?.popBackStack()
        }

        (findChildView(ResourceIds.optionsFlow) as FlowLayout?)?.let {
            val list = getPaymentOptions().toMutableList()
            // Clearing both the list and the flow keeps optionViews in step with the flow's
            // children when the view is rebuilt.
            optionViews.clear()
            (findChildView(ResourceIds.optionsFlow) as FlowLayout).removeAllViews()
            for (paymentOption in list) {
                // indexOf returns the first equal spec, so two equal specs share one colour
                // position.
                val index = list.indexOf(paymentOption)
                val optionView = ChargeVipOptionView((findChildView(ResourceIds.optionsFlow) as FlowLayout).context, paymentOption)
                // Clicks are handled one at a time; clicks during handling are conflated
                val clickActor = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                    // OptionClickCoroutine2 drains this actor's channel for as long as the actor
                    // lives.
                    OptionClickCoroutine2(optionView, true, this@ChargeVipFragment, list)(this)
                }
                optionView.setOnClickListener(ButtonClickOffer(optionView, true, clickActor, optionView))
                // Even positions get the first colour and odd positions the second, so the rows
                // alternate.
                if (index % 2 == 0) {
                    optionView.findViewById<RelativeLayout>(R.id.rl).setBackgroundResource(R.color.like_me_bg_one)
                } else {
                    optionView.findViewById<RelativeLayout>(R.id.rl).setBackgroundResource(R.color.like_me_bg_two)
                }
                optionViews.add(optionView)
                (findChildView(ResourceIds.optionsFlow) as FlowLayout).addView(optionView)

                // If several specs are marked default, the last one wins.
                if (paymentOption.isDefault) {
                    selectedOption = optionView
                }
            }
            // With no default, the first option is selected through its normal click path; with no
            // options at all, nothing is selected.
            selectedOption?.let(::updateOptionSelection) ?: optionViews.getOrNull(0)?.performClick()
        }

        val tvDisclaimer = findChildView(ResourceIds.disclaimer) as TextView?
        tvDisclaimer?.apply {
            // Disclaimer visibility follows CoroutineUtils.isVipDisclaimerShown.
            if (CoroutineUtils.isVipDisclaimerShown()) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        runOnUi {
            // Sends the realtime view event in addition to the tracked view event above.
            ChargeVipLogCoroutine(this)()
        }
    }

    override fun initViews() {
        // Only empties the view cache, so views from a destroyed layout are not returned later.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initViews()
    }

    private fun startAutoScroll() {
        runOnUi { AutoScrollCoroutine(this@ChargeVipFragment)(this) }
    }

    companion object {
        /**
         * Gives payment code the fragment's navigator so it can pop back with a result.
         */
        fun getCallback(fragment: ChargeVipFragment): Navigator? {
            return fragment.resolveNavigator()
        }
    }
}
