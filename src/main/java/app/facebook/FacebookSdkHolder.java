package app.facebook;

import e.k.a.e.w.u;

import j0.e_2;

public final class FacebookSdkHolder {
    // Lazily created callback manager
    public final e_2 callbackManager;
    public final String logTag;

    public FacebookSdkHolder() {
        this.callbackManager = u.k2(CallbackManagerFactory.INSTANCE);
        // Every log line in FacebookLoginHandler uses this tag.
        this.logTag = "FacebookSdk";
    }
}
