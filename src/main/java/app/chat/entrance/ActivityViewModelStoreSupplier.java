package app.chat.entrance;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

public final class ActivityViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            ComponentActivity activity = ((Fragment) this.owner).requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore store = activity.getViewModelStore();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
            return store;
        } else if (i == 1) {
            ComponentActivity activity2 = ((Fragment) this.owner).requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity()");
            ViewModelStore store2 = activity2.getViewModelStore();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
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
