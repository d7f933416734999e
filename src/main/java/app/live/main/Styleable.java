package app.live.main;

import com.cysatix.live.R;

/** Styleable attribute arrays, taken from the generated R. */
public final class Styleable {
    public static final int[] NiceImageView = R.styleable.NiceImageView;
}
