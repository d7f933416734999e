/*
 * Consumes option views sent to the actor's channel. Each view received becomes the dialog's
 * selected option and its backgrounds are redrawn; after 500 ms the given view is made clickable
 * again.
 */
package app.vip.charge

import android.view.View
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

suspend fun ActorScope<View>.optionClick(
    view: View,
    restoreClickable: Boolean,
    chargeVipDialog: ChargeVipDialog
) {
    for (vipOption in channel) {
        val optionView = vipOption as ChargeVipOptionView
        chargeVipDialog.selectedOptionView = optionView
        chargeVipDialog.updateOptionBackgrounds(optionView)
        delay(500L)
        if (restoreClickable) {
            view.isClickable = true
        }
    }
}
