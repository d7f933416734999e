/*
 * Stand-in for android.support.v4.view.animation.FastOutSlowInInterpolator (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; it is the AndroidX class of that name.
 */
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
