// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx): a panel view that a trigger view opens.
package com.effective.android.panel.view.panel

/** A panel shown in place of the keyboard; the view with the binding trigger id opens it. */
interface IPanelView {
    fun getBindingTriggerViewId(): Int
}
