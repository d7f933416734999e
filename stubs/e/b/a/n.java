// Epoxy (com.airbnb.android:epoxy 4.x) under the short names the app's generated history models (app/history/model) were
// compiled against: the EpoxyController a model is added to.
package e.b.a;

import com.airbnb.epoxy.EpoxyController;

/** The controller a model is being added to. */
public final class n {
    final EpoxyController controller;

    n(EpoxyController controller) {
        this.controller = controller;
    }

    /** Adds the model to the controller's models. */
    public void addInternal(t<?> model) {
        model.addToController(controller);
    }
}
