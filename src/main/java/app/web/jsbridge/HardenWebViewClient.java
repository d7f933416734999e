package app.web.jsbridge;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.resource.StringIds;

import unnamed.SslErrorDialogListener;

public final class HardenWebViewClient extends WebViewClient {
    public final Context context;

    public HardenWebViewClient(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        e.k.a.e.x.b builder = new e.k.a.e.x.b(context, 0);
        // not cancelable: the user has to choose
        builder.a.m = false;
        builder.f(StringIds.caution);
        builder.c(StringIds.web_page_ssl_error_msg);
        builder.e(StringIds.web_page_ssl_error_continue, new SslErrorDialogListener(0, handler));
        builder.d(StringIds.cancel, new SslErrorDialogListener(1, handler));
        builder.b();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.d("WEB", "load page " + String.valueOf(request != null ? request.getUrl() : null));
        return super.shouldOverrideUrlLoading(view, request);
    }
}
