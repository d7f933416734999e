/*
 * Drives the header pager while the fragment is alive and auto-scroll stays enabled. After an
 * initial five-second wait, it calls K on the pager with the page after currentPage, then waits
 * again.
 */
package app.vip.charge

import android.content.Context
import androidx.viewpager.widget.ViewPagerMagican
import app.resources.ResourceIds
import app.util.CoroutineUtils
import kotlinx.coroutines.delay

class AutoScrollCoroutine(private val fragment: ChargeVipFragment) {
    private var delayMillis: Long = 0

    suspend operator fun invoke(context: Context) {
        this.delayMillis = 5000L

        delay(this.delayMillis)
        // The condition is checked after each wait, so pausing the fragment ends the loop within
        // one interval.
        while (CoroutineUtils.isAlive(this.fragment) && this.fragment.isAutoScrollEnabled()) {
            (this.fragment.findChildView(ResourceIds.pager) as ViewPagerMagican?)?.K(
                this.fragment.currentPage + 1,
                true,
                50,
                true
            )
            delay(this.delayMillis)
        }
    }
}
