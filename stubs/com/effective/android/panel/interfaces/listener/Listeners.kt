// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx): the listeners of keyboard, focus, click and panel changes.
package com.effective.android.panel.interfaces.listener

import android.view.View
import com.effective.android.panel.view.panel.IPanelView

interface OnKeyboardStateListener {
    fun onKeyboardChange(visible: Boolean, height: Int)
}

class OnKeyboardStateListenerBuilder : OnKeyboardStateListener {
    private var onKeyboardChange: ((visible: Boolean, height: Int) -> Unit)? = null

    override fun onKeyboardChange(visible: Boolean, height: Int) {
        onKeyboardChange?.invoke(visible, height)
    }

    fun onKeyboardChange(onKeyboardChange: (visible: Boolean, height: Int) -> Unit) {
        this.onKeyboardChange = onKeyboardChange
    }
}

interface OnEditFocusChangeListener {
    fun onFocusChange(view: View?, hasFocus: Boolean)
}

class OnEditFocusChangeListenerBuilder : OnEditFocusChangeListener {
    private var onFocusChange: ((view: View?, hasFocus: Boolean) -> Unit)? = null

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        onFocusChange?.invoke(view, hasFocus)
    }

    fun onFocusChange(onFocusChange: (view: View?, hasFocus: Boolean) -> Unit) {
        this.onFocusChange = onFocusChange
    }
}

interface OnViewClickListener {
    fun onClickBefore(view: View?)
}

class OnViewClickListenerBuilder : OnViewClickListener {
    private var onClickBefore: ((view: View?) -> Unit)? = null

    override fun onClickBefore(view: View?) {
        onClickBefore?.invoke(view)
    }

    fun onClickBefore(onClickBefore: (view: View?) -> Unit) {
        this.onClickBefore = onClickBefore
    }
}

interface OnPanelChangeListener {
    fun onKeyboard()
    fun onPanel(panel: IPanelView?)
}

class OnPanelChangeListenerBuilder : OnPanelChangeListener {
    private var onKeyboard: (() -> Unit)? = null
    private var onPanel: ((view: IPanelView?) -> Unit)? = null

    override fun onKeyboard() {
        onKeyboard?.invoke()
    }

    override fun onPanel(panel: IPanelView?) {
        onPanel?.invoke(panel)
    }

    fun onKeyboard(onKeyboard: () -> Unit) {
        this.onKeyboard = onKeyboard
    }

    fun onPanel(onPanel: (view: IPanelView?) -> Unit) {
        this.onPanel = onPanel
    }
}
