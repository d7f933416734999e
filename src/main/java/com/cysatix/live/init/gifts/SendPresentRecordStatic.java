/*
 * Inflates the static gift-record layout into itself and offers a child lookup that remembers
 * views by id, so repeated finds skip the view-tree search.
 */
package com.cysatix.live.init.gifts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cysatix.live.R;

import java.util.HashMap;

public final class SendPresentRecordStatic extends FrameLayout {
    public HashMap viewCache;

    public SendPresentRecordStatic(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.layout_send_gift_record_static, this, true);
    }

    /**
     * The map is created on first use. A null lookup result is stored too, but get then returns
     * null again, so an id with no view is searched for on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
