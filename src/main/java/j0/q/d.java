package j0.q;

/** kotlin.coroutines.Continuation under the name the decompiled coroutine bodies use. */
public interface d<T> extends kotlin.coroutines.Continuation<T> {
}
