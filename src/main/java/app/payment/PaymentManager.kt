/*
 * Runs the app's paid flows: VIP and coin offers, voice-call gating and gift sending. Each flow
 * shows a dialog through the Navigator and waits for the user's choice. It then passes that choice
 * to buyProductRefreshProps, which buys the product and reloads the user's props through
 * LoginManager. Results follow one convention: null when the user backs out or the purchase yields
 * nothing, Failure carrying a message, or Success. The state read here is LoginManager's props
 * flag and propCode and ConfigManager's call and payment configuration.
 */
package app.payment

import android.content.Context
import android.util.Log
import app.api.payment.PaymentApi
import app.api.user.UserProps
import app.coins.ChargeCoinsDialog
import app.config.CallParams
import app.config.ConfigManager
import app.im.chat.CallNotifier
import app.im.chat.IMViewModel
import app.im.sdk.result.ApiFailure
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.SessionError
import app.im.sdk.result.Success
import app.login.LoginManager
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.util.CoroutineUtils
import app.util.ToastHelper
import app.vip.charge.ChargeVipDialog
import com.cysatix.live.R
import payment.api.ErrorMessageHolder
import pb.Conversation

/**
 * Its only mutable state is callStarter, and every method reads LoginManager and ConfigManager
 * again on each call.
 */
object PaymentManager {

    /** Starts the voice call for a chat; the call screens set it. */
    var callStarter: (suspend (Navigator?, Conversation.Chat, CallNotifier, Context, IMViewModel) -> Unit)? = null

    /**
     * Opens the VIP offer in WHO_LIKE_ME style and passes onSuccess through to the purchase step.
     */
    suspend fun chargeWhoLikeMe(context: Context, navigator: Navigator? = null, onSuccess: () -> Unit = {}): Either<ParcelableString, Boolean>? {
        return chargeVip(context, navigator, ChargeStyle.WHO_LIKE_ME, onSuccess = onSuccess)
    }

    /** The who-likes-me gate: a VIP passes at once; else the VIP offer, and Right only once it was bought. */
    suspend fun checkPurchase(context: Context, navigator: Navigator?): Either<ParcelableString, Boolean>? =
        if (LoginManager.getInstance(context).isPropsEnabled()) Success(true)
        else chargeWhoLikeMe(context, navigator)?.takeUnless { it.isRight() && !it.right }

    /**
     * This is the same gate as checkPurchase under another name.
     */
    suspend fun payed2(context: Context, navigator: Navigator?) = checkPurchase(context, navigator)

    /**
     * This two-argument overload is the VIP gate. The five-argument call below is the voice-call
     * flow.
     */
    suspend fun call(context: Context, navigator: Navigator?) = checkPurchase(context, navigator)

    /**
     * The result is Success(false) when there is no navigator or no dialog result, null when the
     * purchase returns nothing, Failure on a purchase error, and Success(true) after a purchase.
     */
    suspend fun chargeVip(
        context: Context,
        navigator: Navigator? = null,
        style: ChargeStyle,
        chargeEntry: ChargeEntry = style.toEntry(),
        finishActivity: Boolean = false,
        onSuccess: () -> Unit = {}
    ): Either<ParcelableString, Boolean>? {
        return CoroutineUtils.withResult {
            val result: ChargeVipResult?
            if (navigator != null) {
                result = navigator.showDialogAwait(ChargeVipDialog.newInstance(style,chargeEntry))
            } else {
                result = null
            }

            if (result != null) {
                // result can be non-null only in the navigator branch, so navigator is non-null
                // here.
                val buyResult = buyProductRefreshProps(context, navigator!!, result, chargeEntry, onSuccess)

                if (buyResult != null) {
                    if (buyResult.isLeft) {
                        Failure(buyResult.left)
                    } else {
                        // The activity is finished only when the caller asks for it and the
                        // context really is an Activity.
                        if (finishActivity) {
                            (context as? android.app.Activity)?.finish()
                        }
                        Success(true)
                    }
                } else {
                    null
                }
            } else {
                Success(false)
            }
        }
    }

    suspend fun buyProductRefreshProps(
        context: Context,
        navigator: Navigator?,
        userInfo: ChargeResult,
        chargeEntry: ChargeEntry,
        onSuccess: () -> Unit = {}
    ): Either<ParcelableString, UserProps?>? {
        // The value of this block is either the purchase failure or whatever refreshProps returns,
        // so a successful purchase always ends with reloaded props.
        return CoroutineUtils.withResult {
            val buyResult = CoroutineUtils.withResult(BuyProductContinuation(context, userInfo, chargeEntry, navigator))

            if (buyResult != null) {
                if (buyResult.isLeft) {
                    // The Left value is cast to ParcelableString to match this method's declared
                    // type.
                    Failure(buyResult.left as ParcelableString)
                } else {
                    val loginManager = LoginManager.getInstance(context)
                    loginManager.refreshProps()
                }
            } else {
                null
            }
        }
    }

    suspend fun call(context: Context, navigator: Navigator?, notifier: CallNotifier, viewModel: IMViewModel, chat: Conversation.Chat) {
        // If no call price is configured, 260 coins per minute is used.
        val consume = ConfigManager.configApi?.callConfig?.coins ?: 260
        val loginManager = LoginManager.getInstance(context)

        if (!loginManager.isPropsEnabled()) {
            // Users without props get the VIP offer. The empty block ignores the outcome, so the
            // call is not started in this branch even after a purchase.
            chargeVip(context, navigator, ChargeStyle.CALL, finishActivity = false)?.runOnRightAsync {
            }
        } else {
            // Example: with propCode 300 and consume 260, the cost dialog is shown; with propCode
            // 200, the coin offer opens instead.
            if (loginManager.propCode >= consume) {
                val dialog = CoinsCostDialog.companion.newInstance(
                    "For Voice calls\n${consume}Coins/Minute",
                    R.drawable.ic_call_cost
                )
                val result = navigator?.showDialogAwait<Boolean>(dialog)
                if (result == true) {
                    // The call starts only after the user confirms with true. If callStarter was
                    // never set, nothing happens.
                    callStarter?.invoke(navigator, chat, notifier, context, viewModel)
                }
            } else {
                chargeCoins(context, navigator, consume, ChargeStyle.CALL)?.runOnRightAsync {
                    ToastHelper.show(R.string.recharge_coin_success, 0)
                }
            }
        }
    }

    @JvmOverloads
    suspend fun chargeCoins(
        context: Context,
        navigator: Navigator?,
        coins: Int,
        style: ChargeStyle = ChargeStyle.FRIENDS,
        chargeEntry: ChargeEntry = style.toEntry(),
        onSuccess: () -> Unit = {}
    ): Either<ParcelableString, Int?>? {
        return CoroutineUtils.withResult {
            // With a null navigator, no dialog is shown, result is null, and the case is logged as
            // a cancel.
            val result = navigator?.showDialogAwait<ChargeCoinsResult>(ChargeCoinsDialog.newInstance(style, coins, chargeEntry))
            if (result == null) {
                Log.i("PaymentManager", "User canceled")
                null
            } else {
                // fold maps a purchase error to Failure and success to the refreshed coin value,
                // which may be null.
                buyProductRefreshProps(context, navigator, result, chargeEntry, onSuccess)?.fold(
                    { Failure(it) },
                    { Success(it?.coin) }
                )
            }
        }
    }

    fun getProductTypeBySn(productSN: String): Int {
        var productId = 0

        // snTypeChecker decides which spec lists are searched: VIP and renew specs when true, coin
        // specs otherwise.
        val filter: Boolean = ErrorMessageHolder.snTypeChecker(productSN)

        if (filter) {
            Log.e("productSN", "ok")
            val config = ConfigManager.userConfig
            val vipAndRenewSpecs = (config?.paymentGroup?.vipSpecs ?: emptyList()) + (config?.paymentGroup?.renewSpecs ?: emptyList())

            // first throws NoSuchElementException when no spec has this sn. That includes a
            // missing config, which gives an empty list.
            productId = vipAndRenewSpecs.first { it.sn == productSN }.price

        } else {
            Log.e("productSN", "false")
            val config = ConfigManager.userConfig
            val coinSpecs = config?.paymentGroup?.coinSpecs ?: emptyList()
            // The coin branch searches only coinSpecs, and the same rule applies: an unmatched sn
            // throws.
            val coinProductId = coinSpecs.first { it.sn == productSN }.price
            productId = coinProductId
        }

        return productId
    }

    /**
     * Sends a gift. On error code 60041 the coins are topped up while the balance
     * is below price * count, then the gift is sent again.
     */
    @JvmOverloads
    suspend fun sendGift(
        context: Context,
        navigator: Navigator? = null,
        params: CallParams,
        toUid: Long,
        chatId: Long,
        count: Int = 1,
        onPayment: (suspend (context: Context) -> ChargeCoinsResult?)? = null,
        onCoinsChanged: ((coins: Int) -> Unit)? = null,
        onSuccess: () -> Unit = {},
    ): Either<ParcelableString, Any?>? {
        return CoroutineUtils.withResult {

            val loginManager = LoginManager.getInstance(context)
            val sid = loginManager.getSid()

            // No API call is made without a session id.
            if (sid.isNullOrEmpty()) {
                return@withResult Failure(SessionError("sid == null"))
            }

            val result = CoroutineUtils.runAsync { PaymentApi.getInstance().sendGift(sid, toUid.toInt(), chatId, params.sn, count) }

            when {
                result.isLeft -> {
                    // Only error code 60041 starts the top-up path. Every other API failure is
                    // returned unchanged.
                    if ((result.left as? ApiFailure)?.code == 60041) { //没有金币，尝试再次购买，再次尝试
                        // Example: price 50 and count 3 need propCode of at least 150, so offers
                        // repeat until the balance reaches that amount.
                        while (loginManager.propCode < params.price * count) {
                            // A supplied onPayment replaces the built-in coin dialog. Either one
                            // returning null ends the whole send as a cancel.
                            val paymentResult = if (onPayment == null) {
                                navigator?.showDialogAwait<ChargeCoinsResult>(ChargeCoinsDialog.newInstance(ChargeStyle.GIFT, params.price, ChargeStyle.GIFT.toEntry()))
                            } else {
                                onPayment(context)
                            }

                            if (paymentResult == null) {
                                Log.i("PaymentManager", "user canceled")
                                return@withResult null
                            }

                            val buyResult = buyProductRefreshProps(context, navigator, paymentResult, ChargeEntry.GIFT, onSuccess)
                            if (buyResult == null) {
                                return@withResult null
                            }
                            if (buyResult.isLeft) {
                                return@withResult Failure(buyResult.left)
                            }
                            // onCoinsChanged gets the balance after each successful top-up, before
                            // the loop checks the balance again.
                            onCoinsChanged?.invoke(loginManager.propCode)
                        }
                        // The send is retried by recursion with the same arguments, so a further
                        // 60041 restarts the top-up loop.
                        sendGift(context, navigator, params, toUid, chatId, count, onPayment, onCoinsChanged, onSuccess)
                    } else {
                        result
                    }
                }

                else -> {
                    // A successful send is returned as it came from the API.
                    result
                }
            }
        }
    }
}
