package app.ui.gallery;

import com.cysatix.live.R;

/** Style resource ids, taken from the generated R. */
public final class StyleIds {
    public static final int AppDialog = R.style.AppDialog;
}
