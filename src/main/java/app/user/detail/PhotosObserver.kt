/*
 * Rebuilds the user's photo section each time the observed album list changes. Every update clears
 * the flow layout. A non-empty list shows the section and adds one 88dp thumbnail per photo, while
 * a null or empty list hides the section and the more button. Each thumbnail and the more button
 * get their own conflated main-thread actor, which a click listener feeds.
 */
package app.user.detail

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.api.user.AlbumPhoto
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import android.graphics.Bitmap
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor

class PhotosObserver<T>(private val fragment: UserDetailFragment) : Observer<T> {
    override fun onChanged(list: T?) {
        // The value is treated as a nullable album photo list whatever T is; null takes the hidden
        // branch below.
        @Suppress("UNCHECKED_CAST")
        val photos = list as List<AlbumPhoto>?

        val photoLayout = fragment.requireView().findViewById<FlowLayout>(R.id.photos)
        // Clears old thumbnails first, so repeated updates do not stack duplicates.
        photoLayout.removeAllViews()

        if (photos != null && photos.isNotEmpty()) {
            // The cover and original URL lists stay index-aligned with the photos; a missing URL
            // becomes an empty string.
            val cover = photos.map {
                it.url ?: ""
            }

            val real = photos.map {
                it.originUrl ?: ""
            }

            fragment.requireView().findViewById<FlowLayout>(R.id.photos).visibility = VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.photosTitle).visibility = VISIBLE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rlPhoto).visibility = VISIBLE

            for ((index, photo) in photos.withIndex()) {
                val photoView = ImageView(fragment.requireContext())
                // The conflated actor keeps only the latest queued view and runs on the main
                // thread; it passes this photo's index and both URL lists to albumClick.
                val channel = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                    albumClick(photoView, true, index, fragment, real, cover)
                }

                photoView.setOnClickListener(PhotoClickListener(photoView, true, channel, photoView))

                fragment.requireView().findViewById<FlowLayout>(R.id.photos)
                    .addView(photoView, ViewGroup.LayoutParams(SizeUtils.dp2px(88.0f), SizeUtils.dp2px(88.0f)))

                // show photos
                val imageRequestBuilder = Glide.with(photoView).load(photo.originUrl)
                // The thumbnail loads originUrl, not url. Center crop is applied first, then 4dp
                // rounded corners.
                val options = arrayOf<Transformation<Bitmap>>(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4.0f)))
                imageRequestBuilder.transform(*options).into(photoView)
            }
        } else {
            fragment.requireView().findViewById<FlowLayout>(R.id.photos).visibility = GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.photosTitle).visibility = GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rlPhoto).visibility = GONE
        }

        // The more button follows the section's visibility. Both branches return the same view.
        val morePhotoView = if (photos != null && photos.isNotEmpty()) {
            fragment.requireView().findViewById<ImageView>(R.id.morePhotos).visibility = VISIBLE

            fragment.requireView().findViewById<ImageView>(R.id.morePhotos)
        } else {
            fragment.requireView().findViewById<ImageView>(R.id.morePhotos).visibility = GONE

            fragment.requireView().findViewById<ImageView>(R.id.morePhotos)
        }
        morePhotoView?.let {
            // This actor passes the photo list to albumMoreCoroutine; the listener also makes the
            // button unclickable on click.
            val channel = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                albumMoreCoroutine(channel.iterator(), fragment, true, morePhotoView, photos)
            }

            it.setOnClickListener(PhotoClickListener(morePhotoView, true, channel, morePhotoView))
        }
    }

}
