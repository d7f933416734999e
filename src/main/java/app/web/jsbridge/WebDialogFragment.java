/*
 * Dialog that shows a web page with the jsbridge clients. onCreate reads the "url" and "title"
 * arguments and tags URLs on the content host with the client id and version. onViewCreated wires
 * up the toolbar, HardenChromeClient, HardenWebViewClient and restricted settings, then loads the
 * URL. Back presses walk the WebView history before closing. View lookups go through a per-view
 * cache that onDestroyView clears.
 */
package app.web.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;

import app.core.platform.network.ApiHosts;
import app.navigation.BaseDialogFragment;
import app.navigation.Navigator;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import app.core.client.ClientInfo;
import app.core.client.ClientInfoHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 用于web视图的dialog
 */
public class WebDialogFragment extends BaseDialogFragment {
    public static final WebDialogCompanion WebDialogCompanion = new WebDialogCompanion(null);
    public String url;
    public String title;
    /**
     * Maps a view id to the view found for it; it is created on first use and emptied by
     * initContent.
     */
    public HashMap _$_findViewCache;
    public final int layoutRes = LayoutIds.dialog_web;

    @Override
    public int getLayout() {
        return layoutRes;
    }

    @Override
    public void onWindowConfigured(Window window) {
        super.onWindowConfigured(window);
        View decorView = window.getDecorView();
        // Puts a 20dp inset on every side of the decor view, and sets the window height to match
        // its parent.
        int padding = SizeUtils.dp2px(20);
        decorView.setPadding(padding, padding, padding, padding);
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @SuppressWarnings("unchecked")
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // Returns null without caching while no view hierarchy exists. A null from findViewById is
        // stored, but get returns null again, so the lookup is repeated next time.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("url");
            String url = null;
            if (string != null) {
                // This is a plain substring test on the whole URL string, not just its host.
                // Example: with client id "a1" and version "2.0", a matching URL ending in "?x=1"
                // gains "&client_id=a1&client_version=2.0". Missing client info or fields give
                // empty values.
                if (string.contains(ApiHosts.contentHost)) {
                    Uri.Builder builder = Uri.parse(string).buildUpon();
                    ClientInfo config = ClientInfoHolder.INSTANCE.getClient();
                    String versionName = "";
                    String id;
                    if (config == null || (id = config.getId()) == null) {
                        id = "";
                    }
                    Uri.Builder withClientId = builder.appendQueryParameter("client_id", id);
                    ClientInfo currentConfig = ClientInfoHolder.INSTANCE.getClient();
                    if (currentConfig != null) {
                        String configVersionName = currentConfig.getVersion();
                        if (configVersionName != null) {
                            versionName = configVersionName;
                        }
                    }
                    string = withClientId.appendQueryParameter("client_version", versionName).build().toString();
                }
                // A null "url" argument leaves url null, so nothing is loaded later.
                url = string;
            }
            this.url = url;
            title = arguments.getString("title");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String title = this.title;
        if (title != null) {
            Toolbar toolbar = (MaterialToolbar) _$_findCachedViewById(ResourceIds.toolBar);
            toolbar.setTitle(title);
        }
        ((MaterialToolbar) _$_findCachedViewById(ResourceIds.toolBar)).setNavigationOnClickListener(new WebDialogCloseListener(this));
        WebView webView = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Navigator parentCallbacks = getParentCallbacks();
        MaterialToolbar toolBar = (MaterialToolbar) _$_findCachedViewById(ResourceIds.toolBar);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) _$_findCachedViewById(ResourceIds.progressBar);
        // Progress and title go to this dialog's own toolbar and bar. Window-close requests and
        // bridge results pop through the same parent callbacks the close button uses.
        webView.setWebChromeClient(new HardenChromeClient(toolBar, parentCallbacks, progressBar));
        Context context = webView.getContext();
        webView.setWebViewClient(new HardenWebViewClient(context));
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the prompt() calls that feed the bridge. Scripts cannot open
        // windows automatically, and file access and universal access from file URLs stay off.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Runs after the defaults, so a subclass override can change any of them before the page
        // loads.
        configureWebSettings(settings);
        String url = this.url;
        if (url != null) {
            ((WebView) _$_findCachedViewById(ResourceIds.webView)).loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean handled;
        // The WebView takes the back press while it has history; only after that does the base
        // class decide.
        if (((WebView) _$_findCachedViewById(ResourceIds.webView)).canGoBack()) {
            ((WebView) _$_findCachedViewById(ResourceIds.webView)).goBack();
            handled = true;
        } else {
            handled = super.onBackPressed();
        }
        return handled;
    }

    @Override
    public void initContent() {
        // Only empties the view cache, so views from a destroyed hierarchy are not returned once
        // the view is recreated.
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getThemeRes() {
        return 0;
    }

    /**
     * Hook for subclasses to adjust the web view settings.
     */
    public void configureWebSettings(WebSettings settings) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initContent();
    }

    public static final class WebDialogCompanion {
        public WebDialogCompanion(DefaultConstructorMarker marker) {}
    }
}
