/*
 * Slides a view down into place from above its parent's top edge by animating translationY from
 * minus its bottom coordinate to 0.
 */
package app.chat;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public final class SlideInUpAnimator extends BaseViewAnimator {
  public static final SlideInUpAnimator INSTANCE = new SlideInUpAnimator();

  public SlideInUpAnimator() {
  }

  @Override
  public void prepare(View target) {
    int top = target.getTop();
    // For a view with top 40 and height 100 the start offset is -140, which puts its bottom
    // exactly at the parent's top.
    int bottom = target.getHeight() + top;
    this.getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationY", -((float)bottom), 0.0F));
  }
}
