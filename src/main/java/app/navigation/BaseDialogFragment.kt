/*
 * Base for dialog fragments that inflate a layout, style the dialog window, and route back presses
 * and cancellation to a Navigator. onCreate applies backdrop and themeRes through setStyle.
 * onActivityCreated then makes the window transparent, unpadded, full width and content height at
 * the gravity held in `window`, and lets subclasses adjust the params and observe the configured
 * window. Coroutines launched here run on a MainScope that is cancelled in onDismiss.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.im.sdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.content.DialogInterface
import android.content.Context

abstract class BaseDialogFragment : DialogFragment(), CoroutineScope, BackHandler {

    /**
     * Runs on the main dispatcher; onDismiss cancels it, which stops every coroutine launched
     * through this fragment.
     */
    private val scope = MainScope()

    override val coroutineContext get() = scope.coroutineContext

    /**
     * Null when the activity is not a NavigatorProvider or the fragment has no activity.
     */
    val parentCallbacks: Navigator? get() = (activity as? NavigatorProvider)?.navigator

    /**
     * The nearest ancestor with a navigator wins. For example, if the parent fragment P provides
     * none but P's parent Q does, Q's navigator is returned. The activity's navigator is used only
     * when no ancestor supplies one, and the result is null while not added.
     */
    val callbacks: Navigator? get() {
        if (!isAdded) return null;
        var parent = parentFragment;
        while (parent != null) {
            val callbacks = (parent as? NavigatorProvider)?.navigator
            if (callbacks !== null) {
                return callbacks
            }
            parent = parent.parentFragment
        }
        return parentCallbacks
    }

    /**
     * Holds a Gravity value, not a Window, and is copied into layoutParams.gravity; it defaults to
     * centered.
     */
    open val window = Gravity.CENTER

    protected open val backdrop = STYLE_NO_TITLE

    abstract val themeRes: Int

    abstract val layout: Int

    /**
     * Passed to dismissDialog when the dialog is cancelled; it is null unless overridden.
     */
    open val result: Any? = null
    abstract fun initContent()

    open fun onWindowConfigured(window: Window) {}

    /**
     * Called after gravity, width and height are set but before windowAnimations, so overrides can
     * change the size and position but not the animation. On API 28 and above, the base keeps the
     * window out of the display cutout.
     */
    open fun applyLayoutParams(params: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= 28)
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }

    /**
     * The context check runs when the coroutine starts, so a fragment that has detached by then
     * skips the block.
     */
    fun runOnUi(block: suspend Context.() -> Unit) = launch(coroutineContext) {
        val context = context ?: return@launch       // fragment not attached
        block(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // No dialog or no window: nothing to configure
        val win = dialog?.window ?: return

        // Ensure window conforms to dialog display setting
        win.apply {
            // reset the window background
            setBackgroundDrawableResource(android.R.color.transparent)

            // always remove window padding
            decorView.setPadding(0, 0, 0, 0)

            // These are the window's params; the reassignment below is what applies the edits to
            // the window.
            val layoutParams = attributes

            // align window position to specification
            layoutParams.gravity = window

            // ensure dialog is full width
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // ensure dialog is content-height
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            applyLayoutParams(layoutParams)

            // apply animations
            layoutParams.windowAnimations = R.style.AppDialogAnim

            attributes = layoutParams

            // notify window configured
            onWindowConfigured(win)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val backdrop = backdrop
        val theme = themeRes

        // STYLE_NO_FRAME and STYLE_NO_INPUT fall back to the panel theme; a non-zero theme wins
        setStyle(backdrop, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(layout, container, false)

    override fun onCancel(dialog: DialogInterface) {
        // Cancellation reports only to the activity-level navigator, not to a parent fragment's.
        parentCallbacks?.dismissDialog(this, result)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initContent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scope is cancelled before super runs, so no runOnUi block continues after dismissal.
        cancel()
        super.onDismiss(dialog)
    }

    /**
     * Returns false when no navigator is reachable; otherwise it returns whatever popBackStack
     * returns.
     */
    override fun onBackPressed(): Boolean
        = callbacks?.popBackStack() ?: false
}
