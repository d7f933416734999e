/*
 * Runs a purchase check through PaymentManager and, only on a right result, waits 100 ms and
 * navigates the parent navigator to LoveMeFragment.
 */
package app.chat.entrance

import android.content.Context
import app.likeme.LoveMeFragment
import app.payment.PaymentManager
import app.navigation.navigateTo
import app.util.onRight
import kotlinx.coroutines.delay

class WhoLikeMeCoroutine(private val fragment: ChatListFragment) {
    suspend operator fun invoke(context: Context) {
        PaymentManager.checkPurchase(context, fragment.findParentNavigator()).onRight { _ ->
            delay(100)
            fragment.findParentNavigator()?.navigateTo(LoveMeFragment())
        }
    }
}
