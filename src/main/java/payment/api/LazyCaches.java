package payment.api;

import e.k.a.e.w.u;

import kotlin.Lazy;

public final class LazyCaches {
    public static final LazyCaches INSTANCE = null;

    /**
     * Holds a Lazy around PendingMapFactory, so its value is an insertion-ordered map.
     */
    public static final Lazy pendingCache = u.k2(PendingMapFactory.INSTANCE);

    /**
     * Uses its own factory, so its map is separate from pendingCache's.
     */
    public static final Lazy completedCache = u.k2(CompletedMapFactory.INSTANCE);
}
