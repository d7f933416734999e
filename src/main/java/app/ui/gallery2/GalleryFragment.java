/*
 * Full-screen image gallery: Factory.newInstance stores the image lists and the start index as
 * arguments, and these are read back lazily once the view exists. onViewCreated wires the toolbar
 * back button, preloads each entry of getUrls with Glide, attaches a PhotoPagerAdapter built once
 * from both lists, and jumps to the stored index. Views come from findCachedView, whose cache is
 * emptied when the view is destroyed.
 */
package app.ui.gallery2;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerFixed;

import app.navigation.BaseDialogFragment;
import app.ui.gallery.LayoutIds;
import app.ui.gallery.ViewIds;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

public class GalleryFragment extends BaseDialogFragment {
    /**
     * Holds the PhotoPagerAdapter, built on the first getValue by NoticeEntryFragment and shared
     * with PageChangeListener.
     */
    public final kotlin.Lazy adapter;
    public final kotlin.Lazy urls;
    public final kotlin.Lazy thumbnails;
    /**
     * Maps a view id to the view found for it; created on the first lookup. A null entry is looked
     * up again on the next call.
     */
    public HashMap viewCache;
    public final int layoutRes;

    // Looks views up in the root view once and caches them by id.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = this.getView();
            // Before the view exists or after it is gone there is no root, so null is returned and
            // nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Cleared so that views of the destroyed hierarchy are not handed out once a new view
            // is created.
            hashMap.clear();
        }
    }

    @Override
    public int getThemeRes() {
        return 0;
    }

    @Override
    public int getLayout() {
        return this.layoutRes;
    }

    @Override
    public void initContent() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public ArrayList<String> getUrls() {
        // Reads the "thumbnails" argument list through the thumbnails lazy.
        return (ArrayList<String>) this.thumbnails.getValue();
    }

    public GalleryFragment() {
        // Nothing is read here: each lazy runs its ArgumentsProvider on its first getValue, after
        // the arguments are set.
        this.urls = LazyKt.lazy(new ArgumentsProvider(1, this));
        this.thumbnails = LazyKt.lazy(new ArgumentsProvider(0, this));
        this.adapter = LazyKt.lazy(new NoticeEntryFragment(this));
        this.layoutRes = LayoutIds.fragment_gallery;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((MaterialToolbar) this.findCachedView(ViewIds.toolBar)).setNavigationOnClickListener(new NavigationClickListener(this));
        // Each entry is preloaded at IMMEDIATE priority with the application context, so the load
        // is not tied to this fragment's lifecycle.
        for (String url : this.getUrls()) {
            Application application = Utils.getApp();
            Intrinsics.checkNotNullExpressionValue(application, "Utils.getApp()");
            RequestBuilder request = (RequestBuilder) Glide.with(application.getApplicationContext()).load(url).priority(Priority.IMMEDIATE);
            request.preload();
        }
        ViewPager viewPager = (ViewPagerFixed) this.findCachedView(ViewIds.pager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "pager");
        // The first adapter.getValue runs NoticeEntryFragment to build the adapter. The page
        // listener is then added before setCurrentItem, so the jump to the stored index can
        // already reach onPageSelected.
        viewPager.setAdapter((PhotoPagerAdapter) this.adapter.getValue());
        ((ViewPagerFixed) this.findCachedView(ViewIds.pager)).addOnPageChangeListener(new PageChangeListener(this));
        ViewPager viewPager1 = (ViewPagerFixed) this.findCachedView(ViewIds.pager);
        Intrinsics.checkNotNullExpressionValue(viewPager1, "pager");
        // A missing "index" reads as 0, the first page.
        viewPager1.setCurrentItem(this.requireArguments().getInt("index"));
    }

    /**
     * Builds the PhotoPagerAdapter from the "urls" list, the getUrls list and an AdapterCoroutine
     * that pops the gallery. It is used only as the initializer of the adapter lazy.
     */
    public static final class NoticeEntryFragment extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
        public final GalleryFragment fragment;

        @Override
        public Object invoke() {
            return new PhotoPagerAdapter((ArrayList<String>) this.fragment.urls.getValue(), this.fragment.getUrls(), new AdapterCoroutine(this, null));
        }

        NoticeEntryFragment(GalleryFragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class Factory {
        /**
         * Both lists must be non-null, or a Kotlin null check throws. Of the keys stored here,
         * "urls", "thumbnails" and "index" are read back by the lazies and onViewCreated.
         */
        public final GalleryFragment newInstance(ArrayList<String> urls, ArrayList<String> thumbnails, int index, boolean fromUserDetail, long userId) {
            if (urls == null) {
                Intrinsics.checkNotNullParameter(urls, "urls");
                throw null;
            }
            if (thumbnails == null) {
                Intrinsics.checkNotNullParameter(thumbnails, "thumbnails");
                throw null;
            }
            GalleryFragment fragment = new GalleryFragment();
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putStringArrayList("urls", urls);
            arguments.putStringArrayList("thumbnails", thumbnails);
            arguments.putInt("index", index);
            arguments.putBoolean("fromUserDetail", fromUserDetail);
            arguments.putLong("userId", userId);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
        }
    }

    public static final GalleryFragment.Factory factory;

    static {
        factory = new GalleryFragment.Factory(null);
    }
}
