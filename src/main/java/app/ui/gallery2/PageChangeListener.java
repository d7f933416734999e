/*
 * Listens to the gallery pager, and when a page is selected it fills Glide's cache for the page
 * after it, so swiping forward finds those images loading or loaded. Scroll callbacks are ignored.
 */
package app.ui.gallery2;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final GalleryFragment fragment;

    /**
     * No-op; only page selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Preloads the thumbnail and the full image of the next page.
    @Override
    public void onPageSelected(int position) {
        this.fragment.requireArguments().getBoolean("fromUserDetail");
        ArrayList<String> photoUrls = ((PhotoPagerAdapter) this.fragment.adapter.getValue()).photoUrls;
        // getOrNull returns null past the end. With 4 photos, selecting position 3 asks for index
        // 4, gets null, and nothing is preloaded.
        String photo = CollectionsKt.getOrNull(photoUrls, position + 1);
        if (photo != null) {
            String thumb = CollectionsKt.getOrNull(this.fragment.getUrls(), position + 1);
            // The getUrls entry is skipped when it is absent or empty; the photo still loads.
            if (thumb != null && thumb.length() != 0) {
                Application application = Utils.getApp();
                Intrinsics.checkNotNullExpressionValue(application, "Utils.getApp()");
                RequestBuilder request = (RequestBuilder) Glide.with(application.getApplicationContext()).load(thumb).priority(Priority.IMMEDIATE);
                request.preload();
            }

            Application application1 = Utils.getApp();
            Intrinsics.checkNotNullExpressionValue(application1, "Utils.getApp()");
            // The photo gets HIGH priority, one step below the IMMEDIATE priority used above.
            RequestBuilder request2 = (RequestBuilder) Glide.with(application1.getApplicationContext()).load(photo).priority(Priority.HIGH);
            request2.preload();
        }
    }

    public PageChangeListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
