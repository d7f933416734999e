// Epoxy (com.airbnb.android:epoxy 4.x) under the short names the app's generated history models (app/history/model) were
// compiled against: EpoxyModelWithHolder, with its bind, unbind, holder, layout, id and add steps under those names.
package e.b.a;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/** A model that binds a holder of type H: y binds, L unbinds, O makes the holder, B is the layout. */
public abstract class t<H extends q> extends EpoxyModelWithHolder<H> implements s {

    /** Makes the model's holder. */
    public abstract q O();

    /** The model's layout. */
    public abstract int B();

    /** Binds the model's values to the holder. */
    public void y(H holder) {
    }

    /** Unbinds the holder. */
    public void L(q holder) {
    }

    /** Unbinds the holder (the bridge form). */
    public void L(Object holder) {
    }

    /** Adds the model to the controller. */
    public void w(n controller) {
        controller.addInternal(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected H createNewHolder(ViewParent parent) {
        return (H) O();
    }

    @Override
    protected int getDefaultLayout() {
        return B();
    }

    @Override
    public void bind(H holder) {
        y(holder);
    }

    @Override
    public void unbind(H holder) {
        L(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        w(new n(controller));
    }

    void addToController(EpoxyController controller) {
        super.addTo(controller);
    }

    /** Checks, once added, that the controller holds the model once. */
    protected final void x(n controller) {
        addWithDebugValidation(controller.controller);
    }

    /** Tells Epoxy that the model is about to change. */
    protected final void I() {
        onMutation();
    }

    /** Fails if the model changed since it was added. */
    protected final void M(String message, int position) {
        validateStateHasNotChangedSinceAdded(message, position);
    }

    public s D(long id) {
        id(id);
        return this;
    }

    public s E(CharSequence id) {
        id(id);
        return this;
    }

    public s F(Number... ids) {
        id(ids);
        return this;
    }
}
