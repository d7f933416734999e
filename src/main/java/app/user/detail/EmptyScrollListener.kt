/*
 * A scroll listener that ignores every scroll change, for callers that need a listener but no
 * reaction.
 */
package app.user.detail

import androidx.core.widget.NestedScrollView

object EmptyScrollListener : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
    }
}
