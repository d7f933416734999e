/*
 * Makes sure the user has VIP and returns Success(true) or Success(false) to say whether they are
 * VIP. When props are enabled, the answer comes straight from the cached props. Otherwise it shows
 * ChargeVipDialog, waits for a result and runs PaymentManager.buyProductRefreshProps. The VIP flag
 * is then read from the refreshed props.
 */
package app.payment

import app.util.CoroutineUtils
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.api.user.UserProps
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.Success
import app.login.LoginManager
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.vip.charge.ChargeVipDialog
import kotlinx.coroutines.CoroutineScope

class ChargeVipContinuation(
    private val context: Context?,
    private val navigator: Navigator?,
    private val privilegeStyle: ChargeStyle?,
    private val reason: ChargeEntry?,
    private val female: Boolean,
    private val onComplete: () -> Unit,
) : CancellableContinuation<Either<*, *>> {

    override suspend fun invoke(scope: CoroutineScope): Either<*, *>? {
        // A null context throws IllegalArgumentException instead of returning a Failure.
        requireNotNull(context) { "context" }
        LoginManager.instance ?: LoginManager(context, null).also {
            LoginManager.instance = it
        }
        val loginManager = LoginManager.instance ?: error("instance")
        // This path returns early, so privilegeStyle and reason are only required when the dialog
        // is shown.
        if (loginManager.isPropsEnabled()) {
            return Success(loginManager.props?.vip == true)
        }
        // A missing navigator gives a Failure, but a null privilegeStyle or reason below throws.
        val nav = navigator ?: return Failure(ParcelableString("navigator == null"))
        requireNotNull(privilegeStyle) { "privilegeStyle" }
        requireNotNull(reason) { "reason" }
        val dialog = ChargeVipDialog()
        (dialog.arguments ?: Bundle()).apply {
            putString("style", privilegeStyle.name)
            putString("reason", reason.name)
            putBoolean("female", female)
        }.also {
            dialog.arguments = it
        }
        // Closing the dialog without a result returns null, not Failure.
        val chargeVipResult = nav.showDialogAwait<ChargeVipResult>(dialog) ?: run {
            Log.i("PaymentManager", "User canceled")
            return null
        }
        return CoroutineUtils.runScoped {
            PaymentManager.buyProductRefreshProps(
                context,
                navigator,
                chargeVipResult,
                reason,
                onComplete,
            )
        }?.fold(
            ::Failure,
            { props: UserProps? -> Success(props?.vip == true) }
        ) as Either<*, *>?
    }
}
