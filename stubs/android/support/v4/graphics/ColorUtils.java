/*
 * Stand-in for android.support.v4.graphics.ColorUtils (Android Support Library, not served on Maven Central). SmartRefreshLayout 2.0.5
 * and its header and footer name it; it is the AndroidX class under its old name.
 */
package android.support.v4.graphics;

public class ColorUtils {
    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
