package app.resource;

import com.cysatix.live.R;

/** Layout resource ids, taken from the generated R. */
public final class LayoutIds {
    public static final int dialog_web = R.layout.dialog_web;
    public static final int fragment_webpage = R.layout.fragment_webpage;
}
