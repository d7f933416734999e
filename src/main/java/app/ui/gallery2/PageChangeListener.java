package app.ui.gallery2;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import e.e.a.g_2;
import e.e.a.j;

import j0.t.c.i;

import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.i {
    public final GalleryFragment fragment;

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }

    // Preloads the thumbnail and the full image of the next page.
    @Override
    public void c(int position) {
        this.fragment.u0().getBoolean("fromUserDetail");
        ArrayList<String> photoUrls = ((PhotoPagerAdapter) this.fragment.adapter.getValue()).photoUrls;
        // Looks one page ahead. On page 2, entry 3 of both lists is requested.
        String photo = j0.o.e_2.j(photoUrls, position + 1);
        // Nothing is preloaded when no photo comes back for position + 1.
        if (photo != null) {
            String thumb = j0.o.e_2.j(this.fragment.getUrls(), position + 1);
            // A missing or empty thumbnail skips only the thumbnail. The full photo is still
            // requested.
            if (thumb != null && thumb.length() != 0) {
                Application application = e0.x.a.u();
                i.b(application, "Utils.getApp()");
                j request = (j) e.e.a.c.d(application.getApplicationContext()).q(thumb).v(g_2.IMMEDIATE);
                request.S();
            }

            Application application1 = e0.x.a.u();
            i.b(application1, "Utils.getApp()");
            // HIGH ranks below the thumbnail's IMMEDIATE, so the small image is asked for first.
            j request2 = (j) e.e.a.c.d(application1.getApplicationContext()).q(photo).v(g_2.HIGH);
            request2.S();
        }
    }

    public PageChangeListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
