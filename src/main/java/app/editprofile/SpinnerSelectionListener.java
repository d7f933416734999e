/*
 * Keeps an EditIntroduceItem's selectedIndex in step with its spinner: each selection stores the
 * chosen position, and when nothing is selected the spinner is set back to the last stored index.
 */
package app.editprofile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.resources.ResourceIds;

import com.cysatix.live.init.editProfile.EditIntroduceItem;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EditIntroduceItem item;

    public SpinnerSelectionListener(EditIntroduceItem item) {
        this.item = item;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        ((Spinner) this.item._$_findCachedViewById(ResourceIds.spinner)).setSelection(this.item.selectedIndex);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.item.selectedIndex = position;
    }
}
