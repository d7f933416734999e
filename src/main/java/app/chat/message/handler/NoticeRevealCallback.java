/*
 * Animation callback that fully shows a NoticeView and its card: both are made VISIBLE and get
 * alpha 1.
 */
package app.chat.message.handler;

import android.animation.Animator;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.YoYo;

import app.res.drawable.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import pub.fury.im.features.conversation.session.message.NoticeView;

/** Chat message notice reveal animator */
public final class NoticeRevealCallback implements YoYo.AnimatorCallback {
  public final NoticeView notice;

  public NoticeRevealCallback(NoticeView notice) {
    this.notice = notice;
  }

  @Override public final void call(Animator animator) {
    notice.setVisibility(View.VISIBLE);
    // The card is looked up through the notice's view cache. A missing card throws after the
    // notice itself has been made visible but before the card changes.
    CardView card = (CardView) notice.findCachedViewById(ViewIds.card);
    Intrinsics.checkNotNullExpressionValue(card, "card");
    card.setVisibility(View.VISIBLE);
    CardView card1 = (CardView) notice.findCachedViewById(ViewIds.card);
    Intrinsics.checkNotNullExpressionValue(card1, "card");
    // Alpha is set to 1 on both the card and the notice, overriding whatever alpha earlier
    // animations left on either.
    card1.setAlpha(1f);
    notice.setAlpha(1f);
  }
}
