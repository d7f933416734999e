/*
 * Subclass of ViewPagerFixed whose only behaviour is to route page changes into the superclass's
 * setCurrentItemInternal. The override forwards its four arguments unchanged, and K forwards the
 * same call after reordering its boolean flags and velocity.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public final class ViewPagerMagican extends ViewPagerFixed {
    public ViewPagerMagican(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        super.setCurrentItemInternal(item, smoothScroll, always, velocity);
    }

    // Same as setCurrentItemInternal, with the two boolean flags taken in the other order.
    public final void K(int item, boolean always, int velocity, boolean smoothScroll) {
        super.setCurrentItemInternal(item, smoothScroll, always, velocity);
    }
}
