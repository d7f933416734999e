/*
 * Toggleable text chip for the edit-profile screen: it inflates a chip layout and shows chipText
 * in the chip TextView. Its selected state lives only in that view's selected flag, which a click
 * flips through getSelect and setSelect. Views come from a per-instance id cache, and getWord and
 * getChipText return the same text.
 */
package com.cysatix.live.init.editProfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysatix.live.R;

import app.resources.ResourceIds;
import app.util.CoroutineUtils;

import java.util.HashMap;

public final class IntroduceChipText extends FrameLayout {
    public final String chipText;
    public HashMap _$_findViewCache;

    public IntroduceChipText(String chipText, boolean selected, Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.chipText = chipText;
        LayoutInflater inflater = LayoutInflater.from(context);
        CoroutineUtils.inflateInto(inflater, R.layout.layout_profile_chip_text_new, this);
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.chip);
        textView.setText(this.chipText);
        TextView chipView = (TextView) _$_findCachedViewById(ResourceIds.chip);
        chipView.setSelected(selected);
        // Tapping the chip toggles its selected state
        ((TextView) _$_findCachedViewById(ResourceIds.chip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntroduceChipText text = IntroduceChipText.this;
                text.setSelect(!text.getSelect());
            }
        });
    }

    public IntroduceChipText(String chipText, boolean selected, Context context) {
        this(chipText, selected, context, null);
    }

    /** The chip's text, as the edit-profile screen names it. */
    public final String getWord() {
        return this.chipText;
    }

    public final String getChipText() {
        return this.chipText;
    }

    /**
     * No field mirrors the state; reading it asks the TextView, so it reflects both clicks and
     * setSelect calls.
     */
    public final boolean getSelect() {
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.chip);
        return textView.isSelected();
    }

    public final void setSelect(boolean selected) {
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.chip);
        textView.setSelected(selected);
    }

    /**
     * Found views are cached by id; a null result is stored but treated as a miss, so later calls
     * search again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    /**
     * Bit 2 of defaults forces selected to false, while chipText and context pass through;
     * attributeSet is not forwarded and null is passed in its place.
     */
    public IntroduceChipText(String chipText, boolean selected, Context context, AttributeSet attributeSet, int defaults) {
        this(chipText, (defaults & 2) != 0 ? false : selected, context, null);
    }

    /**
     * Constructor for inflation from XML: the chip starts with empty text and unselected.
     */
    public IntroduceChipText(Context context, AttributeSet attributeSet) {
        this("", false, context, attributeSet);
    }
}
