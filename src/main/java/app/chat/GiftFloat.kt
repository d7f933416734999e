/*
 * Shakes the floating gift button in a loop on the fragment's UI coroutine until the fragment
 * stops being alive or is detached from its activity.
 */
package app.chat

import android.widget.LinearLayout
import app.util.CoroutineUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

fun showGiftFloat(fragment: ChatSessionFragment) {
    fragment.runOnUi {
        // shake the floating gift button every two seconds while the fragment is alive
        while (CoroutineUtils.isAlive(fragment) && fragment.isAdded) {
            // Each pass takes about three seconds: a 1000 ms wait, then a 1000 ms Tada animation
            // overlapping the next 1000 ms wait.
            CoroutineUtils.delay(1000)
            // The view or button can be gone between checks, so a missing one just skips this
            // shake.
            fragment.view
                ?.findViewById<LinearLayout>(app.resources.ResourceIds.floatGiftButton)
                ?.let { v ->
                    YoYo.with(Techniques.Tada)
                        .duration(1000)
                        .playOn(v)
                }
            CoroutineUtils.delay(1000)
        }
    }
}
