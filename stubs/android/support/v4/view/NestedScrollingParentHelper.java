/*
 * Stand-in for android.support.v4.view.NestedScrollingParentHelper (Android Support Library, not served on Maven Central). SmartRefreshLayout 2.0.5
 * and its header and footer name it; it is the AndroidX class under its old name.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
