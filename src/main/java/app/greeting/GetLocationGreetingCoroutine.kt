/*
 * Sends a greeting to a nearby user, with the caller's coordinates, and reacts to the outcome. An
 * error is shown and the user's entry is refreshed. A plain success checks, animates and locks the
 * button. When the reply carries necessaryInfo, a BuyNecessaryCoroutine purchase flow runs first.
 * Its result then either restores the entry or confirms the greeting.
 */
package app.greeting

import android.content.Context
import android.location.Location
import com.varunest.sparkbutton.SparkButton
import app.api.relationship.RelationshipApi
import app.api.user.UserInfo
import app.login.LoginManager
import app.payment.BuyNecessaryCoroutine
import app.payment.ChargeStyle
import app.payment.OrderStatusHolder
import app.util.requestApi
import app.util.showError
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.coroutineScope

suspend fun getLocationGreetingCoroutine(
    ctx: Context,
    fragment: CityListFragment,
    userInfo: UserInfo,
    location: Location?,
    sayHiButton: SparkButton
) {
    val result = requestApi {
        RelationshipApi.getInstance()
            .sayHi(
                it,
                userInfo.userId.toString(),
                location?.latitude?.toString() ?: "",
                location?.longitude?.toString() ?: ""
            )
    }
    // The first element of the pair is the failure, the second the reply body; a non-null first
    // means the call failed.
    val sayHiResult = result.toPair()
    val throwable = sayHiResult.first
    if (throwable != null) {
        println("sayHiToUser failed with: $ctx")
        throwable.showError()
        fragment.viewModel.updateUser(userInfo)
    } else {
        val necessity = sayHiResult.second?.necessaryInfo
        if (necessity == null) {
            ToastUtils.showShort("Greeting sent")

            // The button is checked and animated before it is disabled, so it shows as done and
            // cannot be tapped again.
            sayHiButton.isChecked = true
            sayHiButton.playAnimation()
            sayHiButton.isEnabled = false
        } else {
            val buyNecessaryCoroutine =
                BuyNecessaryCoroutine(
                    item = necessity,
                    context = sayHiButton.context,
                    repository = fragment.findParentNavigator(),
                    onCancel = OrderStatusHolder.queryOrderStatus,
                    mode = ChargeStyle.SAYHI.toEntry(),
                    source = ChargeStyle.SAYHI,
                    duration = 0, onConfirm = null, onResult = null
                )
            val findFeePaied = coroutineScope(
                buyNecessaryCoroutine
            )

            // A null purchase result restores the user's entry, the same as the fold's first
            // branch.
            if (findFeePaied == null) {
                fragment.viewModel.updateUser(userInfo)
            }

            findFeePaied?.fold({
                fragment.viewModel.updateUser(userInfo)
            }, {
                ToastUtils.showShort("Greeting sent")
                LoginManager.getInstance(sayHiButton.context).refreshProps()

                // After the purchase, tapping the button again triggers its click handling with
                // the necessity now met.
                sayHiButton.performClick()
            })
        }
    }
}
