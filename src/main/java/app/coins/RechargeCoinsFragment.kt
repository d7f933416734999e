/*
 * Runs a coin recharge screen that shows the user's coin balance, lists coin packs from the user
 * config and offers two ways to buy. In the first, the user selects a row in the list and taps the
 * Google Pay or Paytm button; paySelect then builds a ChargeCoinsResult from the selected pack and
 * that payment info. In the second, the user taps one of six fixed option views; each option owns
 * a conflated actor that shows PaymentSelectDialog, buys the returned choice and refreshes the
 * balance label. The options list and adapter.selectedPosition are shared state, and paySelect
 * relies on onViewCreated having filled options first.
 */
package app.coins

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.DisplayType
import app.analytics.ProductType
import app.api.user.UserProps
import app.config.ConfigManager
import app.config.CoinSpec
import app.config.PaymentInfo
import app.login.LoginManager
import app.navigation.NavigationFragment
import app.payment.ChargeCoinsResult
import app.payment.ChargeEntry
import app.payment.ChargeUtils
import app.payment.PaymentManager
import app.payment.ReportParams
import app.payment.ReportTargetParams
import app.resources.ResourceIds
import app.util.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.button.MaterialButton
import com.cysatix.live.R
import com.cysatix.live.init.ui.home.MainActivity
import com.cysatix.live.init.view.TitleLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import java.util.ArrayList

class RechargeCoinsFragment : NavigationFragment() {
    private val layoutResId: Int = R.layout.fragment_charge_coins
    /**
     * Holds only the non-null coin specs copied in onViewCreated; its indices match the adapter
     * rows, so paySelect can index it with adapter.selectedPosition.
     */
    val options = ArrayList<CoinSpec>()

    /**
     * Receives the same list instance as options, so filling options later in onViewCreated fills
     * the adapter's rows too.
     */
    val adapter = CoinPackAdapter(
        R.layout.item_charge_coins,
        options
    )

    override val layoutRes: Int get() {
        return layoutResId
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.also {
            it.hideNotice()
            it.hideNewMessage()
        }
        view.findViewById<TextView>(ResourceIds.coinsLeft).text =
            "${LoginManager.getInstance(requireContext()).propsCode} Avaliable coins"
        view.findViewById<TitleLayout>(ResourceIds.titleLayout).setNavigationOnClickListener {
            onBackPressed()
        }
        Analytics.track(
            "view_charge",
            ReportParams(ProductType.Coin, DisplayType.Page, "COIN")
        )
        // Sends the same page-view event a second time through the realtime channel, posted via
        // runOnUi.
        runOnUi {
            Analytics.realtimeEvent(
                "view_charge",
                ReportTargetParams(ProductType.Coin, DisplayType.Page, "COIN")
            )
        }

        // A missing userConfig, paymentGroup or coinSpecs gives an empty list, which leaves the
        // list empty and hides all six option views.
        val coinSpecs: List<CoinSpec?> = ConfigManager.userConfig?.paymentGroup?.coinSpecs ?: emptyList()
        // Drops null entries, so options can be shorter than coinSpecs, which keeps its nulls.
        coinSpecs.mapNotNullTo(options) { it }

        val recyc = view.findViewById<RecyclerView>(ResourceIds.recyc)
        recyc.adapter = adapter
        view.findViewById<RecyclerView>(ResourceIds.recyc).layoutManager =
            LinearLayoutManager(activity)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position is stored on the field adapter, and every row is then redrawn so
                // the selection mark can move.
                this@RechargeCoinsFragment.adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        })
        view.findViewById<View>(ResourceIds.tvGoogle).setOnClickListener {
            // findLast takes the last payment info whose name contains "GooglePay"; with no match
            // the tap does nothing.
            val paySelect = ConfigManager.userConfig?.paymentInfos?.findLast {
                it.name.contains("GooglePay")
            }
            if (paySelect != null) {
                // 选择支付方式
                paySelect(paySelect)
            }
        }
        val tm = ConfigManager.userConfig?.paymentInfos?.findLast {
            it.name.contains("Paytm")
        }
        // Hides the Paytm button when no payment info name contains "Paytm"; the click handler
        // below repeats the same lookup.
        if (tm == null) {
            val tmIv = view.findViewById<TextView>(ResourceIds.tvTm)
            tmIv.isVisible = false
        }
        view.findViewById<View>(ResourceIds.tvTm).setOnClickListener {
            val paySelect = ConfigManager.userConfig?.paymentInfos?.findLast {
                it.name.contains("Paytm")
            }
            if (paySelect != null) {
                // 选择支付方式
                paySelect(paySelect)
            }
        }
        // The six fixed views pair with coinSpecs by index; with four specs, the last two views
        // are hidden.
        val area: Array<View> = arrayOf(
            view.findViewById<View>(ResourceIds.option50),
            view.findViewById<View>(ResourceIds.option100),
            view.findViewById<View>(ResourceIds.option299),
            view.findViewById<View>(ResourceIds.option520),
            view.findViewById<View>(ResourceIds.option999),
            view.findViewById<View>(ResourceIds.option9999),
        )
        area.forEachIndexed { index, coinOption ->
            // 每个档位选项
            val data = coinSpecs.getOrNull(index)
            // A null entry or an index past the end of coinSpecs hides the view, and visibility is
            // set both ways.
            if (data == null) {
                coinOption.isVisible = false
                return@forEachIndexed
            } else {
                coinOption.isVisible = true
            }
            coinOption.findViewById<ImageView>(R.id.priceIcon).run {
                this.setImageResource(ChargeUtils.getBigCoinIcon(data))
            }
            coinOption.findViewById<TextView>(R.id.priceText).run {
                this.text = "${data.num} coins"
            }
            coinOption.findViewById<TextView>(R.id.save).run {
                this.text = data.save
                // isInvisible keeps the label's space in the layout when save is null or empty.
                this.isInvisible = data.save.isNullOrEmpty()
                // Only an already measured label can be rotated now; otherwise
                // RotateOnLayoutListener handles it once layout happens.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    //view is already laid out
                    val width = measuredWidth
                    val height = measuredHeight
                    // shift the label so that it stays in the corner after the -45° rotation
                    val offset = (width / Math.sqrt(2.0).toFloat()
                            - height / Math.sqrt(2.0).toFloat()) / 2.0f + height / 5
                    val set = AnimatorSet()
                    // With a 1 ms duration the rotation and shift appear at once.
                    set.duration = 1L
                    set.playTogether(
                        ObjectAnimator.ofFloat(this, "rotation", -45.0f),
                        ObjectAnimator.ofFloat(this, "translationX", offset),
                        ObjectAnimator.ofFloat(this, "translationY", offset)
                    )
                    set.start()
                } else {
                    //view will be laid out later
                    addOnLayoutChangeListener(RotateOnLayoutListener(this))
                }

            }
            coinOption.findViewById<MaterialButton>(R.id.priceBtn).run {
                this.text = data.priceLabel
                // A non-clickable button leaves the touch to the parent option view, whose
                // listener starts the purchase.
                isClickable = false
                // 不允许点击btn
            }
            // Each visible option gets its own actor on the main dispatcher. With a conflated
            // channel, taps made while a purchase runs collapse into at most one pending item.
            val purchaseChannel = GlobalScope.actor<View>(
                Dispatchers.Main,
                capacity = Channel.CONFLATED
            ) {
                PurchaseCoroutine(
                    coinOption,
                    true,
                    data,
                    this@RechargeCoinsFragment,
                    coinSpecs
                )(channel)
            }
            // The same view serves as both the view to disable and the item sent to the actor.
            coinOption.setOnClickListener(
                OptionClickListener(
                    coinOption,
                    true,
                    purchaseChannel,
                    coinOption
                )
            )
        }


    }

    class OptionClickListener(
        private val optionView: View,
        private val clickable: Boolean,
        private val sender: SendChannel<View>,
        private val current: View
    ) : View.OnClickListener {
        /**
         * offer on a conflated channel does not suspend, so the click handler returns at once.
         * When clickable is true, the option stays disabled until the coroutine enables it again.
         */
        override fun onClick(v: View?) {
            if (clickable) {
                optionView.isClickable = false
            }
            sender.offer(current)
        }

    }


    class PurchaseCoroutine(
        private val optionView: View,
        private val clickable: Boolean,
        private val option: CoinSpec,
        private val fragment: RechargeCoinsFragment,
        private val options: List<CoinSpec?>
    ) {

        suspend operator fun invoke(scope: ReceiveChannel<View>) {
            // Handles one tap at a time until the channel closes, so a new dialog only appears
            // after the previous one is finished.
            for (item in scope) {
                val navigator = fragment.findParentNavigator()
                if (navigator != null) {
                    val dialog = PaymentSelectDialog().apply {
                        // Passes the tapped option's CoinSpec to the dialog under the key
                        // "option".
                        arguments =
                            (this.arguments ?: Bundle()).also { it.putParcelable("option", option) }
                    }
                    // Suspends until the dialog closes; a null result skips the purchase.
                    val res = navigator.showDialogAwait<ChargeCoinsResult>(dialog)
                    if (res != null) {
                        val result = PaymentManager.buyProductRefreshProps(
                            item.context,
                            fragment.findParentNavigator(),
                            res,
                            ChargeEntry.COIN
                        )
                        // The label updates only on the Right (success) side of the result, and
                        // only if the result is non-null.
                        result?.onRight(PurchaseCoinsLabelUpdater(item, this))
                    }
                }
                // 避免用户快速点击
                delay(500)
                if (clickable) {
                    optionView.isClickable = true
                }
            }
        }


        /**
         * Ignores the UserProps it receives and reads the balance from LoginManager instead. Does
         * nothing once the fragment's view is gone.
         */
        class PurchaseCoinsLabelUpdater(
            private val view: View,
            private val coroutine: PurchaseCoroutine
        ) : (UserProps?) -> Unit {
            override fun invoke(res: UserProps?) {
                val findViewById =
                    coroutine.fragment.view?.findViewById<TextView>(ResourceIds.coinsLeft)
                if (findViewById != null) {
                    findViewById.text =
                        "${LoginManager.requireInstance(view.context).propsCode} Avaliable coins"
                }
            }

        }

    }

    fun paySelect(paySelect: PaymentInfo) {
        // A value of -1 means no list row is selected yet.
        if (adapter.selectedPosition == -1) {
            ToastHelper.show("Please select")
            return
        }
        // Stops when the fragment has no context; the context!! calls below rely on this check.
        if (this.context == null) return
        // Pairs the selected pack with the chosen payment method, using the same index the adapter
        // rows use.
        val money = ChargeCoinsResult(options[adapter.selectedPosition], paySelect)
        runOnUi {
            val navigator = this@RechargeCoinsFragment.findParentNavigator()
            val res = PaymentManager.buyProductRefreshProps(
                this@RechargeCoinsFragment.context!!,
                navigator,
                money,
                ChargeEntry.COIN
            )
            // Refreshes the balance label only on success, and only while the fragment still has a
            // view.
            res?.onRight {
                val findViewById =
                    this@RechargeCoinsFragment.view?.findViewById<TextView>(ResourceIds.coinsLeft)
                if (findViewById != null) {
                    val userProps = LoginManager.requireInstance(this@RechargeCoinsFragment.context!!)
                    findViewById.text = "${userProps.propsCode} Avaliable coins"
                }
            }
        }
    }
}
