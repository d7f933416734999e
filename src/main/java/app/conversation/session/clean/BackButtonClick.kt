/*
 * Takes view events from an actor channel one at a time, and for each resets the panel switch and
 * pops the parent back stack from a UI block.
 */
package app.conversation.session.clean

import android.view.View
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

class BackButtonClick(
    private val view: View,
    private val clickable: Boolean,
    private val fragment: BaseSessionFragment
) {
    suspend fun invoke(actorScope: ActorScope<View>) {
        for (v in actorScope.channel) {
            fragment.resetPanelSwitch()

            fragment.runOnUi {
                delay(50)
                // The 50 ms wait runs inside that UI block first; if no parent navigator is found,
                // nothing is popped.
                fragment.findParentNavigator()?.popBackStack()
            }
            // Debounce before the view accepts clicks again
            delay(500L)
            if (clickable) {
                view.isClickable = true
            }
        }
    }
}
