package app.payment

import android.content.Context
import app.api.payment.PaymentApi
import app.config.CallParams
import app.im.sdk.request.RequestContext
import app.im.sdk.result.Failure
import app.im.sdk.result.MissingSidException
import app.parcel.Result
import app.im.sdk.result.Success
import app.navigation.Navigator
import app.login.LoginManager
import payment.api.ResponseSuccessCheck
import e.k.a.e.w.u

class AddFriendWithoutConfirmJob(
    val context: Context,
    val sessionId: String,
    val timestamp: Long,
    val callback: Navigator?,
    val onSuccess: (Context, CallParams)-> Unit,
    val onError: (Throwable) -> Unit,
    val onCancel: () -> Unit,
){
    /**
     * Returns null when a u.h0 block yields null. Otherwise it returns Success or Failure.
     */
    suspend fun run(): Result<*>? {
        val loginManager = LoginManager.getInstance(context)
        val sid = loginManager.sid
        // Without a sid, no request is sent.
        if (sid.isNullOrEmpty()) {
            return Failure(MissingSidException("sid == null"))
        }
        u.h1(RequestContext.current())
        val result = u.H(ResponseSuccessCheck) {
            // toInt keeps only the low 32 bits of timestamp, for example 4_294_967_297 becomes 1.
            PaymentApi.getInstance().addFriend(sid, sessionId, timestamp.toInt())
        }.toPair()

        val error = result.first
        val charge = result.second

        // A request error ends the job before the charge is read.
        if (error != null) {
            return Failure(error)
        }

        val necessity = charge?.necessity
        // Without a necessity, the job calls getLoginInfo and ends as Success(null).
        if (necessity == null) {
            loginManager.getLoginInfo()
            return Success(null)
        }
        return u.h0 {
            BuyNecessaryCoroutine(
                necessity,
                context,
                callback,
                onCancel,
                ChargeStyle.FRIENDS,
                ChargeEntry.FRIENDS,
                timestamp,
                onSuccess = onSuccess,
                onError = onError,
            ).invoke()
        }?.let { result ->
            if (result.isLeft()) {
                Failure(result.getLeft())
            } else {
                // After a successful purchase, the whole job runs again with the same arguments.
                // This repeats while each attempt returns a necessity and the purchase succeeds.
                u.h0 {
                    AddFriendWithoutConfirmJob(
                        context,
                        sessionId,
                        timestamp,
                        callback,
                        onSuccess,
                        onError,
                        onCancel,
                    ).run()
                }
            }
        }
    }
}
