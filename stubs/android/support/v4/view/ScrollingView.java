/*
 * Stand-in for android.support.v4.view.ScrollingView (Android Support Library, not served on Maven
 * Central). SmartRefreshLayout 2.0.5 only tests views against it; no view here implements it.
 */
package android.support.v4.view;

public interface ScrollingView {
}
