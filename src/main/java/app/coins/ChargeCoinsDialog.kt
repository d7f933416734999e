/*
 * Shows a dialog that cannot be cancelled and asks the user to buy coins, with its texts chosen by
 * a ChargeStyle and a ChargeEntry reason read from the fragment arguments that newInstance writes.
 * When the view is created, onViewCreated fills the title, icon and tip through the open hooks
 * getCostText and updateLackOfCoinsTip. It then binds up to three price views to the configured
 * coin specs by position. selectPriceOption keeps one price view selected and stores it in
 * recommendedView; the lazy fields need arguments set and the view created before first use.
 */
package app.coins

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Analytics
import app.analytics.DisplayType
import app.analytics.ProductType
import app.config.ConfigManager
import app.login.LoginManager
import app.navigation.BaseDialogFragment
import app.payment.ChargeEntry
import app.payment.ChargeStyle
import app.payment.ChargeUtils
import app.payment.ReportParams
import app.payment.ReportTargetParams
import app.resources.ResourceIds
import com.cysatix.live.R
import com.cysatix.live.init.ui.home.MainActivity

open class ChargeCoinsDialog : BaseDialogFragment() {
    override val themeRes: Int = R.style.AppDialog
    override val layout: Int = R.layout.dialog_charge_coins
    /**
     * Parsed by enum name, so the "style" argument must hold an exact constant name or valueOf
     * throws; newInstance writes it from ChargeStyle.name.
     */
    private val style: ChargeStyle by lazy {
        ChargeStyle.valueOf(requireArguments().getString("style")!!)
    }
    /**
     * Same rule as style applies to the "reason" argument; its name is sent with both analytics
     * events in onViewCreated.
     */
    val reason by lazy {
        ChargeEntry.valueOf(requireArguments().getString("reason")!!)
    }
    /**
     * Price views in display order; index i is bound to coinSpecs[i] in onViewCreated, so pcs50
     * takes the first spec.
     */
    val priceViews by lazy {
        arrayOf(
            requireView().findViewById<View>(ResourceIds.pcs50),
            requireView().findViewById(ResourceIds.pcs100),
            requireView().findViewById(ResourceIds.pcs500)
        )
    }
    /**
     * Subclasses can replace the title text; ordinals 1 and 2 ignore coins and pick a text by the
     * user's gender, and any ordinal not listed throws.
     */
    open fun getCostText(style: ChargeStyle, coins: Int): String {
        val title = requireView().findViewById<TextView>(ResourceIds.title)
        val context = title.context
        // Cost texts are chosen by the style's declaration order
        return when (style.ordinal) {
            0 -> context.getString(R.string.private_contact_cost, coins)
            1, 2 -> {
                // Creates the shared LoginManager on demand so the gender check below has an
                // instance to read.
                if (LoginManager.instance == null) {
                    LoginManager.instance = LoginManager(context)
                }
                // A missing userInfo counts as not female.
                val isFemale = LoginManager.instance!!.userInfo?.isFemale() == true
                val stringId = if (isFemale) R.string.send_gift_cost_female else R.string.send_gift_cost
                context.getString(stringId)
            }
            6 -> context.getString(R.string.add_friend_cost, coins)
            9 -> context.getString(R.string.send_call_cost)
            else -> throw RuntimeException("Unknown type " + style.name)
        }
    }
    /**
     * Hides the tip for RECHARGE, shows a per-minute call price for CALL and a generic
     * not-enough-coins text for every other style.
     */
    open fun updateLackOfCoinsTip(coinsLackTip: TextView) {
        if (this.style == ChargeStyle.RECHARGE) {
            coinsLackTip.visibility = View.GONE
        } else if (this.style == ChargeStyle.CALL) {
            // Falls back to 260 when either config level is null.
            coinsLackTip.text = "${ConfigManager.configApi?.callConfig?.coins ?: 260}Coins / Minute"
            coinsLackTip.visibility = View.VISIBLE
        } else {
            coinsLackTip.setText(R.string.coins_not_enough)
            coinsLackTip.visibility = View.VISIBLE
        }
    }
    @JvmField
    var recommendedView: View? = null
    /**
     * The given view and its check mark are set and all others cleared, so calling this with two
     * different views in turn leaves only the second selected.
     */
    fun selectPriceOption(view: View) {
        priceViews.forEach { v ->
            if (v == view) {
                // The payment buttons buy the selected option.
                recommendedView = v
                v.isSelected = true
                v.findViewById<View>(R.id.checkMark).isSelected = true
            } else {
                v.isSelected = false
                v.findViewById<View>(R.id.checkMark).isSelected = false
            }
        }
    }
    var adapter: PaymentButtonAdapter? = null
    override fun initContent() {
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog closes only through the close button, which pops the back stack.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        (activity as? MainActivity)?.hideNotice()
        (activity as? MainActivity)?.hideNewMessage()
        requireView().findViewById<View>(ResourceIds.pcs100).setBackgroundColor(context!!.resources.getColor(R.color.like_me_bg_two))
        @Suppress("UNCHECKED_CAST")
        runOnUi(PaymentContainerInit(this, null) as suspend Context.() -> Unit)
        requireView().findViewById<View>(ResourceIds.close).setOnClickListener {
            parentCallbacks?.popBackStack()
        }
        val coinsLackTip = view.findViewById<TextView>(ResourceIds.lackOfCoinsTip)
        updateLackOfCoinsTip(coinsLackTip)
        val icon: ImageView = requireView().findViewById(ResourceIds.icon)
        val iconContext = icon.context
        val chargeStyle = style
        if (LoginManager.instance == null) {
            LoginManager.instance = LoginManager(iconContext)
        }
        // The VIP style lookup takes a not-female flag, which is the inverse of getCostText's
        // check and is also true when userInfo is missing.
        val isNotFemale = LoginManager.instance!!.userInfo?.isFemale() != true
        icon.setImageResource(ChargeUtils.getVipStyle(chargeStyle, isNotFemale).iconId)
        requireView().findViewById<TextView>(ResourceIds.title).let { it.text = getCostText(style, requireArguments().getInt("coins")) }
        Analytics.track("view_charge", ReportParams(ProductType.Coin, DisplayType.Dialog, reason.name))
        // With no user config the list is empty, and every price view is hidden below.
        val coinSpecs = ConfigManager.userConfig?.paymentGroup?.coinSpecs ?: emptyList()
        priceViews.forEachIndexed { index, view ->
            val pp = coinSpecs.getOrNull(index)
            // Positions beyond the list size hide their view; with two specs, pcs500 is hidden.
            if (pp == null) {
                view.visibility = View.GONE
                return@forEachIndexed
            }
            // If several specs are marked selected, the last one wins.
            if (pp.selected) {
                recommendedView = view
            }
            view.findViewById<ImageView>(R.id.icon).setImageResource(ChargeUtils.getSmallCoinIcon(pp))
            view.findViewById<TextView>(R.id.price).text = pp.priceLabel
            view.findViewById<TextView>(R.id.count).text = pp.num.toString()
            view.findViewById<TextView>(R.id.bonus).text = pp.save
            // INVISIBLE, unlike GONE, keeps the bonus label's space in the layout.
            if (TextUtils.isEmpty(pp.save)) {
                view.findViewById<TextView>(R.id.bonus).visibility = View.INVISIBLE
            }
            view.setOnClickListener {
                selectPriceOption(view)
            }
        }
        // Without a recommended spec the first view is clicked, which runs selectPriceOption
        // through its listener; if that view was hidden for lack of a spec it has no listener and
        // nothing is selected.
        if (recommendedView != null) {
            selectPriceOption(recommendedView!!)
        } else {
            priceViews.getOrNull(0)?.performClick()
        }
        runOnUi {
            Analytics.realtimeEvent("view_charge", ReportTargetParams(ProductType.Coin, DisplayType.Dialog, reason.name))
        }
    }
    companion object {
        /**
         * Writes the three arguments the lazy fields read; coins is read once for the title text.
         */
        fun newInstance(privilegeStyle: ChargeStyle, coins: Int, chargeReason: ChargeEntry): ChargeCoinsDialog {
            val fragment = ChargeCoinsDialog()
            val args = fragment.arguments ?: Bundle()
            args.putString("style", privilegeStyle.name)
            args.putInt("coins", coins)
            args.putString("reason", chargeReason.name)
            fragment.arguments = args
            return fragment
        }
    }
}
