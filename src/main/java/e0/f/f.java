package e0.f;

/** androidx.collection.LruCache under its decompiled name: a = get, b = put. */
public class f<K, V> extends androidx.collection.LruCache<K, V> {
    public f(int maxSize) {
        super(maxSize);
    }

    public final V a(K key) {
        return get(key);
    }

    public final V b(K key, V value) {
        return put(key, value);
    }
}
