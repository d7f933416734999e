/*
 * Stand-in for android.support.v4.graphics.ColorUtils (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; the one call it makes goes to AndroidX's ColorUtils.
 */
package android.support.v4.graphics;

public final class ColorUtils {
    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
