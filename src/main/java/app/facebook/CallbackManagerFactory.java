/*
 * Zero-argument Kotlin function whose invoke returns a new CallbackManagerImpl on every call;
 * FacebookSdkHolder passes the shared INSTANCE to LazyKt.lazy as its initializer.
 */
package app.facebook;

import com.facebook.internal.CallbackManagerImpl;

import kotlin.jvm.internal.Lambda;

public final class CallbackManagerFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CallbackManagerFactory INSTANCE = new CallbackManagerFactory();

    @Override
    public Object invoke() {
        return new CallbackManagerImpl();
    }

    public CallbackManagerFactory() {
        super(0);
    }
}
