package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * Reads the fragment's tag when the predicate is applied, not when it is constructed.
 */
public final class TagMatchPredicate extends j0.t.c.j implements j0.t.b.l {
    public final Fragment fragment;

    @Override
    public Object P(Object o) {
        String it = (String) o;
        return j0.t.c.i.a(it, this.fragment.x_2);
    }

    public TagMatchPredicate(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
