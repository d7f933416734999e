/*
 * Each field copies the matching R.layout id under the same name, so code in app.ui.gallery can
 * reach these four layouts through one class.
 */
package app.ui.gallery;

import com.cysatix.live.R;

/** Layout resource ids, taken from the generated R. */
public final class LayoutIds {
    public static final int dialog_disconnecting_process = R.layout.dialog_disconnecting_process;
    public static final int fragment_gallery = R.layout.fragment_gallery;
    public static final int fragment_list = R.layout.fragment_list;
    public static final int fragment_list_epoxy = R.layout.fragment_list_epoxy;
}
