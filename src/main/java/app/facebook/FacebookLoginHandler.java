package app.facebook;

import android.util.Log;

import e.h.k;
import e.h.m;
import e.h.p0.w;

import j0.t.b.p;

public final class FacebookLoginHandler implements k {
    public final FacebookSdkHolder sdkHolder;
    public final p resultCallback;

    public FacebookLoginHandler(FacebookSdkHolder sdkHolder, p resultCallback) {
        this.sdkHolder = sdkHolder;
        this.resultCallback = resultCallback;
    }

    // Login failed: report no token and the error message
    @Override
    public void a(m exception) {
        Log.d(sdkHolder.logTag, "methodFacebook[onError]:" + exception);
        // String.valueOf turns a null message into the text "null", so the callback always gets a
        // non-null message here.
        this.resultCallback.I(null, String.valueOf(exception.getMessage()));

        // The stack trace prints after the callback has been told.
        exception.printStackTrace();
    }

    // Login succeeded: report the access token of the result
    @Override
    public void b(Object inResult) {
        w loginResult = (w) inResult;
        // This string is only for the log line. The callback gets the token object itself.
        String tokenString = loginResult != null ? loginResult.a != null ? loginResult.a.toString() : null : null;
        tokenString = tokenString != null ? tokenString : "null";
        Log.d(sdkHolder.logTag, "methodFacebook[onSuccess]: " + tokenString);

        // An empty message means no error. A null result still reports a null token.
        this.resultCallback.I(loginResult != null ? loginResult.a : null, "");
    }

    // Login cancelled: report no token and no error
    @Override
    public void c() {
        Log.d(sdkHolder.logTag, "methodFacebook[cancel]");
        // Same arguments as a success with no token, so a caller cannot tell the two apart.
        this.resultCallback.I(null, "");
    }
}
