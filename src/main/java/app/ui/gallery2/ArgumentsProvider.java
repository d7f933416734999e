package app.ui.gallery2;

import j0.t.c.i;
import j0.t.c.j;

import java.util.ArrayList;

/**
 * Reads a list argument from the GalleryFragment held in fragment.
 */
public final class ArgumentsProvider extends j implements j0.t.b.a {
    // 1 reads the "urls" argument, 0 the "thumbnails" argument.
    public final int kind;
    public final Object fragment;

    @Override
    public final Object invoke() {
        int which = kind;
        if (which != 0) {
            if (which != 1) {
                // Any kind other than 0 or 1 throws.
                throw null;
            }
            ArrayList<String> urls = ((GalleryFragment) fragment).u0().getStringArrayList("urls");
            // A missing argument throws instead of yielding null.
            if (urls == null) {
                i.f();
                throw null;
            }
            return urls;
        }
        ArrayList<String> thumbnails = ((GalleryFragment) fragment).u0().getStringArrayList("thumbnails");
        if (thumbnails == null) {
            i.f();
            throw null;
        }
        return thumbnails;
    }

    public ArgumentsProvider(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
