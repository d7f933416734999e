/*
 * Stand-in for android.support.v4.view.NestedScrollingChild (Android Support Library, not served on Maven Central). SmartRefreshLayout 2.0.5
 * and its header and footer name it; it only tells nested-scrolling views apart (AndroidX views implement the AndroidX interface).
 */
package android.support.v4.view;

public interface NestedScrollingChild {
    boolean isNestedScrollingEnabled();
}
