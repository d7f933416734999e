package app.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ResourceIds
import com.daimajia.androidanimations.library.YoYo
import e.k.a.e.w.u

class SessionReportBarJob(private val fragment: SessionFragment) {
    suspend fun run() {
        u.O0(2000L)
        // Checked after the 2000 ms wait; any failure leaves the bar untouched.
        if (!u.T1(fragment) || !fragment.T() || !fragment.W()) {
            return
        }
        val view = fragment.findCachedViewById(ResourceIds.bar) as LinearLayout?
        view ?: return
        // The bar turns visible only when the 400 ms slide starts.
        YoYo.with(SlideInUpAnimator)
            .duration(400L)
            .interpolate(e0.o.a.a.b())
            .onStart { view.visibility = View.VISIBLE }
            .playOn(view)
        val tipText = fragment.findCachedViewById(ResourceIds.barTipText) as TextView
        // A marquee TextView scrolls only while selected.
        tipText.isSelected = true
        (fragment.findCachedViewById(ResourceIds.barClose) as ImageView).setOnClickListener {
            u.f(view)
        }
        (fragment.findCachedViewById(ResourceIds.barReport) as TextView).setOnClickListener {
            fragment.findParentNavigator()?.run {
                showDialog(ReportUserDialog().apply {
                    arguments = (arguments ?: Bundle()).apply {
                        // The chat is passed as bytes under "chat".
                        putByteArray("chat", fragment.getChat().toByteArray())
                    }
                }, true, null)
            }
        }
    }
}
