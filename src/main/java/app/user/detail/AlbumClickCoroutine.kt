/*
 * Handles album-item clicks received by an actor and opens the gallery at the given position. Each
 * view from the channel is logged to analytics. If there is a parent navigator, it gets a
 * GalleryFragment built from copies of the photo and id lists. After a 500 ms pause, clickView is
 * made clickable again when p is true.
 */
package app.user.detail

import android.view.View
import android.widget.ImageView
import app.analytics.Analytics
import app.navigation.Navigator
import app.ui.gallery2.GalleryFragment
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay
import java.util.ArrayList

internal suspend fun ActorScope<View>.albumClick(
    clickView: View, p: Boolean, position: Int, fragment: UserDetailFragment,
    photoList: List<String>, idList: List<String>
) {
    for (it in channel) {
        // A non-ImageView sent to the channel throws ClassCastException here.
        val iv = it as ImageView
        run {
            Analytics.track("click_album_item",
                TargetIndexParams(fragment.userInfo.userId,
                    position))
            val parentCallbacks: Navigator? = fragment.findParentNavigator()
            if(parentCallbacks != null) {
                val navigate = GalleryFragment.factory.newInstance(
                    ArrayList(photoList), ArrayList(idList),
                    position, true, fragment.userInfo.userId
                )
                parentCallbacks.navigateTo(navigate)
            }
            delay(500L)
            if(p) clickView.isClickable = true
        }
    }
}
