// Epoxy (com.airbnb.android:epoxy 4.x) under the short names the app's generated history models (app/history/model) were
// compiled against: EpoxyHolder (a = bindView).
package e.b.a;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

/** A holder that looks its views up once, in a. */
public abstract class q extends EpoxyHolder {

    public abstract void a(View view);

    @Override
    protected void bindView(View itemView) {
        a(itemView);
    }
}
