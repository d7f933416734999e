/*
 * Full-page navigation screen that shows a web page, built like WebDialogFragment. It uses the
 * same argument tagging in onCreate, the same clients and settings in onViewCreated, and the same
 * history-first back handling. Its parent navigator comes from findParentNavigator, and it offers
 * no settings hook. newInstance builds it from a URL alone.
 */
package app.web.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;

import app.core.platform.network.ApiHosts;
import app.navigation.NavigationFragment;
import app.navigation.Navigator;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import app.core.client.ClientInfo;
import app.core.client.ClientInfoHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class WebPageFragment extends NavigationFragment {
    public static final WebPageCompanion WebPageCompanion = new WebPageCompanion(null);
    public String url;
    public String title;
    /**
     * Maps a view id to its looked-up view; it is created lazily and emptied in onDestroyView
     * through clearViewCache.
     */
    public HashMap _$_findViewCache;
    public final int layoutRes = LayoutIds.fragment_webpage;

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @SuppressWarnings("unchecked")
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // Returns null without caching before the view exists or after it is destroyed. A null
        // lookup result is retried on the next call.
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
                // This is a substring test on the whole URL string. A matching URL ending in
                // "?x=1" with client id "a1" and version "2.0" becomes
                // "?x=1&client_id=a1&client_version=2.0". A missing client, id or version appends
                // an empty value.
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
                url = string;
            }
            // Stays null when the "url" argument is missing, and onViewCreated then loads nothing.
            this.url = url;
            title = arguments.getString("title");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // For fragments built through newInstance the title argument is null. The toolbar then
        // gets its title only when HardenChromeClient receives the page title.
        if (title != null) {
            Toolbar toolbar = (MaterialToolbar) _$_findCachedViewById(ResourceIds.toolBar);
            toolbar.setTitle(title);
        }
        ((MaterialToolbar) _$_findCachedViewById(ResourceIds.toolBar)).setNavigationOnClickListener(new WebPageCloseListener(this));
        WebView webView = (WebView) _$_findCachedViewById(ResourceIds.webView);
        Navigator parentNavigator = findParentNavigator();
        MaterialToolbar toolBar = (MaterialToolbar) _$_findCachedViewById(ResourceIds.toolBar);
        ContentLoadingProgressBar progress = (ContentLoadingProgressBar) _$_findCachedViewById(ResourceIds.progress);
        // The chrome client reports titles and progress to this screen's views. It pops close
        // requests and bridge results through the parent navigator, and skips them if there is
        // none.
        webView.setWebChromeClient(new HardenChromeClient(toolBar, parentNavigator, progress));
        Context context = webView.getContext();
        webView.setWebViewClient(new HardenWebViewClient(context));
        WebSettings settings = webView.getSettings();
        // JavaScript is required for the prompt-based bridge. Scripts cannot open windows
        // automatically, and file URLs get no file access or universal access.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (url != null) {
            ((WebView) _$_findCachedViewById(ResourceIds.webView)).loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean handled;
        // The WebView's history is used up first; only with no page to go back to does
        // NavigationFragment handle the press.
        if (((WebView) _$_findCachedViewById(ResourceIds.webView)).canGoBack()) {
            ((WebView) _$_findCachedViewById(ResourceIds.webView)).goBack();
            handled = true;
        } else {
            handled = super.onBackPressed();
        }
        return handled;
    }

    public void clearViewCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from the old hierarchy from being returned after the
        // view is recreated.
        clearViewCache();
    }

    public static WebPageFragment newInstance(String url) {
        // Passes a null title and a mask of 0; newInstance$default reads neither the companion nor
        // the mask.
        return WebPageCompanion.newInstance$default(WebPageCompanion, url, null, 0);
    }

    public static final class WebPageCompanion {
        public WebPageCompanion(DefaultConstructorMarker marker) {}

        /**
         * 加载指定网页
         * @param url 要加载的网页地址
         * @param title 未使用，标题总是为空
         */
        public static WebPageFragment newInstance$default(WebPageCompanion companion, String url, String title, int mask) {
            WebPageFragment fragment = new WebPageFragment();
            // A freshly constructed fragment normally has no arguments yet, so a new Bundle is
            // created here.
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putString("url", url);
            arguments.putString("title", null);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
