/*
 * Provides a hold-to-talk panel with one 120 dp square button centred in it, and turns the
 * button's touch events into the start, finish and cancel callbacks that the owner sets. As an
 * IPanelView it is tied to the voiceTrigger view through getBindingTriggerViewId. A press fires
 * onRecordStart. A release inside the button's own bounds fires onRecordFinish. A release outside
 * them, or a cancelled gesture, fires onRecordCancel.
 */
package pub.fury.im.features.conversation.session.panel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.cysatix.live.R
import com.effective.android.panel.view.panel.IPanelView

/**
 * The hold-to-talk panel: pressing starts a recording, releasing on the button finishes it, and
 * releasing outside the button or a cancelled touch cancels it.
 */
class VoiceRecorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPanelView {
    var onRecordStart: ((VoiceRecorderView) -> Unit)? = null
    var onRecordCancel: ((VoiceRecorderView) -> Unit)? = null
    var onRecordFinish: ((VoiceRecorderView) -> Unit)? = null

    private val recordButton = TextView(context).apply {
        gravity = Gravity.CENTER
        text = "Hold to talk"
    }

    init {
        // 120 dp becomes pixels through the screen density, so a density of 2.0 gives 240 px on
        // each side.
        val size = (120 * resources.displayMetrics.density).toInt()
        addView(recordButton, LayoutParams(size, size, Gravity.CENTER))
        recordButton.setOnTouchListener(RecordTouchListener())
    }

    override fun getBindingTriggerViewId(): Int = R.id.voiceTrigger

    private inner class RecordTouchListener : OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: android.view.View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    onRecordStart?.invoke(this@VoiceRecorderView)
                }
                MotionEvent.ACTION_UP -> {
                    view.isPressed = false
                    // The bounds use the button's own coordinates, as event.x and event.y do, so a
                    // release at (-5, 10) falls outside and cancels.
                    val bounds = Rect(0, 0, view.width, view.height)
                    if (bounds.contains(event.x.toInt(), event.y.toInt())) {
                        onRecordFinish?.invoke(this@VoiceRecorderView)
                    } else {
                        onRecordCancel?.invoke(this@VoiceRecorderView)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    onRecordCancel?.invoke(this@VoiceRecorderView)
                }
            }
            // Returning true consumes ACTION_DOWN, so this listener keeps getting the UP or CANCEL
            // of the same gesture; other actions such as moves do nothing.
            return true
        }
    }
}
