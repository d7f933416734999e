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
import com.android.billingclient.api.ProxyBillingActivity
import e.c.a.a.a0
import e.c.a.a.c
import e.c.a.a.d
import e.c.a.a.e_2
import e.c.a.a.f
import e.c.a.a.f0_2
import e.c.a.a.g_2
import e.c.a.a.h_2
import e.c.a.a.i
import e.c.a.a.j
import e.c.a.a.k
import e.c.a.a.k0_2
import e.c.a.a.m
import e.c.a.a.m0_2
import e.c.a.a.n
import e.c.a.a.o
import e.c.a.a.o0_2
import e.c.a.a.p0
import e.c.a.a.q
import e.c.a.a.q0
import e.c.a.a.s
import e.c.a.a.t0
import e.c.a.a.x
import e.c.a.a.y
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
object GPBilling : h_2, o {

    /**
     * Invoked from b() with every result passed to it; null means results are dropped.
     */
    var billingResultListener: ((j) -> Unit)? = null

    /**
     * Keyed by SKU id. Holds at most one deferred per SKU, which buy() registers and which
     * handlePurchasesAsync() completes with the matching purchase. a() cancels every entry on an
     * empty success or an unlisted error code, and buy() then turns the cancellation into
     * Failure(1, "").
     */
    val purchaseMap: MutableMap<String, CompletableDeferred<n>> by lazy {
        LinkedHashMap<String, CompletableDeferred<n>>()
    }

    /**
     * Fallback for purchases that arrive with no active deferred in purchaseMap. It gets the order
     * id saved under "sku_order_<sku>"; auto is true for the non-"coin" group.
     */
    var purchaseCallback: (suspend (purchase: n, sn: String, auto: Boolean) -> Unit)? = null

    var billingClient: c? = null

    /**
     * Scopes the MmkvStore holding "sku_order_<sku>" entries. While null, order ids are neither
     * saved nor cleared, so purchaseCallback never fires.
     */
    var userId: Long? = null

    /**
     * called when query purchase(s) success or purchased item(s)
     */
    override fun a(billingResult: j, purchases: List<n>?) {
        when (billingResult.a) {
            0 -> {
                // An empty or null list with code 0 leaves no purchase to hand out, so every
                // waiting buy() is released by cancellation.
                if (!purchases.isNullOrEmpty()) {
                    processPurchases(purchases.toSet())
                } else {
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
                Log.d("GP-BILLING", billingResult.b)
                // Re-querying pushes the already-owned purchase through processPurchases(), so a
                // waiting deferred or purchaseCallback still receives it.
                queryPurchases()
            }
            else -> {
                purchaseMap.forEach {
                    it.value.cancel()
                }
                purchaseMap.clear()
                Log.i("GP-BILLING", billingResult.b)
            }
        }
    }

    override fun c() {
    }

    override fun b(billingResult: j) {
        billingResultListener?.invoke(billingResult)
    }

    /**
     * consume consumable item
     */
    suspend fun consumePurchase(
        context: Context,
        sn: String,
        purchase: n
    ): Either<ParcelableString, GPBPayResult> = billingClient?.let { client ->
        if (purchase.a() == 1) {
            //只有已支付的才能prop消费
            val payToken = purchase.b()
            // The token goes into a and the order id into b of the consume params.
            val consumeParams = k(null).apply {
                a = payToken
                b = sn
            }

            val consumeResult = suspendCoroutine<m> { conti ->
                val listener = f(conti)
                val impl = client as d
                if (!impl.a()) {
                    // If the client is not ready, the listener is called directly with f0_2.o and
                    // no request is queued.
                    listener.a(f0_2.o, null)
                } else if (impl.d(p0(impl, consumeParams, listener), 30000L, o0_2(listener)) == null) {
                    // A null return from impl.d means the request was not scheduled; impl.f() is
                    // reported through the same listener instead.
                    listener.a(impl.f(), null)
                }
            }
            val billingResult = consumeResult.a_4
            val newPayToken = consumeResult.b
            if (billingResult.a == 0) {
                Log.d("GP-BILLING", "Notify consumable purchase. Consume it")

                val sub = purchase.c()
                val userId = userId
                if (userId != null) {
                    // Clearing the saved order id keeps a later query of this SKU from replaying
                    // purchaseCallback for a purchase that is already consumed.
                    val store = MmkvStore.storeById(userId)
                    store.removeValueForKey("sku_order_$sub")
                }
                Success(GPBPayResult(sn, newPayToken, purchase))
            } else {
                Log.w("GP-BILLING", billingResult.b)
                Failure(ErrorCodeException(billingResult.a, billingResult.b))
            }
        } else {
            // Only state 1 may be consumed; any other state is returned to the caller as pending.
            Failure(PendingPurchaseException(sn, purchase))
        }
    } ?: disconnectedResult(context) //not connnect to google play

    /**
     * acknowledge subscription item
     */
    suspend fun acknowledgePurchase(
        context: Context,
        sn: String,
        purchase: n
    ): Either<ParcelableString, GPBPayResult> {
        // A missing "acknowledged" field counts as acknowledged, so only an explicit false reaches
        // the acknowledge call.
        val isAck = purchase.c.optBoolean("acknowledged", true)
        return if (isAck) {
            val isAutoRenewing = purchase.c.optBoolean("autoRenewing")
            // The purchase is already acknowledged. It is reported as success only while it still
            // auto-renews; otherwise payment went through but the subscription was cancelled.
            if (isAutoRenewing) {
                val payToken = purchase.b()
                Success(GPBPayResult(sn, payToken, purchase))
            } else {
                Failure(CancelledAfterPaymentException(sn, purchase))
            }

        } else {
            billingClient?.let { client ->
                if (purchase.a() == 1) {
                    val payToken = purchase.b()

                    val orderParam = e.c.a.a.a(null).apply {
                        a = sn
                        b = payToken
                    }

                    val billingResult = suspendCoroutine<j> { conti ->
                        val listener = e_2(conti)
                        val impl = client as d
                        if (!impl.a()) {
                            conti.resume(f0_2.o)
                        } else if (TextUtils.isEmpty(orderParam.b)) {
                            e.c.a.c.a.g("BillingClient", "Please provide a valid purchase token.")
                            conti.resume(f0_2.j_3)
                        } else if (!impl.n) {
                            conti.resume(f0_2.b)
                        } else if (impl.d(q0(impl, orderParam, listener), 30000L, t0(listener)) == null) {
                            conti.resume(impl.f())
                        }
                    }

                    if (billingResult.a == 0) {
                        Log.d("GP-BILLING", "Notify non consumable purchase. Acknowledge it")

                        val sub = purchase.c()

                        val userId = userId
                        if (userId != null) {
                            val store = MmkvStore.storeById(userId)
                            store.removeValueForKey("sku_order_$sub")
                        }
                        // Uses the purchase's current token, since acknowledging returns no new
                        // one.
                        Success(GPBPayResult(sn, purchase.b(), purchase))
                    } else {
                        Log.w("GP-BILLING", billingResult.b)
                        Failure(ErrorCodeException(billingResult.a, billingResult.b))
                    }
                } else {
                    Failure(PendingPurchaseException(sn, purchase))
                }
            } ?: disconnectedResult(context)
        }
    }

    suspend fun completePurchase(context: Context, sn: String, purchase: n, auto: Boolean): Either<ParcelableString, GPBPayResult> {
        // Dropping the deferred first means a later delivery of this SKU falls through to
        // purchaseCallback instead of completing a finished buy().
        purchaseMap.remove(purchase.c())
        return if (auto) acknowledgePurchase(context, sn, purchase) else consumePurchase(context, sn, purchase)
    }

    suspend fun handlePurchasesAsync(nglPurchases: List<n>, subs: Boolean) {
        if (nglPurchases.isEmpty()) return

        Log.d("GP-BILLING", "handlePurchasesAsync called subs:$subs")

        nglPurchases.forEach {
            Log.d("GP-BILLING", "handlePurchasesAsync foreach it is $it")

            // Removal happens even when the deferred is inactive, so a cancelled entry never
            // blocks the fallback path or a later buy().
            val complete = purchaseMap.remove(it.c())
            if (complete == null || !complete.isActive) {
                val sub = it.c()

                val userId = userId
                if (userId != null) {
                    val store = MmkvStore.storeById(userId)
                    val sn = store.getString("sku_order_$sub", null)
                    // Purchases without a saved order id are ignored here.
                    if (sn != null) {
                        purchaseCallback?.invoke(it, sn, subs)
                    }
                }
            } else {
                complete.complete(it)
            }
        }
    }

    fun startConnection() {
        val client = billingClient
        // Does nothing when there is no client or client.a() already reports true. The inner
        // impl.a() check can only repeat that outcome.
        if (client != null && !client.a()) {
            val impl = client as d
            if (impl.a()) {
                e.c.a.c.a.f("BillingClient", "Service connection is valid. No need to re-initialize.")
                b(f0_2.n)
            } else {
                // a_4 is the connection state. It is set to 1 while binding, reset to 0 on every
                // failure below, and a value of 3 rejects reuse.
                when (impl.a_4) {
                    1 -> {
                        e.c.a.c.a.g("BillingClient", "Client is already in the process of connecting to billing service.")
                        b(f0_2.d)
                    }
                    3 -> {
                        e.c.a.c.a.g("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.")
                        b(f0_2.o)
                    }
                    else -> {
                        impl.a_4 = 1
                        val broadcastManager = impl.d
                        val receiver = broadcastManager.b
                        val appContext = broadcastManager.a
                        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                        // The receiver.b flag keeps the receiver from being registered twice
                        // across repeated reconnects.
                        if (!receiver.b) {
                            appContext.registerReceiver(receiver.c.b, filter)
                            receiver.b = true
                        }
                        e.c.a.c.a.f("BillingClient", "Starting in-app billing setup.")
                        impl.i = impl.a(this, null)
                        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                        intent.setPackage("com.android.vending")
                        val services: List<ResolveInfo>? = impl.e_3.packageManager.queryIntentServices(intent, 0)
                        // Only the first resolved service is tried, and only if it belongs to
                        // com.android.vending. Android requires an explicit component for
                        // bindService, so the implicit intent is copied and given one.
                        if (!services.isNullOrEmpty()) {
                            val serviceInfo: ServiceInfo? = services[0].serviceInfo
                            if (serviceInfo != null) {
                                val packageName = serviceInfo.packageName
                                val name = serviceInfo.name
                                if ("com.android.vending" == packageName && name != null) {
                                    val component = ComponentName(packageName, name)
                                    val explicitIntent = Intent(intent)
                                    explicitIntent.component = component
                                    explicitIntent.putExtra("playBillingLibraryVersion", impl.b)
                                    if (impl.e_3.bindService(explicitIntent, impl.i, Context.BIND_AUTO_CREATE)) {
                                        e.c.a.c.a.f("BillingClient", "Service was bonded successfully.")
                                        // A successful bind returns without calling b(). The
                                        // outcome arrives later through the connection object
                                        // stored in impl.i.
                                        return
                                    }
                                    e.c.a.c.a.g("BillingClient", "Connection to Billing service is blocked.")
                                } else {
                                    e.c.a.c.a.g("BillingClient", "The device doesn't have valid Play Store.")
                                }
                            }
                        }
                        impl.a_4 = 0
                        e.c.a.c.a.f("BillingClient", "Billing service unavailable on device.")
                        // Reached on every path where binding did not happen, including a missing
                        // or foreign service.
                        b(f0_2.c)
                    }
                }
            }
        }
    }

    fun isSubscriptionSupported(): Boolean {
        val client = billingClient ?: return false
        val impl = client as d
        val result = when {
            !impl.a() -> f0_2.o
            impl.j -> f0_2.n
            else -> f0_2.i
        }
        return when (result.a) {
            //if the setup disconnect then reconnect
            -1 -> {
                startConnection()
                false
            }
            0 -> true
            else -> {
                //other error
                Log.w("GP-BILLING", "isSubscriptionSupported() error: ${result.b}")
                false
            }
        }
    }

    fun disconnectedResult(context: Context): Either<ErrorCodeException, GPBPayResult> =
            Failure(ErrorCodeException(-1, context.getString(R.string.gpb_error_service_disconnected))) //not connnect to google play

    /**
     * Each call runs in a fresh IO scope that no lifecycle cancels. The returned Job is the only
     * handle for waiting on or stopping it.
     */
    fun processPurchases(newBatch: Set<n>): Job = CoroutineScope(Job() + Dispatchers.IO).launch {
        Log.d("GP-BILLING", "processPurchases called")
        val newBatch2: MutableSet<n> = HashSet(newBatch.size)
        Log.d("GP-BILLING", "processPurchases newBatch content $newBatch")
        newBatch.forEach {
            val purchaseState = it.a()
            // skip purchases in the unspecified state
            if (purchaseState != 0) {
                newBatch2.add(it)
            }
        }
        val consumables = mutableListOf<n>()
        val nonConsumables = mutableListOf<n>()
        for (purchase in newBatch2) {
            val skuString = purchase.c()
            // The SKU name decides the flow. Ids containing "coin" are consumed (subs=false); all
            // others are acknowledged (subs=true).
            if (skuString.contains("coin")) {
                consumables.add(purchase)
            } else {
                nonConsumables.add(purchase)
            }
        }
        Log.d("GP-BILLING", "processPurchases consumables content $consumables")
        Log.d("GP-BILLING", "processPurchases non-consumables content $nonConsumables")
        // Consumables are handled before non-consumables, one after the other, in the same
        // coroutine.
        handlePurchasesAsync(consumables, false)
        handlePurchasesAsync(nonConsumables, true)
    }

    fun queryPurchases() {
        billingClient?.apply {
            // A set, so a purchase returned by both queries is processed once.
            val purchasesList = HashSet<n>()
            val queryResult = b("inapp")
            Log.d("GP-BILLING", "queryPurchasesAsync INAPP results: ${queryResult.a?.size.toString()}")
            queryResult.a.also { purchasesList.addAll(it ?: emptyList()) }
            if (isSubscriptionSupported()) {
                val subscriptionResult = b("subs")
                subscriptionResult.a.also { purchasesList.addAll(it ?: emptyList()) }
                Log.d("GP-BILLING", "queryPurchasesAsync SUBS results: ${subscriptionResult.a?.size.toString()}")
            }
            // An empty result leaves purchaseMap untouched, so deferreds still waiting are neither
            // completed nor cancelled here.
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
        val type = if (ErrorMessageHolder.snTypeChecker(sn)) "subs" else "inapp"
        if (type == "subs" && !isSubscriptionSupported())
            return Failure(ErrorCodeException(-2,
                    activity.getString(R.string.gpb_error_subscription_not_support)))
        var updateKey: String? = null
        var subScriptionToken: String? = null
        if (type == "subs") {
            // Only acknowledged, auto-renewing subscriptions count as current. A missing
            // "acknowledged" field counts as acknowledged.
            val subscriptions = client.b("subs").a
                ?.filter { it.c.optBoolean("acknowledged", true) && it.c.optBoolean("autoRenewing") }
                ?: emptyList()
            val current = subscriptions.firstOrNull { it.c() == sn }
            if (current != null)
                return Failure(AlreadySubscribedException(orderId, current))
            val oldSubs = subscriptions.filter { it.c() != sn }
            if (oldSubs.isNotEmpty()) {
                // If several other subscriptions are active, only the first one is replaced.
                updateKey = oldSubs.first().c()
                subScriptionToken = oldSubs.first().b()
            }
        }

        val querySkuDetailsParams = q().apply {
            a = type
            c = ArrayList(listOf(sn))
            b = null
        }

        val querySkuDetails = suspendCoroutine<s> { conti ->
            val listener = g_2(conti)
            val impl = client as d
            if (!impl.a()) {
                listener.a(f0_2.o, null)
            } else {
                val skuType = querySkuDetailsParams.a
                val skuList = querySkuDetailsParams.c
                val skuPackageName = querySkuDetailsParams.b
                if (TextUtils.isEmpty(skuType)) {
                    e.c.a.c.a.g("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    listener.a(f0_2.g, null)
                } else if (skuList == null) {
                    e.c.a.c.a.g("BillingClient", "Please fix the input params. The list of SKUs can't be empty.")
                    listener.a(f0_2.f, null)
                } else if (!impl.q && skuPackageName != null) {
                    e.c.a.c.a.g("BillingClient", "The user's client is too old to handle skuPackageName from SkuDetails.")
                    listener.a(f0_2.e_3, null)
                } else if (impl.d(k0_2(impl, skuType, skuList, skuPackageName, listener), 30000L, m0_2(listener)) == null) {
                    listener.a(impl.f(), null)
                }
            }
        }
        val queryResult = querySkuDetails.a
        if (queryResult.a != 0)
            return Failure(ErrorCodeException(queryResult.a, queryResult.b))

        val sku = querySkuDetails.b?.firstOrNull { it.a() == sn }
            ?: return Failure(ErrorCodeException(querySkuDetails.a.a, activity.getString(R.string.gpb_error_sku_empty)))

        val skuId = sku.a()
        userId?.let {
            val store = MmkvStore.storeById(it)
            // The order id is stored before the flow starts. A purchase delivered after the
            // deferred is gone can then still be matched to its order through purchaseCallback.
            store.putString("sku_order_$skuId", orderId)
        }

        val accountId = userId.toString()
        // replace the old subscription only when both its sku and its token are known
        val replaceOld = !updateKey.isNullOrEmpty() && !subScriptionToken.isNullOrEmpty()
        val flowParams = i().apply {
            a = orderId
            b = accountId
            e = null
            c = if (replaceOld) updateKey else null
            d = if (replaceOld) subScriptionToken else null
            f = if (replaceOld) 4 else 0
            g = sku
            h = false
        }

        val pending = purchaseMap[skuId]
        if (pending != null) {
            // A second buy() for a SKU still being awaited is refused with code 7. A finished or
            // cancelled entry is dropped and replaced.
            if (pending.isActive)
                return Failure(ErrorCodeException(7, activity.getString(R.string.gpb_error_already_owned)))
            purchaseMap.remove(skuId)
        }
        val deferred = CompletableDeferred<n>()
        // Registered before the flow launches, so a purchase update that arrives quickly already
        // finds its deferred.
        purchaseMap[skuId] = deferred

        val impl = client as d
        val billingResult: j = run launch@{
            if (!impl.a()) {
                impl.c(f0_2.o)
                return@launch f0_2.o
            }
            val skuDetails = flowParams.g
            val skuType = if (skuDetails == null) null else skuDetails.b.optString("type")
            val skuName = if (skuDetails == null) null else skuDetails.a()
            val hasRewardToken = skuDetails != null && skuDetails.b.has("rewardToken")
            if (skuName == null) {
                e.c.a.c.a.g("BillingClient", "Please fix the input params. SKU can't be null.")
                impl.c(f0_2.l)
                return@launch f0_2.l
            }
            if (skuType == null) {
                e.c.a.c.a.g("BillingClient", "Please fix the input params. SkuType can't be null.")
                impl.c(f0_2.m)
                return@launch f0_2.m
            }
            if (skuType == "subs" && !impl.j) {
                e.c.a.c.a.g("BillingClient", "Current client doesn't support subscriptions.")
                impl.c(f0_2.q)
                return@launch f0_2.q
            }
            val hasOldSku = flowParams.c != null
            if (hasOldSku && !impl.k) {
                e.c.a.c.a.g("BillingClient", "Current client doesn't support subscriptions update.")
                impl.c(f0_2.r)
                return@launch f0_2.r
            }
            // flowParams.a holds the non-null orderId, so hasExtraParams is always true here and
            // impl.l must be set to proceed.
            val hasExtraParams = flowParams.h || flowParams.b != null || flowParams.a != null ||
                    flowParams.e != null || flowParams.f != 0 || flowParams.g.b() != null
            if (hasExtraParams && !impl.l) {
                e.c.a.c.a.g("BillingClient", "Current client doesn't support extra params for buy intent.")
                impl.c(f0_2.h)
                return@launch f0_2.h
            }
            if (hasRewardToken && !impl.l) {
                e.c.a.c.a.g("BillingClient", "Current client doesn't support extra params for buy intent.")
                impl.c(f0_2.h)
                return@launch f0_2.h
            }
            e.c.a.c.a.f("BillingClient", "Constructing buy intent for $skuName, item type: $skuType")
            val future: Future<*> = if (impl.l) {
                val extras = Bundle()
                extras.putString("playBillingLibraryVersion", impl.b)
                // prorationMode is sent only when f is non-zero, which happens only when an old
                // subscription is replaced.
                if (flowParams.f != 0) {
                    extras.putInt("prorationMode", flowParams.f)
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    extras.putString("accountId", flowParams.b)
                }
                if (!TextUtils.isEmpty(flowParams.e)) {
                    extras.putString("obfuscatedProfileId", flowParams.e)
                }
                if (flowParams.h) {
                    extras.putBoolean("vr", true)
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    extras.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(flowParams.c)))
                }
                if (!TextUtils.isEmpty(flowParams.d)) {
                    extras.putString("oldSkuPurchaseToken", flowParams.d)
                }
                if (!TextUtils.isEmpty(flowParams.a)) {
                    extras.putString("developerId", flowParams.a)
                }
                if (impl.n && impl.r) {
                    extras.putBoolean("enablePendingPurchases", true)
                }
                if (skuDetails.b.optString("skuDetailsToken").isNotEmpty()) {
                    extras.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"))
                }
                if (!TextUtils.isEmpty(skuDetails.b())) {
                    extras.putString("skuPackageName", skuDetails.b())
                }
                if (hasRewardToken) {
                    extras.putString("rewardToken", skuDetails.b.optString("rewardToken"))
                    if (impl.f != 0) {
                        extras.putInt("childDirected", impl.f)
                    }
                    if (impl.g != 0) {
                        extras.putInt("underAgeOfConsent", impl.g)
                    }
                }
                if (!TextUtils.isEmpty(impl.t)) {
                    extras.putString("accountName", impl.t)
                }
                // The chosen number is passed to y together with the extras; it depends only on
                // impl.n and flowParams.h.
                val apiVersion = if (impl.n) 9 else if (flowParams.h) 7 else 6
                impl.d(y(impl, apiVersion, skuName, skuType, extras), 5000L, null)
            } else if (hasOldSku) {
                impl.d(x(impl, flowParams, skuName), 5000L, null)
            } else {
                impl.d(a0(impl, skuName, skuType), 5000L, null)
            }
            try {
                // Waits at most 5000 ms for the buy bundle. A timeout or cancellation maps to
                // f0_2.p, and any other exception maps to f0_2.o.
                val buyBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                val responseCode = e.c.a.c.a.e(buyBundle, "BillingClient")
                val debugMessage = e.c.a.c.a.d(buyBundle, "BillingClient")
                if (responseCode != 0) {
                    e.c.a.c.a.g("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val result = j.a().apply {
                        a = responseCode
                        b = debugMessage
                    }.a()
                    impl.d.b.a_4.a(result, null)
                    return@launch result
                }
                val intent = Intent(activity, ProxyBillingActivity::class.java)
                intent.putExtra("result_receiver", impl.u)
                intent.putExtra("BUY_INTENT", buyBundle.getParcelable<PendingIntent>("BUY_INTENT"))
                // The purchase result does not come back here. It comes back through the
                // PURCHASES_UPDATED path into a(), which completes the deferred awaited below.
                activity.startActivity(intent)
            } catch (ex: TimeoutException) {
                e.c.a.c.a.g("BillingClient",
                        "Time out while launching billing flow: ; for sku: $skuName; try to reconnect")
                impl.c(f0_2.p)
                return@launch f0_2.p
            } catch (ex: CancellationException) {
                e.c.a.c.a.g("BillingClient",
                        "Time out while launching billing flow: ; for sku: $skuName; try to reconnect")
                impl.c(f0_2.p)
                return@launch f0_2.p
            } catch (ex: Exception) {
                e.c.a.c.a.g("BillingClient",
                        "Exception while launching billing flow: ; for sku: $skuName; try to reconnect")
                impl.c(f0_2.o)
                return@launch f0_2.o
            }
            f0_2.n
        }

        val errCode = billingResult.a
        if (errCode != 0) {
            // Code 7 is shown with the localized already-owned text instead of the message from
            // the result.
            if (errCode == 7) {
                return Failure(ErrorCodeException(errCode, activity.getString(R.string.gpb_error_already_owned)))
            }
            return Failure(ErrorCodeException(errCode, billingResult.b))
        }

        return try {
            // Suspends until a() delivers this SKU or cancels the deferred. Cancellation lands in
            // the catch below.
            val purchase = deferred.await()
            // orderId is passed on as sn. acknowledge versus consume is chosen again from the
            // purchased SKU through snTypeChecker.
            completePurchase(activity, orderId, purchase, ErrorMessageHolder.snTypeChecker(purchase.c()))
        } catch (ex: Exception) {
            Failure(ErrorCodeException(1, ""))
        }
    }
}
