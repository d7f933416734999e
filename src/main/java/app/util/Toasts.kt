/*
 * Funnels every helper below into ToastHelper.show(text, duration), which drops null or empty text
 * and shows the toast from the application context on the main thread. When called from another
 * thread, it posts the toast there instead. The other overloads and the top-level functions only
 * choose a resource string, a ParcelableString's value or a duration, and then pass it on.
 */
package app.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.parcel.ParcelableString
import com.blankj.utilcode.util.Utils

/**
 * Shows short and long toasts from any thread.
 */
object ToastHelper {

    @JvmStatic
    fun show(text: CharSequence?, duration: Int) {
        // Null and empty text show nothing, so callers can pass an absent message without checking
        // it first.
        if (text.isNullOrEmpty()) return
        // The application context is used, so the toast does not depend on an activity still being
        // alive.
        val app = Utils.getApp()
        // A toast has to be made on a looper thread; off the main thread the call is posted there
        // and appears after the main thread's current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, duration).show() }
        }
    }

    /**
     * The string is looked up before the empty check, so a resource id that does not exist throws
     * Resources.NotFoundException here.
     */
    @JvmStatic
    fun show(res: Int, duration: Int) = show(Utils.getApp().getString(res), duration)

    @JvmStatic
    fun show(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(res: Int) = show(res, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)
}

fun toast(text: CharSequence?) = ToastHelper.show(text)

fun toast(res: Int) = ToastHelper.show(res)

fun String?.toast() = ToastHelper.show(this)

fun ParcelableString?.toast() = ToastHelper.show(this?.value)

fun showToast(res: Int) = ToastHelper.show(res)

fun showToast(text: CharSequence?, anchor: View? = null, activity: Activity? = null, dismissOnNav: Int = 0) =
    ToastHelper.show(text)

fun ParcelableString?.showToast() = ToastHelper.show(this?.value)

fun ParcelableString?.showError() = ToastHelper.show(this?.value)

fun ParcelableString?.toastError() = ToastHelper.show(this?.value)

fun ParcelableString?.handleError() = ToastHelper.show(this?.value)

fun ParcelableString?.showMessage() = ToastHelper.show(this?.value)

/**
 * long picks LENGTH_LONG, otherwise LENGTH_SHORT; a null receiver shows nothing.
 */
fun ParcelableString?.show(long: Boolean) =
    ToastHelper.show(this?.value, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

fun String?.showShortToast() = ToastHelper.showShort(this)

/**
 * JvmName keeps this apart for Java from the ParcelableString.showError extension, which also
 * compiles to a static showError taking one ParcelableString.
 */
@JvmName("showErrorOf")
fun showError(error: ParcelableString?) = ToastHelper.show(error?.value)

/**
 * Renamed for the same reason, since the showMessage extension would otherwise compile to the same
 * JVM signature.
 */
@JvmName("showMessageOf")
fun showMessage(error: ParcelableString?) = ToastHelper.show(error?.value)

fun showTip(res: Int, anchor: View?, activity: Activity?, below: View? = null) = ToastHelper.show(res)

fun handleFailure(error: ParcelableString?) = ToastHelper.show(error?.value)

/**
 * Notices for features that are not there yet.
 */
object Coroutines {
    // Shown as a short toast with fixed text, not a string resource.
    @JvmStatic
    fun comingSoon() = ToastHelper.show("Coming soon")
}
