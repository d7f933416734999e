/*
 * Tries to authenticate the SDK at most twice while the scope is active, and stops early once a
 * user ID is present. A successful login also stops it. A retryable error makes it invalidate
 * re-authorization and stop. Other failures are logged, except for auth errors and empty-sid
 * errors, and it waits 10 ms before the next try.
 */
package app.im.chat

import android.util.Log
import app.im.core.activity.AuthEmptySid
import app.im.core.activity.AuthErrorResponse
import app.im.sdk.result.Either
import app.im.sdk.result.RetryableResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ScheduleAuthJob(private val sdk: IMSdk, private val scope: CoroutineScope) {
    suspend fun run() {
        var count = 1
        // The count starts at 1 and the loop stops at 3, so it makes two attempts: count 1 and
        // count 2.
        while (count < 3 && scope.isActive) {
            if (sdk.hasUserId()) {
                Log.d(
                    sdk.tag,
                    "already authorized"
                )
                return
            }
            when (val result = sdk.authLogin()) {
                is Either.Left -> {
                    val error = result.left
                    // Auth errors and empty-sid errors are not logged here.
                    if (error !is AuthErrorResponse && error !is AuthEmptySid) {
                        val reason = error.value ?: "auth failed at scheduleAuth [$count]"
                        Log.i(sdk.tag, reason)
                    }
                    // A retryable error ends the loop at once instead of using the second attempt.
                    if (error is RetryableResponse) {
                        sdk.onReAuthorizationInvalidate()
                        return
                    }
                    delay(10)
                }
                is Either.Right -> {
                    Log.i(
                        sdk.tag,
                        "auth done userId = ${result.right} [$count]"
                    )
                    return
                }
            }
            count ++;
        }
    }
}
