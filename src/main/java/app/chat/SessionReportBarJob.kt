/*
 * Waits two seconds, then slides the chat fragment's cached bar into view and wires its close and
 * report buttons. Nothing happens if the fragment is no longer alive, visible and added after the
 * wait.
 */
package app.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ResourceIds
import com.daimajia.androidanimations.library.YoYo
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.util.CoroutineUtils
import app.util.gone
import kotlinx.coroutines.delay

class SessionReportBarJob(private val fragment: ChatSessionFragment) {
    suspend fun run() {
        delay(2000L)
        // All three checks follow the delay because the fragment may have been destroyed, hidden
        // or detached while run was suspended.
        if (!CoroutineUtils.isAlive(fragment) || !fragment.isVisible || !fragment.isAdded) {
            return
        }
        val view = fragment.findCachedViewById(ResourceIds.bar) as LinearLayout?
        view ?: return
        // The bar becomes visible only when the slide starts, so it does not appear in its final
        // place before animating in.
        YoYo.with(SlideInUpAnimator.INSTANCE)
            .duration(400L)
            .interpolate(FastOutSlowInInterpolator())
            .onStart { view.visibility = View.VISIBLE }
            .playOn(view)
        val tipText = fragment.findCachedViewById(ResourceIds.barTipText) as TextView
        tipText.isSelected = true
        (fragment.findCachedViewById(ResourceIds.barClose) as ImageView).setOnClickListener {
            view.gone(true)
        }
        (fragment.findCachedViewById(ResourceIds.barReport) as TextView).setOnClickListener {
            fragment.findParentNavigator()?.run {
                showDialog(ReportUserDialog().apply {
                    arguments = (arguments ?: Bundle()).apply {
                        // The report dialog gets the current chat serialized as bytes under the
                        // key "chat", merged into any arguments it already has.
                        putByteArray("chat", fragment.chat.toByteArray())
                    }
                }, true, null)
            }
        }
    }
}
