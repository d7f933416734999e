/*
 * Stand-in for android.support.v4.view.NestedScrollingParentHelper (Android Support Library, not served
 * on Maven Central). SmartRefreshLayout 2.0.5 creates one; the work is AndroidX's helper of the same name.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
