/*
 * Looks up and holds the views of a notice row for NoticeEntryModel.bind; every field stays null
 * until bindView runs with the inflated row. Unlike ChatItemHolder, item is the row root itself
 * rather than a child view.
 */
package app.chat.entrance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysatix.live.R;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeEntryHolder extends com.airbnb.epoxy.EpoxyHolder {
  public View item;
  public ImageView icon;
  public TextView name;
  public TextView message;
  public TextView badge;

  /**
   * Each lookup must find its id. checkNotNullExpressionValue throws a NullPointerException for a
   * missing view, and the casts throw ClassCastException for a view of another type, so the layout
   * must hold image, name, message and badge.
   */
  @Override
  public void bindView(View itemView) {
    if (itemView == null) {
      Intrinsics.checkNotNullParameter(null, "itemView");
      throw null;
    }
    // NoticeEntryModel.bind puts the click listener on this root, so the whole row responds to
    // taps.
    this.item = itemView;
    View findViewById = itemView.findViewById(R.id.image);
    Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image)");
    this.icon = (ImageView) findViewById;
    View findViewById2 = itemView.findViewById(R.id.name);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.name)");
    this.name = (TextView) findViewById2;
    View findViewById3 = itemView.findViewById(R.id.message);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.message)");
    this.message = (TextView) findViewById3;
    View findViewById4 = itemView.findViewById(R.id.badge);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.badge)");
    this.badge = (TextView) findViewById4;
  }

  /**
   * Throws instead of returning null when bindView() has not run yet.
   */
  public final TextView getBadge() {
    TextView textView = this.badge;
    if (textView != null) {
      return textView;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("badge");
      throw null;
    }
  }
}
