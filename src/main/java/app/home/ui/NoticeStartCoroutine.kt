/*
 * Returns a task that switches the notice holder's activity to the conversation tab.
 */
package app.home.ui

import com.cysatix.live.R

fun NoticeStartCoroutine(outerHolder: NoticeClickHandler2): suspend () -> Unit = {
   outerHolder.activity.routeToTopTab(R.id.itemConversation)
}
