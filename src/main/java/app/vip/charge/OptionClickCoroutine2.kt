/*
 * Handles option clicks that arrive through an actor. For each view taken from the channel, it
 * records that view as the fragment's selection and repaints the option backgrounds. It then waits
 * half a second and, when clickable is set, makes the clicked view clickable again.
 */
package app.vip.charge

import android.view.View
import app.config.VipSpec
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

class OptionClickCoroutine2(
    private val clickedView: View,
    private val clickable: Boolean,
    private val fragment: ChargeVipFragment,
    private val options: List<VipSpec>,
) {
    suspend operator fun invoke(scope: ActorScope<View>) {
        for (view in scope.channel) {
            val option = view as ChargeVipOptionView
            fragment.selectedOption = option
            fragment.updateOptionSelection(option)

            delay(500)

            // Re-enable the view once the click has been handled
            if (clickable) {
                clickedView.isClickable = true
            }
        }
    }
}
