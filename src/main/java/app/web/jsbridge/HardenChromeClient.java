/*
 * Chrome client that connects a WebView's page events to the host screen. Page titles go to the
 * toolbar, and load progress drives a progress bar. A window-close request pops the navigator's
 * back stack. JavaScript prompts whose text is a "harden" URI go to the handler registered for the
 * URI's authority in JsHandlerRegistry. Any collaborator may be null and is then skipped.
 */
package app.web.jsbridge;

import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.navigation.Navigator;

public final class HardenChromeClient extends WebChromeClient {
    public final Toolbar toolbar;
    public final Navigator callback;
    public final ProgressBar progressBar;

    public HardenChromeClient(Toolbar toolbar, Navigator callback, ProgressBar progressBar) {
        super();
        this.toolbar = toolbar;
        this.callback = callback;
        this.progressBar = progressBar;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        Navigator callback = this.callback;
        if (callback != null) {
            callback.popBackStack();
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Empty or null prompt text cannot name a bridge call, so it goes straight to the default
        // prompt handling.
        if (message == null || message.length() == 0) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        Uri uri = Uri.parse(message);
        if ("harden".equals(uri.getScheme())) {
            String authority = uri.getAuthority();
            if (JsHandlerRegistry.INSTANCE.getHandlers().containsKey(authority)) {
                JsPromptHandler handler = JsHandlerRegistry.INSTANCE.getHandlers().getOrDefault(authority, null);
                if (handler != null) {
                    handler.handlePrompt(callback, view, url, uri, result);
                }
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // At 100 the bar is hidden, and any lower value shows it again, for example when a new
            // load starts.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }
}
