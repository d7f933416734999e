package pub.fury.im.features.conversation.session.message

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** The message list's parent: it tells touchAction of every touch that starts on the list, and lets the touch go on. */
class ListTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var touchAction: (() -> Any?)? = null

    fun setTouchAction(action: () -> Any?) {
        touchAction = action
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            touchAction?.invoke()
        }
        return super.onInterceptTouchEvent(ev)
    }
}
