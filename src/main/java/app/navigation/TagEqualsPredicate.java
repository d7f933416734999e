package app.navigation;

/**
 * Matches one fixed tag. The navigator argument is not kept.
 */
public final class TagEqualsPredicate extends j0.t.c.j implements j0.t.b.l {
    public final String tag;

    @Override
    public Object P(Object o) {
        String it = (String) o;
        return j0.t.c.i.a(it, this.tag);
    }

    public TagEqualsPredicate(FragmentNavigator navigator, String tag) {
        super(1);
        this.tag = tag;
    }
}
