/*
 * Stand-in for android.support.v4.view.NestedScrollingChild (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; only as a type it tests views against (no view here implements it).
 */
package android.support.v4.view;

public interface NestedScrollingChild {
}
