/*
 * A ViewPager adapter that shows one zoomable PhotoView per photo URL and loads the full image
 * with its thumbnail as a preview. instantiateItem returns the page's view as its key, which is
 * why isViewFromObject compares the view with the key directly. Taps on a page go to an actor for
 * that page, which runs onItemShown with the view and makes the view clickable again half a second
 * after the callback returns.
 */
package app.ui.gallery2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class PhotoPagerAdapter(
    @JvmField val photoUrls: ArrayList<String>,
    private val thumbnails: ArrayList<String>,
    private val onItemShown: (suspend (View) -> Unit)?
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    override fun getCount(): Int {
        return photoUrls.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = PhotoView(container.context)
        imageView.minimumScale = 0.5f
        imageView.maximumScale = 2.0f
        imageView.setZoomable(true)
        val imageUrl = photoUrls.getOrNull(position)
        // The tag holds the URL; the image load below runs only when it is non-null, that is, when
        // position is within photoUrls.
        imageView.tag = imageUrl

        // Clicks are dropped while one is handled: the view stays unclickable until the callback and a short pause are done
        val fadeScope = GlobalScope.actor<PhotoView>(Dispatchers.Main, Channel.CONFLATED) {
            for (view in channel) {
                onItemShown?.invoke(view)
                delay(500)
                imageView.isClickable = true
            }
        }
        imageView.setOnClickListener {
            imageView.isClickable = false
            // With a conflated channel, offer does not fail: an unread value is replaced by the
            // newest one.
            fadeScope.offer(imageView)
        }

        imageView.tag?.also { url ->
            val thumbnail = thumbnails.getOrNull(position)
            // Both requests use the application context, so they are not bound to the hosting
            // screen's lifecycle; the thumbnail request becomes the preview of the full-size load,
            // which is centre-cropped.
            Glide.with(Utils.getApp().applicationContext)
                .load(thumbnail)
                .let {
                    Glide.with(Utils.getApp().applicationContext)
                        .load(url)
                        .thumbnail(it)
                        .transform(CenterCrop())
                        .into(imageView)
                }
        }


        container.addView(
            imageView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return imageView
    }
}
