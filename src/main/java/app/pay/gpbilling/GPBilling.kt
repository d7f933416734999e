/*
 * Drives Google Play purchases through one shared BillingClient and matches each purchase the
 * store reports to the order that started it. buy saves the order id under a "sku_order_<sku>" key
 * in the user's MmkvStore, puts a CompletableDeferred in purchaseMap under the sku, launches the
 * billing flow and waits. Store updates come in through onPurchasesUpdated and pass to
 * processPurchases and handlePurchasesAsync. These either complete the waiting deferred or, when
 * no live waiter exists, hand the purchase and its stored order id to purchaseCallback.
 * completePurchase then acknowledges subscriptions or consumes one-time items, and each success
 * deletes the stored order key.
 */
package app.pay.gpbilling

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.Success
import app.im.sdk.common.storage.MmkvStore
import app.parcel.ParcelableString
import payment.api.ErrorMessageHolder
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Google Play
 */
object GPBilling : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Receives the result of each connection attempt that startConnection begins, through
     * onBillingSetupFinished.
     */
    var billingResultListener: ((BillingResult) -> Unit)? = null

    /**
     * Holds at most one waiter per sku. Entries are removed when a purchase arrives or completes.
     * All entries are cancelled and cleared on an empty or failed update.
     */
    val purchaseMap: MutableMap<String, CompletableDeferred<Purchase>> by lazy {
        LinkedHashMap<String, CompletableDeferred<Purchase>>()
    }

    /**
     * Handles purchases that arrive with no buy waiting for them, such as ones found by
     * queryPurchases. It receives the purchase, the order id stored for its sku and the subs flag
     * from handlePurchasesAsync.
     */
    var purchaseCallback: (suspend (purchase: Purchase, sn: String, auto: Boolean) -> Unit)? = null

    var billingClient: BillingClient? = null

    /**
     * Selects the MmkvStore that holds the sku-to-order keys and becomes the account id of the
     * billing flow. While it is null, no order ids are stored or looked up.
     */
    var userId: Long? = null

    /**
     * called when query purchase(s) success or purchased item(s)
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // The codes are BillingClient response codes, where 0 means OK.
        when (billingResult.responseCode) {
            0 -> {
                if (!purchases.isNullOrEmpty()) {
                    processPurchases(purchases.toSet())
                } else {
                    // An OK result with no purchases has nothing to deliver, so every waiting buy
                    // is cancelled. Its await then throws, and buy returns the failure with code
                    // 1.
                    purchaseMap.forEach {
                        it.value.cancel()
                    }
                    purchaseMap.clear()
                }
            }
            // service disconnected
            -1 -> startConnection()
            // item already owned
            7 -> {
                Log.d("GP-BILLING", billingResult.debugMessage)
                // Re-reading the owned purchases sends them back through processPurchases, so a
                // buy that is still waiting can still complete.
                queryPurchases()
            }
            else -> {
                // Any other code also cancels every waiting buy, so none of them stays suspended.
                purchaseMap.forEach {
                    it.value.cancel()
                }
                purchaseMap.clear()
                Log.i("GP-BILLING", billingResult.debugMessage)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingResultListener?.invoke(billingResult)
    }

    /**
     * consume consumable item
     */
    suspend fun consumePurchase(
        context: Context,
        sn: String,
        purchase: Purchase
    ): Either<ParcelableString, GPBPayResult> = billingClient?.let { client ->
        if (purchase.purchaseState == 1) {
            //只有已支付的才能prop消费
            val payToken = purchase.purchaseToken
            // The token goes into a and the order id into b of the consume params.
            // The token goes into the consume params.
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(payToken).build()

            // Turns the callback API into a suspension. The callback must fire exactly once,
            // because the coroutine hangs if it never fires, and resuming twice throws.
            val consumeResult = suspendCoroutine<Pair<BillingResult, String?>> { conti ->
                client.consumeAsync(consumeParams) { result, token -> conti.resume(Pair(result, token)) }
            }
            val billingResult = consumeResult.first
            val newPayToken = consumeResult.second
            if (billingResult.responseCode == 0) {
                Log.d("GP-BILLING", "Notify consumable purchase. Consume it")

                // Once the purchase is consumed, the order key is deleted, so a later update for
                // this sku is no longer matched to this order in handlePurchasesAsync.
                val sub = purchase.sku
                val userId = userId
                if (userId != null) {
                    val store = MmkvStore.storeById(userId)
                    store.removeValueForKey("sku_order_$sub")
                }
                Success(GPBPayResult(sn, newPayToken, purchase))
            } else {
                Log.w("GP-BILLING", billingResult.debugMessage)
                Failure(ErrorCodeException(billingResult.responseCode, billingResult.debugMessage))
            }
        } else {
            // A purchase in any state other than 1, such as a pending one, is not consumed and
            // comes back as a pending failure.
            Failure(PendingPurchaseException(sn, purchase))
        }
    } ?: disconnectedResult(context) //not connnect to google play

    /**
     * acknowledge subscription item
     */
    suspend fun acknowledgePurchase(
        context: Context,
        sn: String,
        purchase: Purchase
    ): Either<ParcelableString, GPBPayResult> {
        // An acknowledged purchase needs no store call. If it still renews, its current token is
        // the result. If renewal is off, it is reported as cancelled after payment.
        val isAck = purchase.isAcknowledged
        return if (isAck) {
            val isAutoRenewing = purchase.isAutoRenewing
            if (isAutoRenewing) {
                val payToken = purchase.purchaseToken
                Success(GPBPayResult(sn, payToken, purchase))
            } else {
                Failure(CancelledAfterPaymentException(sn, purchase))
            }

        } else {
            // A purchase that is not yet acknowledged goes through the same paid-only check and
            // callback bridge as consumePurchase, but it is acknowledged so that it stays owned
            // instead of being consumed.
            billingClient?.let { client ->
                if (purchase.purchaseState == 1) {
                    val payToken = purchase.purchaseToken

                    val orderParam = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(payToken).build()

                    val billingResult = suspendCoroutine<BillingResult> { conti ->
                        client.acknowledgePurchase(orderParam) { conti.resume(it) }
                    }

                    if (billingResult.responseCode == 0) {
                        Log.d("GP-BILLING", "Notify non consumable purchase. Acknowledge it")

                        val sub = purchase.sku

                        val userId = userId
                        if (userId != null) {
                            val store = MmkvStore.storeById(userId)
                            store.removeValueForKey("sku_order_$sub")
                        }
                        Success(GPBPayResult(sn, purchase.purchaseToken, purchase))
                    } else {
                        Log.w("GP-BILLING", billingResult.debugMessage)
                        Failure(ErrorCodeException(billingResult.responseCode, billingResult.debugMessage))
                    }
                } else {
                    Failure(PendingPurchaseException(sn, purchase))
                }
            } ?: disconnectedResult(context)
        }
    }

    /**
     * Drops the waiter for this sku first. auto true acknowledges the purchase; false consumes it.
     */
    suspend fun completePurchase(context: Context, sn: String, purchase: Purchase, auto: Boolean): Either<ParcelableString, GPBPayResult> {
        purchaseMap.remove(purchase.sku)
        return if (auto) acknowledgePurchase(context, sn, purchase) else consumePurchase(context, sn, purchase)
    }

    /**
     * processPurchases calls this once per group. subs is passed on as the auto flag of
     * purchaseCallback.
     */
    suspend fun handlePurchasesAsync(nglPurchases: List<Purchase>, subs: Boolean) {
        if (nglPurchases.isEmpty()) return

        Log.d("GP-BILLING", "handlePurchasesAsync called subs:$subs")

        nglPurchases.forEach {
            Log.d("GP-BILLING", "handlePurchasesAsync foreach it is $it")

            // Removing the entry lets each waiter receive at most one purchase. Example: if a buy
            // for sku "x" is waiting, its deferred is completed and buy resumes. If the deferred
            // is absent or already cancelled, the order id is read from "sku_order_x", and when
            // found, purchaseCallback takes over.
            val complete = purchaseMap.remove(it.sku)
            if (complete == null || !complete.isActive) {
                val sub = it.sku

                val userId = userId
                if (userId != null) {
                    val store = MmkvStore.storeById(userId)
                    val sn = store.getString("sku_order_$sub", null)
                    if (sn != null) {
                        purchaseCallback?.invoke(it, sn, subs)
                    }
                }
            } else {
                complete.complete(it)
            }
        }
    }

    /**
     * The outcome arrives later in onBillingSetupFinished.
     */
    fun startConnection() {
        val client = billingClient
        // Does nothing when there is no client or it is already connected.
        if (client != null && !client.isReady) {
            client.startConnection(this)
        }
    }

    fun isSubscriptionSupported(): Boolean {
        val client = billingClient ?: return false
        val result = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        // Code -1 starts a reconnect but still answers false, so support shows up only on a call
        // made after the connection is back.
        return when (result.responseCode) {
            //if the setup disconnect then reconnect
            -1 -> {
                startConnection()
                false
            }
            0 -> true
            else -> {
                //other error
                Log.w("GP-BILLING", "isSubscriptionSupported() error: ${result.debugMessage}")
                false
            }
        }
    }

    /**
     * Uses -1, the same code the store gives for a lost service connection.
     */
    fun disconnectedResult(context: Context): Either<ErrorCodeException, GPBPayResult> =
            Failure(ErrorCodeException(-1, context.getString(R.string.gpb_error_service_disconnected))) //not connnect to google play

    /**
     * Runs on a new IO-dispatcher scope that is not tied to any caller, so the returned Job is the
     * only handle to this work.
     */
    fun processPurchases(newBatch: Set<Purchase>): Job = CoroutineScope(Job() + Dispatchers.IO).launch {
        Log.d("GP-BILLING", "processPurchases called")
        val newBatch2: MutableSet<Purchase> = HashSet(newBatch.size)
        Log.d("GP-BILLING", "processPurchases newBatch content $newBatch")
        newBatch.forEach {
            val purchaseState = it.purchaseState
            // skip purchases in the unspecified state
            if (purchaseState != 0) {
                newBatch2.add(it)
            }
        }
        val consumables = mutableListOf<Purchase>()
        val nonConsumables = mutableListOf<Purchase>()
        for (purchase in newBatch2) {
            val skuString = purchase.sku
            // Skus that contain "coin" are passed on with subs=false and all other skus with
            // subs=true. Example: "gold_coin_100" goes in the first group and "vip_month" in the
            // second.
            if (skuString.contains("coin")) {
                consumables.add(purchase)
            } else {
                nonConsumables.add(purchase)
            }
        }
        Log.d("GP-BILLING", "processPurchases consumables content $consumables")
        Log.d("GP-BILLING", "processPurchases non-consumables content $nonConsumables")
        handlePurchasesAsync(consumables, false)
        handlePurchasesAsync(nonConsumables, true)
    }

    /**
     * Reads owned in-app purchases, and subscriptions too when they are supported, with
     * BillingClient's blocking queryPurchases, and merges both into one set.
     */
    fun queryPurchases() {
        billingClient?.apply {
            val purchasesList = HashSet<Purchase>()
            val queryResult = queryPurchases("inapp")
            Log.d("GP-BILLING", "queryPurchasesAsync INAPP results: ${queryResult.purchasesList?.size.toString()}")
            queryResult.purchasesList.also { purchasesList.addAll(it ?: emptyList()) }
            if (isSubscriptionSupported()) {
                val subscriptionResult = queryPurchases("subs")
                subscriptionResult.purchasesList.also { purchasesList.addAll(it ?: emptyList()) }
                Log.d("GP-BILLING", "queryPurchasesAsync SUBS results: ${subscriptionResult.purchasesList?.size.toString()}")
            }
            // Unlike an empty update in onPurchasesUpdated, an empty result here leaves waiting
            // buys untouched.
            if (purchasesList.isNotEmpty()) {
                processPurchases(purchasesList)
            }
        }
    }

    /**
     * launches the billing flow for [sn] and completes the purchase once it arrives
     */
    suspend fun buy(activity: Activity, sn: String, orderId: String): Either<ParcelableString, GPBPayResult> {
        val client = billingClient ?: return disconnectedResult(activity)
        // When snTypeChecker returns true, the sku is bought as a subscription; otherwise it is
        // bought as an in-app item.
        val type = if (ErrorMessageHolder.snTypeChecker(sn)) "subs" else "inapp"
        if (type == "subs" && !isSubscriptionSupported())
            return Failure(ErrorCodeException(-2,
                    activity.getString(R.string.gpb_error_subscription_not_support)))
        var updateKey: String? = null
        var subScriptionToken: String? = null
        // Only acknowledged, auto-renewing subscriptions count as current. The same sku is refused
        // as already subscribed. A different sku becomes the old subscription to replace, and its
        // sku and token go into the flow.
        if (type == "subs") {
            val subscriptions = client.queryPurchases("subs").purchasesList
                ?.filter { it.isAcknowledged && it.isAutoRenewing }
                ?: emptyList()
            val current = subscriptions.firstOrNull { it.sku == sn }
            if (current != null)
                return Failure(AlreadySubscribedException(orderId, current))
            val oldSubs = subscriptions.filter { it.sku != sn }
            if (oldSubs.isNotEmpty()) {
                updateKey = oldSubs.first().sku
                subScriptionToken = oldSubs.first().purchaseToken
            }
        }

        val querySkuDetailsParams = SkuDetailsParams.newBuilder().setType(type).setSkusList(ArrayList(listOf(sn))).build()

        val querySkuDetails = suspendCoroutine<Pair<BillingResult, List<SkuDetails>?>> { conti ->
            client.querySkuDetailsAsync(querySkuDetailsParams) { result, list -> conti.resume(Pair(result, list)) }
        }
        val queryResult = querySkuDetails.first
        if (queryResult.responseCode != 0)
            return Failure(ErrorCodeException(queryResult.responseCode, queryResult.debugMessage))

        // The sku must come back from the query. A failure here carries code 0, because any
        // nonzero code has already returned above.
        val sku = querySkuDetails.second?.firstOrNull { it.sku == sn }
            ?: return Failure(ErrorCodeException(querySkuDetails.first.responseCode, activity.getString(R.string.gpb_error_sku_empty)))

        val skuId = sku.sku
        // The order id is stored before the flow launches, so a purchase that arrives without a
        // waiting buy can still be matched to this order in handlePurchasesAsync.
        userId?.let {
            val store = MmkvStore.storeById(it)
            store.putString("sku_order_$skuId", orderId)
        }

        val accountId = userId.toString()
        // replace the old subscription only when both its sku and its token are known
        val replaceOld = !updateKey.isNullOrEmpty() && !subScriptionToken.isNullOrEmpty()
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).setObfuscatedAccountId(accountId).apply {
            if (replaceOld) setOldSku(updateKey!!, subScriptionToken!!).setReplaceSkusProrationMode(4)
        }.build()

        // A waiter that is still active means a buy for this sku is in progress, so this call is
        // refused with code 7. A finished waiter is dropped and replaced.
        val pending = purchaseMap[skuId]
        if (pending != null) {
            if (pending.isActive)
                return Failure(ErrorCodeException(7, activity.getString(R.string.gpb_error_already_owned)))
            purchaseMap.remove(skuId)
        }
        val deferred = CompletableDeferred<Purchase>()
        purchaseMap[skuId] = deferred

        // The deferred is registered before the launch so that an update arriving during the flow
        // finds it.
        val billingResult: BillingResult = client.launchBillingFlow(activity, flowParams)

        val errCode = billingResult.responseCode
        if (errCode != 0) {
            if (errCode == 7) {
                return Failure(ErrorCodeException(errCode, activity.getString(R.string.gpb_error_already_owned)))
            }
            return Failure(ErrorCodeException(errCode, billingResult.debugMessage))
        }

        return try {
            // Suspends until handlePurchasesAsync completes the deferred or onPurchasesUpdated
            // cancels it. A cancellation, or any exception from completing the purchase, ends in
            // code 1 with an empty message. The purchased sku is checked again to choose between
            // acknowledging and consuming.
            val purchase = deferred.await()
            completePurchase(activity, orderId, purchase, ErrorMessageHolder.snTypeChecker(purchase.sku))
        } catch (ex: Exception) {
            Failure(ErrorCodeException(1, ""))
        }
    }
}
