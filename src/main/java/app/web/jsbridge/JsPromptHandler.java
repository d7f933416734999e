/*
 * Contract for a bridge handler, given the navigator, WebView, page URL, parsed prompt URI and
 * prompt result.
 */
package app.web.jsbridge;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import app.navigation.Navigator;

public interface JsPromptHandler {
    boolean handlePrompt(Navigator callback, WebView view, String url, Uri uri, JsPromptResult result);
}
