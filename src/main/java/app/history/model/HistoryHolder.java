/*
 * Holds the time, amount and title text views of one history row, found by id in the row view
 * passed to a.
 */
package app.history.model;

import android.view.View;
import android.widget.TextView;

import com.cysatix.live.R;

public final class HistoryHolder extends e.b.a.q {
    public TextView timeView;
    public TextView moneyView;
    public TextView titleView;

    @Override
    public void a(View view) {
        // Each lookup is cast to TextView, so a layout without these ids leaves a field null, and
        // a non-TextView under an id throws ClassCastException.
        View findViewById = view.findViewById(R.id.time);
        this.timeView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.money);
        this.moneyView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.title);
        this.titleView = (TextView) findViewById3;
    }
}
