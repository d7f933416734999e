// Epoxy (com.airbnb.android:epoxy 4.x) under the short names the app's generated history models (app/history/model) were
// compiled against: GeneratedModel (t = handlePreBind, i = handlePostBind).
package e.b.a;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/** A generated model: checked before and after each bind. */
public interface v extends GeneratedModel<Object> {

    void t(u viewHolder, Object holder, int position);

    void i(Object holder, int position);

    @Override
    default void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        t(new u(viewHolder), holder, position);
    }

    @Override
    default void handlePostBind(Object holder, int position) {
        i(holder, position);
    }
}
