// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx): how far content scrolls and how tall a panel opens.
package com.effective.android.panel.interfaces

/** How far the view with the given id moves up when a panel or the keyboard opens. */
interface ContentScrollMeasurer {
    fun getScrollDistance(defaultDistance: Int): Int
    fun getScrollViewId(): Int
}

class ContentScrollMeasurerBuilder : ContentScrollMeasurer {
    private var getScrollDistance: ((defaultDistance: Int) -> Int)? = null
    private var getScrollViewId: (() -> Int)? = null

    override fun getScrollDistance(defaultDistance: Int): Int = getScrollDistance?.invoke(defaultDistance) ?: 0

    override fun getScrollViewId(): Int = getScrollViewId?.invoke() ?: -1

    fun getScrollDistance(getScrollDistance: (defaultDistance: Int) -> Int) {
        this.getScrollDistance = getScrollDistance
    }

    fun getScrollViewId(getScrollViewId: () -> Int) {
        this.getScrollViewId = getScrollViewId
    }
}

/** The height the panel opened by the given trigger id takes. */
interface PanelHeightMeasurer {
    fun getTargetPanelDefaultHeight(): Int
    fun getPanelTriggerId(): Int
}

class PanelHeightMeasurerBuilder : PanelHeightMeasurer {
    private var getPanelDefaultHeight: (() -> Int)? = null
    private var getPanelId: (() -> Int)? = null

    override fun getTargetPanelDefaultHeight(): Int = getPanelDefaultHeight?.invoke() ?: 0

    override fun getPanelTriggerId(): Int = getPanelId?.invoke() ?: -1

    fun getTargetPanelDefaultHeight(getPanelDefaultHeight: () -> Int) {
        this.getPanelDefaultHeight = getPanelDefaultHeight
    }

    fun getPanelTriggerId(getPanelId: () -> Int) {
        this.getPanelId = getPanelId
    }
}
