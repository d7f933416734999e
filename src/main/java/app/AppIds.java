package app;

import com.cysatix.live.R;

/** View ids, taken from the generated R. */
public final class AppIds {
    public static final int toolBar = R.id.toolBar;
}
