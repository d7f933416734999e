/*
 * Implements a live-room gift panel that shows the user's coin balance, a gift list and a gift
 * count, and sends the chosen gift through PaymentManager. Each of the recharge, decrease,
 * increase and send buttons disables itself on click and passes the click to its own conflated
 * actor on the main thread. The actor does the work, waits 500 ms and then re-enables the button,
 * so rapid taps collapse into one. roomId, targetId, liveType and session are set from outside;
 * liveType must be non-null before recharge or send is tapped. The balance text follows a
 * LoginManager listener that is added in init and removed on detach.
 */
package com.cysatix.live.init.gifts

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.Analytics
import app.analytics.ReportScope
import app.api.result.onRight
import app.api.result.runOnRightAsync
import app.api.user.UserProps
import com.effective.android.panel.view.panel.IPanelView
import app.config.CallParams
import app.config.ConfigManager
import app.gift.send.PresentItemViewModel
import app.login.LoginManager
import app.navigation.Navigator
import app.payment.ChargeStyle
import app.payment.ChatOrderParams
import app.payment.OrderParams
import app.payment.PaymentManager
import app.payment.UserTypeParams
import app.resources.ResourceIds
import app.util.ToastHelper
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Typed2EpoxyController
import com.cysatix.live.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

/**
 * cancel() in onDetachedFromWindow cancels this MainScope; the button actors are started in
 * GlobalScope instead.
 */
class PresentPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle),
    CoroutineScope by MainScope(),
    IPanelView {

    companion object {
        /**
         * These accessors let actor and callback lambdas reach the private views, where a bare
         * `this` would mean the lambda's own receiver.
         */
        private fun coinsLeftViewOf(view: PresentPanelView) = view.coinsLeftView

        private fun giftCountViewOf(view: PresentPanelView) = view.giftCountView
    }

    /**
     * Called with the sent gift only after PaymentManager.sendGift succeeds.
     */
    var giftSentListener: ((Context, CallParams) -> Unit)? = null

    var session: Navigator? = null
    var liveType: ReportScope? = null

    private val giftController = GiftPanelController()

    /**
     * -1 means unset; send does nothing while roomId or targetId is still -1.
     */
    var roomId = -1L
    var targetId = -1L
    /**
     * Stays at least 1, because decrease resets any value at or below zero to 1; increase has no
     * upper limit.
     */
    private var giftCount = 1

    /**
     * getOrPut stores a null lookup, and a stored null is treated as absent, so a missing id is
     * searched again on every call.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * Resolved on first access, which the init block does only after inflating the layout; the
     * cast needs the view to exist as a TextView.
     */
    private val coinsLeftLazy = lazy { findCachedView(ResourceIds.coinsLeft) as TextView }
    private val coinsLeftView: TextView
        get() = coinsLeftLazy.value

    private val giftCountLazy = lazy { findCachedView(ResourceIds.giftCount) as TextView }
    private val giftCountView: TextView
        get() = giftCountLazy.value

    /**
     * Preselected to the first configured gift; send skips its work while this is null.
     */
    private var selectedGift: CallParams? = null

    private val balanceObserver: (UserProps?) -> Unit

    init {
        // Must run before any findCachedView call, or the lookups and the cache would hold null.
        LayoutInflater.from(context).inflate(R.layout.layout_gifts_panel, this, true)
        val loginManager = LoginManager.getInstance(context)

        coinsLeftView.text = "${loginManager.propsCode}"
        balanceObserver = { props: UserProps? ->
            coinsLeftViewOf(this).text = "${props?.coin ?: 0}"
        }
        // Removed again in onDetachedFromWindow.
        loginManager.listeners.add(balanceObserver)

        // recharge
        findCachedView(ResourceIds.recharge)?.let { el ->
            val recharger = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                // Channel.CONFLATED keeps only the latest click, and the button stays disabled
                // until the loop re-enables it, so at most one click waits at a time.
                for (vi in channel) {
                    Analytics.track("click_gift_recharge", UserTypeParams(roomId, liveType!!))
                    // Charges the first coin spec of the payment group, or 0 coins when the
                    // config, group or list is missing or empty.
                    val coins = (ConfigManager.userConfig?.paymentGroup?.coinSpecs ?: emptyList()).firstOrNull()?.num ?: 0
                    PaymentManager.chargeCoins(context, session, coins, ChargeStyle.RECHARGE)
                        .runOnRightAsync {
                            ToastHelper.show(R.string.recharge_coin_success, 0)
                            coinsLeftViewOf(this@PresentPanelView).text = "${loginManager.propsCode}"
                        }
                    delay(500)
                    el.isClickable = true
                }
            }
            el.setOnClickListener {
                el.isClickable = false
                // Disabling the button before offering is what stops repeat clicks during the 500
                // ms wait.
                recharger.offer(it)
            }
        }

        // gift count
        giftCountView.text = giftCount.toString()

        // decrease
        findCachedView(ResourceIds.decrease)?.let { el ->
            val decreaser = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (vi in channel) {
                    // Example: at 1, a tap pre-decrements to 0, which fails the check, so the
                    // count goes back to 1.
                    if (--giftCount <= 0) {
                        giftCount = 1
                    }
                    giftCountViewOf(this@PresentPanelView).text = giftCount.toString()
                    delay(500)
                    el.isClickable = true
                }
            }
            el.setOnClickListener {
                el.isClickable = false
                decreaser.offer(it)
            }
        }

        // increase
        findCachedView(ResourceIds.increase)?.let { el ->
            val increaser = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (vi in channel) {
                    giftCount++
                    giftCountViewOf(this@PresentPanelView).text = giftCount.toString()
                    delay(500)
                    el.isClickable = true
                }
            }

            el.setOnClickListener {
                el.isClickable = false
                increaser.offer(it)
            }
        }

        // send
        findCachedView(ResourceIds.send)?.let { el ->
            val sender = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (vi in channel) {
                    selectedGift?.run {
                        // ids are read once, the success report uses the values of this send
                        val roomId = this@PresentPanelView.roomId
                        val targetId = this@PresentPanelView.targetId
                        // When either id is unset, nothing is sent, but the delay and re-enable
                        // below still run.
                        if (roomId != -1L && targetId != -1L) {
                            Analytics.track("click_gift_send", ChatOrderParams(roomId, targetId, liveType!!, sn, price, giftCount))
                            PaymentManager.sendGift(context,
                                session,
                                this,
                                roomId,
                                targetId,
                                giftCount,
                                onCoinsChanged = { coinsLeftViewOf(this@PresentPanelView).text = it.toString() })
                                .runOnRightAsync {
                                    Log.i("Gift", "Send Gift $sn success!!")
                                    // `this` is the selected CallParams from the run block.
                                    giftSentListener?.invoke(context, this)
                                    Analytics.track("gift_sent", OrderParams(roomId, liveType!!, sn, price, giftCount))
                                    // After the send succeeds, the balance is fetched again, and
                                    // the text updates only if that fetch succeeds.
                                    loginManager.refreshProps()
                                        .onRight {
                                            coinsLeftViewOf(this@PresentPanelView).text = "${loginManager.propsCode}"
                                        }
                                }
                        }
                    }
                    delay(500)
                    el.isClickable = true
                }
            }
            el.setOnClickListener {
                // Here `it` is the clicked send button itself.
                it.isClickable = false
                sender.offer(it)
            }
        }

        // gift list
        (ConfigManager.userConfig?.gifts ?: emptyList()).let { gifts ->
            if (gifts.isNotEmpty()) {
                selectedGift = gifts[0]
                // Each click stores the gift and rebuilds the list with its index. indexOf returns
                // the first equal entry, so with duplicate gifts the first copy is highlighted.
                giftController.OnGiftClick {
                    selectedGift = it
                    giftController.setData(gifts.indexOf(it), gifts)
                }
                findCachedView(ResourceIds.gifts)
                        .apply {
                            this as EpoxyRecyclerView
                            setController(giftController)
                        }
                        .also {
                            // The first build marks index 0, matching the default selectedGift
                            // above.
                            giftController.setData(0, gifts)
                        }

            } else {
                Log.e("CONFIG", "gift config error")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
        // Without this removal, LoginManager would keep this view and keep updating its text.
        LoginManager.getInstance(context).listeners.remove(balanceObserver)
    }

    fun isShownNow(): Boolean {
        return this.isShown
    }

    fun isReady(): Boolean = true

    /**
     * Tells the panel framework which view id triggers this panel.
     */
    override fun getBindingTriggerViewId(): Int = R.id.floatGiftButton

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    /**
     * Builds one PresentItemViewModel per gift from a selected index and the gift list.
     */
    class GiftPanelController : Typed2EpoxyController<Int, List<CallParams>>() {
        var onGiftItemPressed: ((CallParams) -> Unit)? = null

        fun OnGiftClick(onGiftItemPressed: ((CallParams) -> Unit)? = null)
        {
            this.onGiftItemPressed = onGiftItemPressed
        }

        /**
         * Only the item whose index equals selectedIndex is marked selected; a null list builds no
         * models.
         */
        override fun buildModels(selectedIndex: Int, gifts: List<CallParams>?) {
            gifts?.forEachIndexed { index, gift ->
                PresentItemViewModel()
                    .apply {
                        setDescription(gift.sn)
                        // The sn value is used both as the description and as the gift id.
                        setGiftId(gift.sn)
                        setTitle(gift.title)
                        setPrice(gift.price)
                        setSelected(selectedIndex == index)
                        // Forwards the click to the handler set by OnGiftClick, which rebuilds the
                        // list with the new selection.
                        setClickListener { v ->
                            onGiftItemPressed?.invoke(gift)
                        }
                    }
                    .addTo(this)
            }
        }
    }
}
