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
import e.d.a.b.m
import e.k.a.e.w.u
import payment.api.ResponseSuccessCheck

/**
 * A null location sends empty latitude and longitude strings.
 */
suspend fun getLocationGreetingCoroutine(
    ctx: Context,
    fragment: HotFragment,
    userInfo: UserInfo,
    location: Location?,
    sayHiButton: SparkButton
) {
    val result = ResponseSuccessCheck.check {
        RelationshipApi.getInstance()
            .sayHi(
                it,
                userInfo.userId.toString(),
                location?.latitude?.toString() ?: "",
                location?.longitude?.toString() ?: ""
            )
    }
    val sayHiResult = result.toPair()
    val throwable = sayHiResult.first
    // On failure the user's list entry is updated from userInfo as passed in.
    if (throwable != null) {
        println("sayHiToUser failed with: $ctx")
        u.P3(throwable)
        fragment.getViewModel().updateUser(userInfo)
    } else {
        val necessity = sayHiResult.second?.necessity
        // No necessity means the greeting went through, so the button is checked and disabled
        // against repeats.
        if (necessity == null) {
            m.c("Greeting sent")

            sayHiButton.isChecked = true
            sayHiButton.c()
            sayHiButton.isEnabled = false
        } else {
            val buyNecessaryCoroutine =
                BuyNecessaryCoroutine(
                    necessity = necessity,
                    context = sayHiButton.context,
                    navigator = fragment.findParentNavigator(),
                    queryOrderStatus = OrderStatusHolder.queryOrderStatus,
                    fromWhere = ChargeStyle.SAYHI.toEntry(),
                    chargeStyle = ChargeStyle.SAYHI
                )
            val findFeePaied = u.h0(
                buyNecessaryCoroutine
            )

            // A null result refreshes the user, yet it still reaches u.G1 below.
            if (findFeePaied == null) {
                fragment.getViewModel().updateUser(userInfo)
            }

            u.G1(findFeePaied, {
                fragment.getViewModel().updateUser(userInfo)
            }, {
                m.c("Greeting sent")
                // Props are reloaded before the button's click handling fires again.
                LoginManager.getInstance(sayHiButton.context).refreshProps()

                sayHiButton.performClick()
            })
        }
    }
}
