package app.user.detail

import androidx.core.widget.NestedScrollView
import app.util.hideAnimated
import app.util.showAnimated
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import kotlinx.coroutines.delay

/**
 * Scrolls to the top and shows the gift list for ten seconds, unless it is already visible.
 */
internal suspend fun giftFlowCoroutine(fragment: UserDetailFragment) {
    val giftFlowLayout = fragment.findViewById<FlowLayout>(R.id.giftFlow)
    // Visibility 0 is View.VISIBLE, so a list already shown is left alone and its ten-second
    // display is not restarted.
    if (!(giftFlowLayout.visibility == 0)) {
        fragment.findViewById<NestedScrollView>(R.id.scroller).smoothScrollTo(0, 0)
        // Gives the scroll 250 ms before the list appears.
        delay(250L)
        fragment.findViewById<FlowLayout>(R.id.giftFlow).showAnimated()
        delay(10000L)
        fragment.findViewById<FlowLayout>(R.id.giftFlow).hideAnimated()
    }
}
