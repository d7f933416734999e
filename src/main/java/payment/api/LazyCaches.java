/*
 * Holds two static maps. Each is created once, on first access, through a Kotlin lazy using its
 * factory, and is then shared by all readers.
 */
package payment.api;

import java.util.Map;


import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyCaches {
    public static final LazyCaches INSTANCE = null;

    public static final Lazy<Map<String, OrderService>> pendingCache = LazyKt.lazy(PendingMapFactory.INSTANCE);

    public static final Lazy<Map<String, ServiceProvider>> completedCache = LazyKt.lazy(CompletedMapFactory.INSTANCE);
}
