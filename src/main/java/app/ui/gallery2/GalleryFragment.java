package app.ui.gallery2;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerFixed;

import app.navigation.BaseDialogFragment;
import app.ui.gallery.LayoutIds;
import app.ui.gallery.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

import e.e.a.g_2;

import j0.i;
import j0.t.c.f;
import j0.t.c.j;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full-screen pager over the images passed in by Factory.newInstance. The "index" argument picks
 * the first page shown.
 */
public class GalleryFragment extends BaseDialogFragment {
    public final j0.e_2 adapter;
    public final j0.e_2 urls;
    public final j0.e_2 thumbnails;
    public HashMap viewCache;
    public final int layoutRes;

    // Looks views up in the root view once and caches them by id.
    public View findCachedView(int i) {
        // Created on first lookup and emptied in d0 and initContent, so lookups after a view
        // change go back to F.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = this.F;
            // With no F nothing is looked up or cached, so a later call tries again.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void d0() {
        super.d0();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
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
        // This returns the "thumbnails" argument, not the "urls" one. The urls field holds "urls".
        return (ArrayList<String>) this.thumbnails.getValue();
    }

    public GalleryFragment() {
        // ArgumentsProvider kind 1 reads "urls" and kind 0 reads "thumbnails". Both throw when the
        // argument is missing.
        this.urls = new i<>(new ArgumentsProvider(1, this), null, 2);
        this.thumbnails = new i<>(new ArgumentsProvider(0, this), null, 2);
        this.adapter = new i<>(new NoticeEntryFragment(this), null, 2);
        this.layoutRes = LayoutIds.fragment_gallery;
    }

    @Override
    public void n0(View view, Bundle bundle) {
        if (view == null) {
            j0.t.c.i.g("view");
            throw null;
        }
        ((MaterialToolbar) this.findCachedView(ViewIds.toolBar)).setNavigationOnClickListener(new NavigationClickListener(this));
        // Asks for every thumbnail at IMMEDIATE priority before the pager is filled.
        for (String url : this.getUrls()) {
            Application application = e0.x.a.u();
            j0.t.c.i.b(application, "Utils.getApp()");
            e.e.a.j request = (e.e.a.j) e.e.a.c.d(application.getApplicationContext()).q(url).v(g_2.IMMEDIATE);
            request.S();
        }
        ViewPager viewPager = (ViewPagerFixed) this.findCachedView(ViewIds.pager);
        j0.t.c.i.b(viewPager, "pager");
        // The adapter has to be set before setCurrentItem, because a ViewPager with no pages
        // ignores the requested item.
        viewPager.setAdapter((PhotoPagerAdapter) this.adapter.getValue());
        ((ViewPagerFixed) this.findCachedView(ViewIds.pager)).b(new PageChangeListener(this));
        ViewPager viewPager1 = (ViewPagerFixed) this.findCachedView(ViewIds.pager);
        j0.t.c.i.b(viewPager1, "pager");
        viewPager1.setCurrentItem(this.u0().getInt("index"));
    }

    public static final class NoticeEntryFragment extends j implements j0.t.b.a {
        public final GalleryFragment fragment;

        @Override
        public Object invoke() {
            // The "urls" list comes first and the thumbnails second. The two lists are read by the
            // same position.
            return new PhotoPagerAdapter((ArrayList<String>) this.fragment.urls.getValue(), this.fragment.getUrls(), new AdapterCoroutine(this, null));
        }

        NoticeEntryFragment(GalleryFragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class Factory {
        /**
         * Null lists throw. index is not checked against the list size here.
         */
        public final GalleryFragment newInstance(ArrayList<String> urls, ArrayList<String> thumbnails, int index, boolean fromUserDetail, long userId) {
            if (urls == null) {
                j0.t.c.i.g("urls");
                throw null;
            }
            if (thumbnails == null) {
                j0.t.c.i.g("thumbnails");
                throw null;
            }
            GalleryFragment fragment = new GalleryFragment();
            // Reuses an existing arguments bundle instead of replacing it.
            Bundle arguments = fragment.f_3;
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putStringArrayList("urls", urls);
            arguments.putStringArrayList("thumbnails", thumbnails);
            arguments.putInt("index", index);
            arguments.putBoolean("fromUserDetail", fromUserDetail);
            arguments.putLong("userId", userId);
            fragment.A0(arguments);
            return fragment;
        }

        public Factory(f marker) {
        }
    }

    public static final GalleryFragment.Factory factory;

    static {
        factory = new GalleryFragment.Factory(null);
    }
}
