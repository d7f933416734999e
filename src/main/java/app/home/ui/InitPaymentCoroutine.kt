/*
 * Returns a handler that completes a Google Play purchase for an order and then confirms it with
 * the server. A failed completion is logged if it was cancelled after payment, and is otherwise
 * shown as an error. On success, a positive server reply shows a message and, for a first-time
 * purchase, tracks analytics; the user state is refreshed after any reply.
 */
package app.home.ui

import android.util.Log
import app.navigation.NavigationActivity
import payment.api.ErrorMessageHolder
import app.pay.gpbilling.CancelledAfterPaymentException
import app.pay.gpbilling.GPBilling
import app.pay.gpbilling.PendingPurchaseException
import app.payment.PaymentManager
import app.payment.PurchaseRevenueParams
import app.history.model.UserViewModel
import app.analytics.Analytics
import app.utils.createGoogleSPayReq
import app.utils.showMsg
import com.android.billingclient.api.Purchase

fun InitPaymentCoroutine(host: NavigationActivity, service: UserViewModel): suspend (Purchase, String, Boolean) -> Unit =
   { purchase, orderId, purchaseAsSubscriptionIfAvailable ->
   val apiSnOrNull = GPBilling.completePurchase(host, orderId, purchase, purchaseAsSubscriptionIfAvailable)

   if (apiSnOrNull.isLeft()) {
      val ex = apiSnOrNull.left
      if (ex is PendingPurchaseException) {
         // no special handling: reported like any other error below
      }
      when (ex) {
         is CancelledAfterPaymentException -> {
            // A cancellation after payment only logs the order id and sku; no message is shown.
            Log.d("GP-BILLING", "${ex.message}" +
               " orderId:${ex.orderId}" +
               " ${ex.purchase.sku}")
         }
         else -> {
            ex.showMsg(true)
         }
      }
   }
   else {
      // A null request sends nothing and skips the refresh.
      createGoogleSPayReq(orderId, apiSnOrNull)?.handleAsync(null) { googleResp ->
         if (googleResp.success) {
            "Purchase success".showMsg(host = host)
            // A null repeat also skips tracking, since only false passes.
            if (googleResp.repeat == false) {

               val sn = purchase.sku
               val vipType = PaymentManager.getProductTypeBySn(sn)
               val orderSn = orderId
               val productSn = purchase.sku
               val amount = vipType.toString()
               // Subscription product ids pick af_subscribe; all others pick af_purchase.
               val action = if (ErrorMessageHolder.snTypeChecker(productSn)) {
                  "af_subscribe"
               }
               else {
                  "af_purchase"
               }
               Analytics.track(action, PurchaseRevenueParams(amount, productSn, orderSn, "google"))
            }
         }
         service.refresh(host)
      }
   }
}
