/*
 * Starts a VIP purchase for the selected option and payment method. It maps the selected view back
 * to its spec through the view's position in optionViews, then logs a click_payment event. It asks
 * PaymentManager to buy the product, and on success it shows a toast, waits half a second and pops
 * back with a true result.
 */
package app.vip.charge

import android.content.Context
import android.view.View
import app.analytics.Analytics
import app.analytics.DisplayType
import app.analytics.ProductType
import app.config.PaymentInfo
import app.payment.ChargeEntry
import app.payment.ChargeEventParams
import app.payment.ChargeSnResult
import app.payment.PaymentManager
import app.util.ToastHelper
import app.util.CoroutineUtils
import kotlinx.coroutines.delay

class VipPaymentCoroutine(
    private val fragment: PaymentRefreshHandler,
    private val paymentCallback: PaymentInfo,
) : suspend Context.() -> Unit {
    override suspend operator fun invoke(context: Context) {
        val owner = fragment.owner
        val selected = owner.selectedOption
        // Option views are added in the same order as the payment options
        val option = (if (selected != null) {
            owner.getPaymentOptions()[owner.optionViews.indexOf<View>(selected)]
        } else {
            null
        }) ?: return
        // Nothing happens when no option is selected or the payment info has no pay type.
        val payPage = paymentCallback.payType ?: return

        val sn = option.sn!!
        Analytics.track(
            "click_payment",
            ChargeEventParams(
                DisplayType.Page,
                sn,
                ProductType.Vip,
                option.price,
                "page",
                payPage
            )
        )

        val nav = owner.resolveNavigator()

        // The spec's sn and the chosen payment info together describe the item to buy.
        val snBuilder = ChargeSnResult(
            sn,
            paymentCallback,
        )
        val result = PaymentManager.buyProductRefreshProps(
            context,
            nav,
            snBuilder,
            ChargeEntry.VIP
        )
        // The toast, pause and navigation are passed to thenSuspendSuccess together with the
        // purchase result.
        CoroutineUtils.thenSuspendSuccess(result) {
            ToastHelper.show("You are VIP now")
            delay(500)
            ChargeVipFragment.getCallback(owner)?.popBackStackWithResult(true)
        }
    }
}
