/*
 * A FrameLayout that fills itself in its constructor from the item_recommend_user_info_new layout,
 * calling CoroutineUtils.inflateView with itself passed as parent.
 */
package com.cysatix.live.init.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cysatix.live.R;

import app.util.CoroutineUtils;

public final class RecommendUserInfoView extends FrameLayout {

  public RecommendUserInfoView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater from = LayoutInflater.from(context);
    // -2 is LayoutParams.WRAP_CONTENT, so the child is sized to its content both ways.
    addView(CoroutineUtils.inflateView(from, R.layout.item_recommend_user_info_new, this), new FrameLayout.LayoutParams(-2, -2));
  }
}
