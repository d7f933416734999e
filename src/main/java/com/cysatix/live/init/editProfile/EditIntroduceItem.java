/*
 * Labelled spinner row for the edit-profile screen: it shows a title and a Spinner of string
 * options, optionally displayed with a unit suffix, while selectedIndex and getValue work on the
 * raw, unsuffixed items list. The main constructor resolves defaulted arguments from a bitmask,
 * inflates the row layout, fills the adapter and attaches a SpinnerSelectionListener. Views are
 * looked up through a per-instance id cache.
 */
package com.cysatix.live.init.editProfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cysatix.live.R;

import app.resources.ResourceIds;
import app.editprofile.SpinnerSelectionListener;
import app.util.CoroutineUtils;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EditIntroduceItem extends LinearLayout {
    public HashMap _$_findViewCache;
    public final List<String> items;
    public int selectedIndex;
    public final String suffix;

    public EditIntroduceItem(Context context, AttributeSet attributeSet) {
        // XML path: defaults 8 drops only the suffix, so the row shows the title EditProfileItem
        // with options item1 and item2 and starts at index 0.
        this("EditProfileItem", CoroutineUtils.listOf(new String[]{"item1", "item2"}), 0, null, context, attributeSet, 8);
    }

    /**
     * An out-of-range selectedIndex, negative or at least items.size(), is reset to 0 and stored;
     * with items [a, b] and selectedIndex 5 the result is 0.
     */
    public final int getSelectedOrDefault() {
        if (this.items.size() <= this.selectedIndex || this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        return this.selectedIndex;
    }

    public final String getValue() {
        return this.items.get(getSelectedOrDefault());
    }

    /**
     * A value not in items selects position 0; only the spinner's position is set here, and
     * selectedIndex is not written.
     */
    public final void setValue(String value) {
        int indexOf = this.items.indexOf(value);
        if (indexOf < 0) {
            indexOf = 0;
        }
        ((Spinner) _$_findCachedViewById(ResourceIds.spinner)).setSelection(indexOf);
    }

    /**
     * Bits of defaults: 1 title, 2 data, 4 selected, 8 unitSuffix, 0x20 attributeSet.
     */
    public EditIntroduceItem(String title, List data, int selected, String unitSuffix, Context context, AttributeSet attributeSet, int defaults) {
        // Each set bit in defaults replaces the matching argument with its default value
        super(context, (defaults & 0x20) != 0 ? null : attributeSet);
        if ((defaults & 1) != 0) {
            title = null;
        }
        if ((defaults & 2) != 0) {
            data = EmptyList.INSTANCE;
        }
        if ((defaults & 4) != 0) {
            selected = 0;
        }
        if ((defaults & 8) != 0) {
            unitSuffix = null;
        }
        this.items = data;
        this.selectedIndex = selected;
        this.suffix = unitSuffix;
        LayoutInflater inflater = LayoutInflater.from(context);
        CoroutineUtils.inflateInto(inflater, R.layout.layout_edit_profile_item, this);
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.title);
        textView.setText(title);
        String currentSuffix = this.suffix;
        List<String> entries = null;
        // Suffixed labels are built only for display and keep the adapter positions aligned with
        // items: items [170, 180] with suffix cm show as 170 cm and 180 cm.
        if (!(currentSuffix == null || currentSuffix.length() == 0)) {
            Iterable<String> iterable = this.items;
            ArrayList<String> suffixed = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(iterable, 10));
            for (String item : iterable) {
                StringBuilder sb = new StringBuilder();
                sb.append(item);
                sb.append(' ');
                sb.append(this.suffix);
                suffixed.add(sb.toString());
            }
            entries = suffixed;
        }
        if (entries == null) {
            entries = this.items;
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.eidt_profile_spinner_item, entries);
        Spinner spinner = (Spinner) _$_findCachedViewById(ResourceIds.spinner);
        spinner.setAdapter(arrayAdapter);
        Spinner selectionSpinner = (Spinner) _$_findCachedViewById(ResourceIds.spinner);
        selectionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
    }

    public EditIntroduceItem(String title, List data, int selected, String unitSuffix, Context context) {
        this(title, data, selected, unitSuffix, context, null, 0x20);
    }

    /**
     * A null lookup result is stored but reads as a miss, so ids that were not found are searched
     * again on the next call.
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
}
