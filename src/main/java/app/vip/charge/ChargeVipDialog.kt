/*
 * Shows a full-screen VIP purchase dialog that cannot be cancelled, built from the arguments that
 * newInstance stores. It contains a looping pager of charge styles, a list of payment buttons, and
 * a flow of VIP plan options chosen by the female argument. Views are looked up through a cache
 * that is cleared when the view is destroyed. Option clicks go to a conflated actor on the main
 * thread, which records the selected option and redraws every option's background. Opening the
 * dialog reports a view event with the entry reason.
 */
package app.vip.charge

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPagerFixed
import app.coins.PaymentButtonAdapter
import app.login.LoginManager
import app.payment.ChargeEntry
import app.payment.ChargeStyle
import app.payment.ChargeUtils
import app.payment.ReportParams
import app.payment.ReportTargetParams
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import com.cysatix.live.init.ui.home.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import app.analytics.Analytics
import app.analytics.DisplayType
import app.analytics.ProductType
import app.config.ConfigManager
import app.config.VipSpec
import app.navigation.BaseDialogFragment

class ChargeVipDialog : BaseDialogFragment() {

    /**
     * Rebuilt from the enum name stored by newInstance; throws if the argument is missing or the
     * name matches no constant.
     */
    private val styleProvider by lazy {
        ChargeStyle.valueOf(requireArguments().getString("style")!!)
    }

    /**
     * Pager position. Index 0 and the last index are padding pages, so real styles start at index
     * 1.
     */
    private var currentPage: Int = 0

    val reasonProvider by lazy {
        ChargeEntry.valueOf(requireArguments().getString("reason")!!)
    }

    /**
     * Option views in display order, rebuilt on each onViewCreated; updateOptionBackgrounds walks
     * this list.
     */
    val optionViews: MutableList<ChargeVipOptionView> by lazy { ArrayList<ChargeVipOptionView>() }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Searches the root view only on a cache miss. Returns null before the view exists. A null
     * result is stored but looked up again next call, because null counts as a miss.
     */
    fun findCachedView(@IdRes id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }
        var cached = cache[id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            cache[id] = cached
        }
        return cached
    }

    override val themeRes: Int get() = R.style.AppDialog

    override val layout: Int get() = R.layout.dialog_charge_vip

    override fun initContent() {
        viewCache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds one for the leading padding page. A style missing from the list gives indexOf -1,
        // so the pager starts on padding page 0.
        currentPage = ChargeUtils.getChargeStyles().indexOf(styleProvider) + 1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window transparent, without padding and full screen, then hands the attributes
        // to applyLayoutParams and the window to onWindowConfigured after these are set.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = window.attributes.apply {
                gravity = this@ChargeVipDialog.window
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                applyLayoutParams(this)
                windowAnimations = R.style.AppDialogAnim
            }
            onWindowConfigured(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside touches cannot dismiss the dialog, so only the close button
        // removes it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        (activity as? MainActivity)?.apply {
            hideNotice()
            hideNewMessage()
        }

        // Padding pages go at both ends, WHO_LIKE_ME first and VIP last, around the configured
        // styles; the wrap logic below relies on them.
        val styles = ArrayList<ChargeStyle>()
        styles.add(ChargeStyle.WHO_LIKE_ME)
        styles.addAll(ChargeUtils.getChargeStyles())
        styles.add(ChargeStyle.VIP)
        // Index of the last page. With three configured styles the list holds five pages,
        // styleSize is 4, and the real pages are 1 to 3.
        val styleSize = styles.size - 1
        // The second argument is true unless the logged-in user is known to be VIP, including when
        // there is no user info.
        val adapter = PaymentSimplePagerAdapter(styles,
                LoginManager.getInstance(view.context).getUserInfo()?.isVip != true)
        val pager = findCachedView(R.id.pager) as ViewPagerFixed
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                currentPage = p0
            }

            override fun onPageScrollStateChanged(p0: Int) {
                // Wrap around between the padding pages at both ends
                if(currentPage == 0){
                    // With styleSize 4, landing on page 0 jumps without animation to page 3, and
                    // landing on page 4 jumps to page 1.
                    pager.setCurrentItem(styleSize - 1, false)
                }
                if(currentPage == styleSize){
                    pager.setCurrentItem(1, false)
                }
            }

        })
        adapter.notifyDataSetChanged()
        (findCachedView(R.id.indicator) as ViewPagerIndicator).setViewPager(pager)
        // Set after the adapter and listener are attached, so the selected page is recorded in
        // currentPage.
        pager.setCurrentItem(currentPage)

        // Uses an empty list when no user config is loaded.
        val buttonsAdapter = PaymentButtonAdapter(ConfigManager.userConfig?.paymentInfos
            ?: listOf())
        buttonsAdapter.onItemClick = PaymentClickHandler(this)
        (findCachedView(R.id.paymentRecyclerView) as RecyclerView?)?.apply {
            this.adapter = buttonsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // init close button
        (findCachedView(R.id.close) as ImageView).setOnClickListener {
            parentCallbacks?.popBackStack()
        }
        // init vip options
        val reason = reasonProvider.name
        Analytics.track("view_charge", ReportParams(ProductType.Vip, DisplayType.Dialog, reason))
        val options = findCachedView(R.id.optionsFlow) as FlowLayout?
        if (options != null) {
            val vipSpecs = getPaymentOptions()
            optionViews.clear()
            options.removeAllViews()
            vipSpecs.filterNotNull().forEach { vipSpec ->
                val view = ChargeVipOptionView(options.context, vipSpec)

                // The conflated channel keeps only the newest view sent while the actor waits out
                // its delay, so rapid taps collapse into the last one.
                val producer = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                    optionClick(view, true, this@ChargeVipDialog)
                }
                view.setOnClickListener(ItemClickOffer(view, true, producer, view))
                optionViews.add(view)
                options.addView(view)

                // If several specs are marked default, the last one becomes selected.
                if (vipSpec.isDefault) selectedOptionView = view
            }
            // When there is a default, only the backgrounds are drawn. Otherwise the first option
            // is clicked in code, which runs its click listener.
            this.selectedOptionView?.let {
                updateOptionBackgrounds(it)
            } ?: optionViews.getOrNull(0)?.performClick()
        }
        // A real-time copy of the view event, posted to the UI thread after the track call above.
        runOnUi { Analytics.realtimeEvent("view_charge", ReportTargetParams(ProductType.Vip, DisplayType.Dialog, reason)) }
    }

    @JvmField
    var selectedOptionView: View? = null

    /**
     * Gives the passed view the selected background and every other option the unselected one;
     * return@forEach only moves on to the next child.
     */
    fun updateOptionBackgrounds(view: View) {
        optionViews.forEach { child ->
            if (child == view) {
                if (child.spec.isDefault)
                    child.findViewCached<LinearLayout>(R.id.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_selected_new)
                else
                    child.findViewCached<LinearLayout>(R.id.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_selected_new)
                return@forEach
            }
            else {
                if (child.spec.isDefault)
                    child.findViewCached<LinearLayout>(R.id.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_unselect_new)
                else
                    child.findViewCached<LinearLayout>(R.id.llOption).setBackgroundResource(R.drawable.shape_charge_vip_option_unselect_new)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references into the destroyed hierarchy, so a recreated view is looked up afresh.
        viewCache?.clear()
    }

    companion object {
        /**
         * female defaults to whether the logged-in user is female, and is false when no user is
         * known.
         */
        fun newInstance(style: ChargeStyle, reason: ChargeEntry, female: Boolean = LoginManager.instance?.userInfo?.isFemale() == true): ChargeVipDialog {
            val dialog = ChargeVipDialog()
            dialog.arguments = (dialog.arguments ?: Bundle()).apply {
                putString("style", style.name)
                putString("reason", reason.name)
                putBoolean("female", female)
            }
            return dialog
        }
    }

    /**
     * Picks the female or male plan list from the female argument, or an empty list when the
     * config or payment group is absent.
     */
    fun getPaymentOptions() : List<VipSpec> {
        return if (requireArguments().getBoolean("female")) {
            ConfigManager.userConfig?.paymentGroup?.femaleOptions ?: listOf()
        } else {
            ConfigManager.userConfig?.paymentGroup?.maleOptions ?: listOf()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.d("ChargeVipDialog", "ChargeVipDialog onDismiss ${this}")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.d("ChargeVipDialog", "ChargeVipDialog onDismiss ${this}")
    }
}
