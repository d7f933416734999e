package app.chat.entrance;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelStoreSupplier extends j0.t.c.j implements j0.t.b.a {
    public final Fragment fragment;

    public FragmentViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return e.c.c.a.a.x(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
    }
}
