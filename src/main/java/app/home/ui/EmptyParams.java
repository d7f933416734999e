package app.home.ui;

import java.util.Map;

/**
 * Adds nothing to the map. It holds no state, so one shared instance serves.
 */
public final class EmptyParams extends j0.t.c.j implements j0.t.b.l {
    public static final EmptyParams instance = new EmptyParams();

    public EmptyParams() {
        super(1);
    }

    @Override
    public Object P(Object obj) {
        if (((Map) obj) != null) {
            return j0.n.a;
        }
        j0.t.c.i.g("$receiver");
        throw null;
    }
}
