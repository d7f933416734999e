/*
 * Web dialog fragment that enables DOM storage plus wide-viewport, fit-to-screen layout for its
 * page, and caches view lookups by id. _$_findCachedViewById fills viewCache lazily from
 * getView(), while initContent empties it.
 */
package beltetor;

import android.view.View;
import android.webkit.WebSettings;

import app.web.jsbridge.WebDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DanaCheckoutFragment extends WebDialogFragment {
  public HashMap viewCache;
  public static final DanaCheckoutFragment.Companion companion = new DanaCheckoutFragment.Companion(null);

  @Override
  public View _$_findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A miss, or a previously stored null, triggers a fresh lookup. If the fragment has no root
    // view yet, null is returned and nothing is cached.
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void configureWebSettings(WebSettings settings) {
    settings.setDomStorageEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
  }

  @Override
  public void initContent() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the base teardown so that views from the destroyed layout are not handed out
    // again from the cache.
    this.initContent();
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
