/*
 * Reads album "more" clicks from a channel iterator one at a time until the channel closes. Each
 * click is logged with the user id and opens the gallery dialog, then the clicked view is made
 * clickable again 500 ms later.
 */
package app.user.detail

import android.view.View
import android.widget.ImageView
import app.analytics.Analytics
import app.api.user.AlbumPhoto
import app.ui.gallery2.GalleryFragment
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.delay

/**
 * Handles clicks on the album "more" view: opens the gallery with all album photos.
 */
internal suspend fun albumMoreCoroutine(channel: ChannelIterator<View>, fragment: UserDetailFragment, clickable: Boolean, clickView: View, albumList: List<AlbumPhoto>?) {
    while (channel.hasNext()) {
        val view = channel.next()
        val albumMoreView = view as ImageView
        val userId = fragment.userInfo.userId
        Analytics.track("click_album_more", BlockUserParams(userId))
        // Each photo shows url, else originUrl, else an empty string. A null albumList gives empty
        // lists.
        val urlList = albumList?.map { it.url ?: it.originUrl ?: "" } ?: emptyList()
        // Ids use url alone. Both lists map the same source list, so index n refers to the same
        // photo in each.
        val idList = albumList?.map { it.url ?: "" } ?: emptyList()
        val navigator = fragment.resolveNavigator()
        navigator?.showDialog(GalleryFragment.factory.newInstance(ArrayList(urlList), ArrayList(idList), 0, true, fragment.userInfo.userId), true, null)
        // This runs even when no navigator was found, so the view is still re-enabled.
        delay(500)
        if (clickable) {
            clickView.isClickable = true
        }
    }
}
