/*
 * Turns the three outcomes of a Facebook login into one call of a two-argument Kotlin function: an
 * access token or null, then an error message or an empty string. Each outcome is also logged
 * under the tag kept in the shared FacebookSdkHolder.
 */
package app.facebook;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import kotlin.jvm.functions.Function2;

public final class FacebookLoginHandler implements FacebookCallback<LoginResult> {
    public final FacebookSdkHolder sdkHolder;
    public final Function2 resultCallback;

    public FacebookLoginHandler(FacebookSdkHolder sdkHolder, Function2 resultCallback) {
        this.sdkHolder = sdkHolder;
        this.resultCallback = resultCallback;
    }

    // Login failed: report no token and the error message
    @Override
    public void onError(FacebookException exception) {
        Log.d(sdkHolder.logTag, "methodFacebook[onError]:" + exception);
        // String.valueOf turns a null message into the text "null", so on error the second
        // argument is never null.
        this.resultCallback.invoke(null, String.valueOf(exception.getMessage()));

        exception.printStackTrace();
    }

    // Login succeeded: report the access token of the result
    @Override
    public void onSuccess(LoginResult inResult) {
        LoginResult loginResult = inResult;
        // This text is built only for the log line; a null result or a null token falls back to
        // the text "null" on the next line.
        String tokenString = loginResult != null ? loginResult.getAccessToken() != null ? loginResult.getAccessToken().toString() : null : null;
        tokenString = tokenString != null ? tokenString : "null";
        Log.d(sdkHolder.logTag, "methodFacebook[onSuccess]: " + tokenString);

        // Passes the AccessToken object, not its text, with "" as the error; a caller can tell
        // success from cancel only by a non-null token, and a null result looks the same as a
        // cancel.
        this.resultCallback.invoke(loginResult != null ? loginResult.getAccessToken() : null, "");
    }

    // Login cancelled: report no token and no error
    @Override
    public void onCancel() {
        Log.d(sdkHolder.logTag, "methodFacebook[cancel]");
        this.resultCallback.invoke(null, "");
    }
}
