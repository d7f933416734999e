/*
 * Reads one string-list argument from a GalleryFragment's arguments bundle. GalleryFragment wraps
 * two instances in kotlin lazy, so each list is read once, on first use.
 */
package app.ui.gallery2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ArgumentsProvider extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    // 1 reads the "urls" argument, 0 the "thumbnails" argument.
    public final int kind;
    public final Object fragment;

    @Override
    public final Object invoke() {
        int which = kind;
        if (which != 0) {
            if (which != 1) {
                throw null;
            }
            // requireArguments throws if the fragment has no arguments bundle. A bundle without
            // the key gives a null list, which throws a NullPointerException here.
            ArrayList<String> urls = ((GalleryFragment) fragment).requireArguments().getStringArrayList("urls");
            if (urls == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return urls;
        }
        ArrayList<String> thumbnails = ((GalleryFragment) fragment).requireArguments().getStringArrayList("thumbnails");
        if (thumbnails == null) {
            Intrinsics.throwNpe();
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
