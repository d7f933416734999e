package com.cysatix.live.init.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round avatar: a CornerImageView drawn as a circle.
 */
public class CircleImageView extends CornerImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isCircle = true;
    }
}
