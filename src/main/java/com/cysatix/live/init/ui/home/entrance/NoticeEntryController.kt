/*
 * Builds the Epoxy models for the notice entrance from two inputs: the official text and the list
 * of notice groups. A customer-service entry comes first, followed by one entry per group. Each
 * entry's tap goes to a nullable callback stored on the controller, set directly or through
 * OnItemClick and OnOfficialPressed.
 */
package com.cysatix.live.init.ui.home.entrance

import android.content.Context
import android.content.res.Resources
import android.view.View
import app.api.user.NoticeGroup
import app.chat.entrance.NoticeEntryViewModel
import app.core.appContext
import com.airbnb.epoxy.Typed2EpoxyController
import com.cysatix.live.R

class NoticeEntryController : Typed2EpoxyController<String?, List<NoticeGroup>>() {

    /**
     * With data null, only the customer-service entry is built.
     */
    override fun buildModels(officialContent: String?, data: List<NoticeGroup>?) {

        NoticeEntryViewModel().also {
            it.id("customServiceEntry")
            it.iconResId = R.drawable.customer_service
            // If the string resource can't be found, the entry shows an empty title instead of
            // failing the build.
            val title = try {
                appContext().resources.getString(R.string.customer_service)
            } catch (e: Resources.NotFoundException) {
                ""
            }
            it.title = title
            it.content  = officialContent
            // The customer-service entry is given an unread count of zero.
            it.unreadCount = 0
            it.setBadgeTextSize(14f)
            it.setOnClick { view ->
                onOfficialPressed?.invoke(view.context)
            }
        }.addTo(this)

        // One entry per notice group, opened through onItemClick.
        data?.forEach { group ->
            NoticeEntryViewModel().also {
                // Epoxy model ids must be unique within one build, so two groups with the same sn,
                // or a group whose sn is "customServiceEntry", would clash.
                it.id(group.sn)
                it.iconResId = noticeSnMapToResId(group.sn)
                it.title = group.title
                it.content = group.content
                it.unreadCount = group.newNum
                it.setOnClick { view ->
                    onItemClick?.invoke(view, group)
                }
            }.addTo(this)
        }

    }

    /**
     * Both branches return the same drawable, so every sn, "official" or not, gets the circle
     * icon.
     */
    private fun noticeSnMapToResId(sn: String): Int = when (sn) {
        "official" -> R.drawable.ic_okdating_circle
        else -> R.drawable.ic_okdating_circle
    }

    var onItemClick: ((View, NoticeGroup) -> Unit)? = null
    /**
     * Calling it with no argument clears the callback.
     */
    fun OnItemClick(listener: ((View, NoticeGroup) -> Unit)? = null) {
        onItemClick = listener
    }

    var onOfficialPressed:((Context)->Unit)? = null
    /**
     * Calling it with no argument clears the callback; the lambda receives the tapped view's
     * context.
     */
    fun OnOfficialPressed(listener:((Context)->Unit)? = null){
        onOfficialPressed = listener
    }
}
