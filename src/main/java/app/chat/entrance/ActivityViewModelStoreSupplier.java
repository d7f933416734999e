/*
 * Returns, on each invoke, the result of w() on the host activity of the Fragment held in owner;
 * MainTabsFragment passes instances as store suppliers for its view-model delegates. Kinds 0 and 1
 * take identical paths, and any other kind ends in a NullPointerException.
 */
package app.chat.entrance;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import e0.q.c0;

public final class ActivityViewModelStoreSupplier extends j0.t.c.j implements j0.t.b.a {
    /**
     * MainTabsFragment uses 0 for the unread-counts model and 1 for the chat model, but both
     * branches do the same work.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            // requireActivity throws if the fragment is not attached, so invoke must only run
            // while owner has a host activity.
            ComponentActivity activity = ((Fragment) this.owner).requireActivity();
            j0.t.c.i.b(activity, "requireActivity()");
            c0 store = activity.w();
            j0.t.c.i.b(store, "requireActivity().viewModelStore");
            return store;
        } else if (i == 1) {
            ComponentActivity activity2 = ((Fragment) this.owner).requireActivity();
            j0.t.c.i.b(activity2, "requireActivity()");
            c0 store2 = activity2.w();
            j0.t.c.i.b(store2, "requireActivity().viewModelStore");
            return store2;
        } else {
            throw null;
        }
    }

    public ActivityViewModelStoreSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }
}
