/*
 * Shared with FacebookLoginHandler for its log tag; the callback manager is built by
 * CallbackManagerFactory on first access to callbackManager and reused after that.
 */
package app.facebook;

import com.facebook.CallbackManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FacebookSdkHolder {
    // Lazily created callback manager
    public final Lazy<CallbackManager> callbackManager;
    public final String logTag;

    public FacebookSdkHolder() {
        this.callbackManager = LazyKt.lazy(CallbackManagerFactory.INSTANCE);
        this.logTag = "FacebookSdk";
    }
}
