/*
 * WebView client that stops on every SSL error and asks the user through a dialog that cannot be
 * dismissed. It also logs each URL passed to shouldOverrideUrlLoading, then leaves the load to the
 * default behaviour.
 */
package app.web.jsbridge;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.resource.StringIds;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.SslErrorDialogListener;

public final class HardenWebViewClient extends WebViewClient {
    public final Context context;

    public HardenWebViewClient(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
        // not cancelable: the user has to choose
        builder.setCancelable(false);
        builder.setTitle(StringIds.caution);
        builder.setMessage(StringIds.web_page_ssl_error_msg);
        // Each button gets its own listener holding the SSL handler, with index 0 for the positive
        // button and 1 for the negative one. What happens to the page load is left to that
        // listener.
        builder.setPositiveButton(StringIds.web_page_ssl_error_continue, new SslErrorDialogListener(0, handler));
        builder.setNegativeButton(StringIds.cancel, new SslErrorDialogListener(1, handler));
        builder.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.d("WEB", "load page " + String.valueOf(request != null ? request.getUrl() : null));
        // The default returns false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
