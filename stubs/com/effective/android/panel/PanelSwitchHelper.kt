// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx): switches between the keyboard and the panel views that trigger views open.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.ContentScrollMeasurerBuilder
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurerBuilder
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.interfaces.listener.OnViewClickListenerBuilder
import com.effective.android.panel.view.panel.IPanelView

/**
 * Works on the views under the root: every [IPanelView] is opened by the view with its binding trigger id,
 * the first [EditText] takes the keyboard, and at most one of them is shown at a time.
 */
class PanelSwitchHelper private constructor(builder: Builder, showKeyboard: Boolean) {
    private val root: View = requireNotNull(builder.root) { "PanelSwitchHelper needs a root view" }
    private val viewClickListeners = builder.viewClickListeners.toList()
    private val panelChangeListeners = builder.panelChangeListeners.toList()
    private val keyboardStatusListeners = builder.keyboardStatusListeners.toList()
    private val editFocusChangeListeners = builder.editFocusChangeListeners.toList()
    private val contentScrollMeasurers = builder.contentScrollMeasurers.toList()
    private val panelHeightMeasurers = builder.panelHeightMeasurers.toList()
    private val panels = LinkedHashMap<Int, View>()
    private val editText: EditText? = findFirst(root) { it is EditText } as EditText?
    private var state = STATE_NONE
    private var currentPanel: View? = null

    init {
        collectPanels(root)
        for ((triggerId, panel) in panels) {
            root.findViewById<View>(triggerId)?.setOnClickListener { trigger ->
                viewClickListeners.forEach { it.onClickBefore(trigger) }
                if (currentPanel === panel) toKeyboardState() else toPanelState(triggerId)
            }
        }
        editText?.setOnFocusChangeListener { view, hasFocus ->
            editFocusChangeListeners.forEach { it.onFocusChange(view, hasFocus) }
        }
        editText?.setOnClickListener { view ->
            viewClickListeners.forEach { it.onClickBefore(view) }
            if (state != STATE_KEYBOARD) toKeyboardState()
        }
        if (showKeyboard) toKeyboardState()
    }

    /** Opens the panel bound to the trigger view id, closing the keyboard or any other panel. */
    fun toPanelState(triggerViewId: Int) {
        val panel = panels[triggerViewId] ?: return
        hideKeyboard()
        panels.values.filter { it !== panel }.forEach { it.visibility = View.GONE }
        val height = panelHeightMeasurers.firstOrNull { it.getPanelTriggerId() == triggerViewId }
            ?.getTargetPanelDefaultHeight() ?: 0
        if (height > 0) {
            panel.layoutParams?.let {
                it.height = height
                panel.layoutParams = it
            }
        }
        panel.visibility = View.VISIBLE
        currentPanel = panel
        state = STATE_PANEL
        scrollContent(if (height > 0) height else panel.height)
        panelChangeListeners.forEach { it.onPanel(panel as IPanelView) }
    }

    /** Closes any panel and gives the keyboard to the edit text. */
    @JvmOverloads
    fun toKeyboardState(async: Boolean = false) {
        hidePanels()
        val edit = editText
        if (edit != null) {
            edit.requestFocus()
            inputMethodManager()?.showSoftInput(edit, 0)
        }
        val wasKeyboard = state == STATE_KEYBOARD
        state = STATE_KEYBOARD
        scrollContent(0)
        // The keyboard height is always 0 in this stub, unlike the library, which reports the
        // measured soft keyboard height; scrollContent(0) likewise asks each measurer only for
        // distance 0.
        if (!wasKeyboard) keyboardStatusListeners.forEach { it.onKeyboardChange(true, 0) }
        panelChangeListeners.forEach { it.onKeyboard() }
    }

    /** Closes the keyboard and every panel. */
    fun resetState() {
        if (state == STATE_NONE) return
        hidePanels()
        hideKeyboard()
        editText?.clearFocus()
        state = STATE_NONE
        for (measurer in contentScrollMeasurers) {
            root.findViewById<View>(measurer.getScrollViewId())?.translationY = 0f
        }
    }

    /** Back closes an open panel or the keyboard first; true when it did. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (state == STATE_NONE) return false
        resetState()
        return true
    }

    private fun hidePanels() {
        panels.values.forEach { it.visibility = View.GONE }
        currentPanel = null
    }

    private fun hideKeyboard() {
        if (state == STATE_KEYBOARD) {
            editText?.let { inputMethodManager()?.hideSoftInputFromWindow(it.windowToken, 0) }
            keyboardStatusListeners.forEach { it.onKeyboardChange(false, 0) }
        }
    }

    private fun scrollContent(defaultDistance: Int) {
        for (measurer in contentScrollMeasurers) {
            root.findViewById<View>(measurer.getScrollViewId())?.translationY =
                -measurer.getScrollDistance(defaultDistance).toFloat()
        }
    }

    private fun inputMethodManager(): InputMethodManager? =
        root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    private fun collectPanels(view: View) {
        if (view is IPanelView) {
            panels[view.getBindingTriggerViewId()] = view
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) collectPanels(view.getChildAt(index))
        }
    }

    private fun findFirst(view: View, predicate: (View) -> Boolean): View? {
        if (predicate(view)) return view
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                findFirst(view.getChildAt(index), predicate)?.let { return it }
            }
        }
        return null
    }

    /**
     * The window is kept but never read here, and keyboard state changes only through this
     * helper's own calls, unlike the library, which watches the window's layout to detect the soft
     * keyboard.
     */
    class Builder(internal val window: Window?, internal val root: View?) {
        internal val viewClickListeners = mutableListOf<OnViewClickListener>()
        internal val panelChangeListeners = mutableListOf<OnPanelChangeListener>()
        internal val keyboardStatusListeners = mutableListOf<OnKeyboardStateListener>()
        internal val editFocusChangeListeners = mutableListOf<OnEditFocusChangeListener>()
        internal val contentScrollMeasurers = mutableListOf<ContentScrollMeasurer>()
        internal val panelHeightMeasurers = mutableListOf<PanelHeightMeasurer>()

        constructor(activity: Activity) : this(activity.window, activity.findViewById<View>(android.R.id.content))

        constructor(fragment: Fragment) : this(null, fragment.view)

        fun addViewClickListener(function: OnViewClickListenerBuilder.() -> Unit): Builder {
            viewClickListeners.add(OnViewClickListenerBuilder().apply(function))
            return this
        }

        fun addPanelChangeListener(function: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelChangeListeners.add(OnPanelChangeListenerBuilder().apply(function))
            return this
        }

        fun addKeyboardStateListener(function: OnKeyboardStateListenerBuilder.() -> Unit): Builder {
            keyboardStatusListeners.add(OnKeyboardStateListenerBuilder().apply(function))
            return this
        }

        fun addEditTextFocusChangeListener(function: OnEditFocusChangeListenerBuilder.() -> Unit): Builder {
            editFocusChangeListeners.add(OnEditFocusChangeListenerBuilder().apply(function))
            return this
        }

        fun addContentScrollMeasurer(measurer: ContentScrollMeasurer): Builder {
            contentScrollMeasurers.add(measurer)
            return this
        }

        fun addContentScrollMeasurer(function: ContentScrollMeasurerBuilder.() -> Unit): Builder =
            addContentScrollMeasurer(ContentScrollMeasurerBuilder().apply(function))

        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurer): Builder {
            panelHeightMeasurers.add(measurer)
            return this
        }

        fun addPanelHeightMeasurer(function: PanelHeightMeasurerBuilder.() -> Unit): Builder =
            addPanelHeightMeasurer(PanelHeightMeasurerBuilder().apply(function))

        /**
         * The flag is ignored in this stub, while in the library it switches the helper's debug
         * logging on or off.
         */
        fun logTrack(logTrack: Boolean): Builder = this

        /**
         * The flag is ignored in this stub, while in the library it changes how the content is
         * allowed to scroll when a panel or the keyboard opens.
         */
        fun contentScrollOutsideEnable(enable: Boolean): Builder = this

        @JvmOverloads
        fun build(showKeyboard: Boolean = false): PanelSwitchHelper = PanelSwitchHelper(this, showKeyboard)
    }

    private companion object {
        const val STATE_NONE = -1
        const val STATE_KEYBOARD = 0
        const val STATE_PANEL = 1
    }
}
