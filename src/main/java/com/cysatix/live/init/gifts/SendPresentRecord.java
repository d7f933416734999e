/*
 * Inflates the gift-sending record layout directly into this FrameLayout, so the view's only
 * content is whatever that layout defines.
 */
package com.cysatix.live.init.gifts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cysatix.live.R;

public final class SendPresentRecord extends FrameLayout {
    public SendPresentRecord(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.layout_send_gift_record, this, true);
    }
}
