/*
 * Asks the server to add a friend for a session and, when the answer says a purchase is needed,
 * runs a charge flow and then retries itself. A missing sid fails at once. The request runs on IO
 * through runRequestPassing, which turns HTTP errors, failed checks and exceptions into a Failure.
 * A response without necessaryInfo counts as success. Otherwise BuyNecessaryCoroutine runs with
 * the friends style and entry, and a right result starts a new job with the same arguments. The
 * cycle ends when a response needs no purchase, a failure occurs or the charge step yields null.
 */
package app.payment

import android.content.Context
import app.api.payment.PaymentApi
import app.core.platform.network.ApiResponse
import app.im.sdk.result.ApiFailure
import app.im.sdk.result.Either
import app.im.sdk.result.ErrorResult
import app.im.sdk.result.Failure
import app.im.sdk.result.MissingSidException
import app.im.sdk.result.Success
import app.navigation.Navigator
import app.login.LoginManager
import app.parcel.ParcelableString
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import payment.api.ResponseSuccessCheck
import retrofit2.Call

class AddFriendWithoutConfirmJob(
    val context: Context,
    val sessionId: String,
    val timestamp: Long,
    val callback: Navigator?,
    val onSuccess: (suspend (Context) -> ChargeCoinsResult?)?,
    val onError: ((Int) -> Unit)?,
    val onCancel: () -> Unit,
) : CancellableContinuation<Either<*, *>> {
    /**
     * Returns null when a coroutineScope block yields null. Otherwise it returns Success or Failure.
     */
    override suspend fun invoke(scope: CoroutineScope): Either<*, *>? {
        val loginManager = LoginManager.getInstance(context)
        val sid = loginManager.getSid()
        if (sid.isNullOrEmpty()) {
            return Failure(MissingSidException("sid == null"))
        }
        // The pair is read as error first and data second, so a non-null first element always wins
        // over any data.
        val result = runRequestPassing(ResponseSuccessCheck.INSTANCE) {
            PaymentApi.getInstance().addFriend(sid, sessionId, timestamp.toInt())
        }.toPair()

        val error = result.first
        val charge = result.second

        if (error != null) {
            return Failure(error)
        }

        val necessity = charge?.necessaryInfo
        if (necessity == null) {
            loginManager.getLoginInfo()
            return Success(null)
        }
        // A null from the charge flow skips the ?.let and becomes this method's null result.
        return coroutineScope {
            BuyNecessaryCoroutine(
                necessity,
                context,
                callback,
                onCancel,
                ChargeStyle.FRIENDS,
                ChargeEntry.FRIENDS,
                timestamp,
                onConfirm = onSuccess,
                onResult = onError,
            ).invoke(this)
        }?.let { result ->
            if (result.isLeft()) {
                Failure(result.left)
            } else {
                coroutineScope {
                    // Retrying with identical arguments re-sends the same add-friend request now
                    // that the charge flow has reported success.
                    AddFriendWithoutConfirmJob(
                        context,
                        sessionId,
                        timestamp,
                        callback,
                        onSuccess,
                        onError,
                        onCancel,
                    ).invoke(this)
                }
            }
        }
    }
}

/**
 * Runs the API call on IO; an answer passes with its data when check holds for it, else it gives an
 * [ApiFailure] with the server's code and message.
 */
private suspend fun <T> runRequestPassing(
    check: (ApiResponse<*>) -> Boolean,
    block: suspend () -> Call<out ApiResponse<T?>>
): Either<ParcelableString, T?> = withContext(Dispatchers.IO) {
    try {
        // execute() blocks the calling thread, which is why the whole call sits inside
        // withContext(Dispatchers.IO).
        val response = block().execute()
        val body = response.body()
        // For example, a 500 status, or a 200 with no body, becomes ApiFailure built from the HTTP
        // code and message rather than the body's.
        if (!response.isSuccessful || body == null) {
            Failure(ApiFailure(response.code(), response.message()))
        } else if (check(body)) {
            Success(body.data)
        } else {
            Failure(ApiFailure(body.code, body.msg))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(ErrorResult(e))
    }
}
