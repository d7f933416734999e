/*
 * Predicate that is true for strings equal to the fragment's tag, which is read on each call;
 * removeFragmentTags passes it to removeAll on a class's tag list.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagMatchPredicate extends Lambda<Boolean> implements Function1<String, Boolean> {
    public final Fragment fragment;

    @Override
    public Boolean invoke(String it) {
        return Intrinsics.areEqual(it, this.fragment.getTag());
    }

    public TagMatchPredicate(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
