/*
 * Runs the add-friend flow as a suspendable task. It records a click event and reads the
 * configured add-friend cost, and it may ask the user to confirm through a dialog. It then hands
 * the request to AddFriendWithoutConfirmJob and records a second event only on success. A null
 * result means the flow stopped early: no config, no navigator, a null or false dialog result, or
 * a null result from the job.
 */
package app.payment

import android.content.Context
import app.analytics.Analytics
import app.config.ConfigManager
import app.im.sdk.result.Either
import app.login.LoginManager
import app.navigation.Navigator
import app.util.CoroutineUtils.runInScope
import app.navigation.showDialogAwait
import com.cysatix.live.R
import kotlinx.coroutines.CoroutineScope

class AddFriendTask(
    private val timestamp: Long,
    private val source: String,
    private val context: Context,
    private val navigation: Navigator?,
    private val onSuccess: (suspend (Context) -> ChargeCoinsResult?)? = null,
    private val onResult: ((Int) -> Unit)? = null,
    private val onCancel: () -> Unit
) : CancellableContinuation<Either<*, *>> {

    override suspend fun invoke(scope: CoroutineScope): Either<*, *>? {
        val params = ProfileSourceParams(timestamp, source)
        Analytics.track("click_friend_add", params)

        // With no config API or no add-friend cost, the task returns null before any dialog or
        // request.
        val coinsCost = ConfigManager.configApi?.addFriendCost ?: return null
        // The cost dialog is only shown when the current value exceeds the configured cost
        val confirmed = if (LoginManager.getInstance(context).getPropsCode() <= coinsCost.coins) {
            true
        } else {
            // The navigator is needed only for the dialog branch; without one the task ends with
            // null.
            val nav = navigation ?: return null
            nav.showDialogAwait<Boolean>(
                CoinsCostDialog.companion.newInstanceWithCost("Add friend", coinsCost.coins, R.drawable.ic_add_friend_cost)
            ) as Boolean? ?: return null
        }
        if (!confirmed) {
            return null
        }
        // Every constructor callback is passed on unchanged, so onSuccess, onResult and onCancel
        // are invoked by the job, never by this class.
        val addFriendResult: Either<*, *>? = runInScope(
            AddFriendWithoutConfirmJob(
                context,
                source,
                timestamp,
                navigation,
                onSuccess,
                onResult,
                onCancel
            )
        )

        // friend_added is tracked only for a non-null success result; failed results are still
        // returned to the caller.
        if (addFriendResult != null && addFriendResult.isSuccess()) {
            val chatParams =
                ChatSourceParams(timestamp, source)
            Analytics.track("friend_added", chatParams)
        }

        return addFriendResult
    }
}
