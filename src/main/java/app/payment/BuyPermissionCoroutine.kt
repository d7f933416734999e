/*
 * Buys a permission for an order, using the stored session id. When the server answers with
 * ApiFailure code 60041, it keeps obtaining coin charges and buying products until LoginManager's
 * props code reaches retryLimit. Each charge result comes from confirmAction or, failing that,
 * from a ChargeCoinsDialog. After the loop it runs a fresh copy of itself with the same arguments,
 * which repeats the whole flow. Success and any other failure are returned unchanged.
 */
package app.payment

import android.content.Context
import android.util.Log
import app.api.payment.PaymentApi
import app.coins.ChargeCoinsDialog
import app.login.LoginManager
import app.im.sdk.result.ApiFailure
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.SidError
import app.navigation.Navigator
import app.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

class BuyPermissionCoroutine(
    private val context: Context,
    private val timestamp: Long,
    private val orderId:String,
    private val retryLimit:Int,
    private val confirmAction: (suspend (Context) -> ChargeCoinsResult?)?,
    private val repository: Navigator?,
    private val mode: ChargeStyle,
    private val source: ChargeEntry,
    private val onStart:()->Unit,
    private val onResult: ((Int) -> Unit)?
) : app.core.BaseCoroutine() {
    override suspend fun invoke(scope: CoroutineScope): Either<*, *>? {
        val sid = LoginManager.getInstance(context).getSid()
        // A null or empty sid fails at once with SidError, and no request is sent.
        if (sid.isNullOrEmpty()) {
            return Failure(SidError("sid == null"))
        }

        val res = CoroutineUtils.runRequest {
            PaymentApi.getInstance().buyPermission(sid, timestamp.toInt(), orderId)
        }
        if (res.isLeft() ) {
            val failure=res.left()
            // On failure 60041, recharge until the props count reaches retryLimit, then retry the purchase
            if(failure is ApiFailure && failure.code==60041) {
                // The props code is read again on every pass. For example, with retryLimit 3 and a
                // current code of 1, it keeps charging until the code reads 3 or more. It asks
                // again if a charge leaves the code unchanged.
                while (LoginManager.getInstance(context).getPropsCode() < retryLimit) {
                    // confirmAction takes priority. The dialog is used only when there is no
                    // confirmAction and a navigator exists; otherwise the result is null.
                    val item = if (null == confirmAction) {
                        val repository = repository
                        if (repository != null) {
                            val item =  ChargeCoinsDialog.newInstance(mode,retryLimit, source)
                            repository.showDialogAwait<ChargeCoinsResult>(item)
                        } else {
                            null
                        }
                    } else {
                        confirmAction.invoke(context)
                    }
                    // A null charge result counts as a user cancel and ends with null, not a
                    // Failure.
                    if (item == null) {
                        Log.i("PaymentManager", "user canceled")
                        return null
                    }
                    // A null from runInScope also ends with null, while a Left is wrapped into a
                    // Failure.
                    val res = CoroutineUtils.runInScope {
                        PaymentManager.buyProductRefreshProps(
                            context,
                            repository,
                            item,
                            source,
                            onStart
                        )
                    } ?: return null
                    if(res.isLeft()) return Failure(res.left())
                    // Reports the new props code after each successful charge.
                    onResult?.invoke(LoginManager.getInstance(context).getPropsCode())
                }
                // The new instance rechecks the sid and asks the server again.
                return CoroutineUtils.runInScope(
                    BuyPermissionCoroutine(
                        context, timestamp, orderId, retryLimit, confirmAction,
                        repository, mode, source, onStart, onResult
                    )
                )
            }
        }
        return res
    }
}
