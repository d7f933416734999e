/*
 * Returns the host activity's view-model store on each invoke, so view models resolved through it
 * are shared across that activity. requireActivity throws if the fragment is detached.
 */
package app.chat.entrance;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public FragmentViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }
}
