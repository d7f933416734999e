@file:JvmName("ViewExtensions")

package app.util

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.SizeUtils

/** dp to px, for the screen's density. */
object DisplayUtils {
    @JvmStatic
    fun dp(value: Int): Int = SizeUtils.dp2px(value.toFloat())

    @JvmStatic
    fun dp(value: Float): Int = SizeUtils.dp2px(value)

    @JvmStatic
    fun dpToPx(value: Int): Int = dp(value)

    @JvmStatic
    fun dpToPx(value: Float): Int = dp(value)
}

fun Int.dp(): Int = DisplayUtils.dp(this)

val Int.dp: Int get() = DisplayUtils.dp(this)

fun dp(value: Float): Int = DisplayUtils.dp(value)

fun Float.dpToPix(): Int = DisplayUtils.dp(this)

/** VISIBLE when true, else GONE. */
@JvmName("setVisible")
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** GONE when true, else VISIBLE. */
@JvmName("setGone")
fun View.gone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** Inflates the layout and attaches it to the parent. */
fun LayoutInflater.inflateInto(@LayoutRes layoutRes: Int, parent: ViewGroup): View =
    inflate(layoutRes, parent, true)

/** Inflates the layout with the parent's layout params, without attaching it. */
fun LayoutInflater.inflateLayout(@LayoutRes layoutRes: Int, parent: ViewGroup?): View =
    inflate(layoutRes, parent, false)

/** A click listener that ignores clicks within 500 ms of the last one it passed on. */
fun View.setOnClickOnceListener(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            listener(it)
        }
    }
}

/** Fades the view in. */
fun View.showAnimated() {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(300).setListener(null).start()
}

/** Fades the view out, then makes it GONE. */
fun View.hideAnimated() {
    animate().cancel()
    animate().alpha(0f).setDuration(300).withEndAction { visibility = View.GONE }.start()
}
