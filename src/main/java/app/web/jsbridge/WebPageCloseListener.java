/*
 * Turns a click on whatever view it is set on into a back-press on the web page fragment it holds.
 */
package app.web.jsbridge;

import android.view.View;

public final class WebPageCloseListener implements View.OnClickListener {
    public final WebPageFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.onBackPressed();
    }

    public WebPageCloseListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }
}
