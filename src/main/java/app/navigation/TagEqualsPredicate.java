/*
 * Predicate that is true for strings equal to a fixed tag; cleanUpBackStack passes it to removeAll
 * to drop a back stack name from a class's tag list.
 */
package app.navigation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagEqualsPredicate extends Lambda<Boolean> implements Function1<String, Boolean> {
    public final String tag;

    @Override
    public Boolean invoke(String it) {
        return Intrinsics.areEqual(it, this.tag);
    }

    public TagEqualsPredicate(FragmentNavigator navigator, String tag) {
        super(1);
        this.tag = tag;
    }
}
