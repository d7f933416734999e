/*
 * Stand-in for android.support.v4.content.ContextCompat (Android Support Library, not served on Maven
 * Central), with the one member SmartRefreshLayout 2.0.5 calls, answered by AndroidX's ContextCompat.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
