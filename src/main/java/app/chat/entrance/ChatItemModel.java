/*
 * Renders one chat-list row with Epoxy: bind copies the model's public fields into the views that
 * a ChatItemHolder has looked up. The holder's bindView must run on the inflated row first, or
 * each view access throws UninitializedPropertyAccessException. The row background alternates by
 * position, the status view follows online, the avatar loads through Glide, and the unread badge
 * shows only for a positive count. Taps on the row and on the avatar call the two Function0
 * fields, which are read at tap time and may stay null.
 */
package app.chat.entrance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysatix.live.R;

/**
 * Chatting list item.
 */
public abstract class ChatItemModel extends com.airbnb.epoxy.EpoxyModelWithHolder<ChatItemModel.ChatItemHolder> {

  /**
   * Read as seconds: bind multiplies it by 1000 before formatting, and its fallback is
   * System.currentTimeMillis.
   */
  public Long timestamp;

  public String imageUrl;

  public String name;

  public String message;

  /**
   * Text for the badge; only a value above zero shows the badge, and null or zero hides it.
   */
  public Long unreadCount;

  public kotlin.jvm.functions.Function0<kotlin.Unit> onItemClick;

  public kotlin.jvm.functions.Function0<kotlin.Unit> onBadgeClick;

  /**
   * Chooses the row background by parity; bind writes 0 back into the field when it is null.
   */
  public Integer position;

  /**
   * When true the status view is shown; when false it turns INVISIBLE and keeps its space.
   */
  public boolean online;

  /**
   * Fills the holder's views from this model's fields. Each view is checked for null, and a
   * missing one throws UninitializedPropertyAccessException naming it.
   */
  @Override
  public void bind(final ChatItemHolder holder) {
    // A null holder throws a NullPointerException naming the parameter before any view is touched.
    if (holder == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    if(online){
      TextView status = holder.status;
      if (status == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("status");
        throw null;
      }
      status.setVisibility(View.VISIBLE);
    }else {
      TextView status = holder.status;
      if (status == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("status");
        throw null;
      }
      status.setVisibility(View.INVISIBLE);
    }
    // Stores 0 into the field itself, so after the first bind the model no longer holds null.
    if(position == null){
      position =0;
    }
    // Even positions get like_me_bg_one and odd ones get like_me_bg_two: 0 and 2 give the first, 3
    // gives the second.
    if(position%2 == 0){
      holder.getItem().setBackgroundColor(holder.getItem().getResources().getColor(R.color.like_me_bg_one));

    }else {
      holder.getItem().setBackgroundColor(holder.getItem().getResources().getColor(R.color.like_me_bg_two));

    }
    // The listener reads onItemClick when tapped, not when bound, so a later assignment takes
    // effect without rebinding; a null value makes the tap do nothing.
    holder.getItem().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        if(onItemClick != null){
          onItemClick.invoke();
        }
      }
    });

    ImageView image = holder.image;
    if (image == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("image");
      throw null;
    }
    // The avatar opens the user, read at tap time like onItemClick.
    image.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        if(onBadgeClick != null){
          onBadgeClick.invoke();
        }
      }
    });
    // Loads imageUrl cropped to a circle; if the load fails, ic_who_like_me is shown instead.
    com.bumptech.glide.Glide.with(image)
        .load(imageUrl)
        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
        .error(R.drawable.ic_who_like_me)
        .into(image);

    TextView nameView = holder.name;
    if (nameView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("name");
      throw null;
    }
    nameView.setText(name);
    // Example: a timestamp of 90 reaches formatTime as 90000 milliseconds.
    TextView timestampView = holder.timestamp;
    if (timestampView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timestamp");
      throw null;
    }
    // A zero timestamp shows nothing; a missing one falls back to the current time.
    timestampView.setText(timestamp == null || timestamp.longValue() != 0L
        ? app.util.CoroutineUtils.formatTime(timestampView.getContext(), timestamp != null ? timestamp.longValue() * 1000 : System.currentTimeMillis())
        : "");
    TextView messageView = holder.message;
    if (messageView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("message");
      throw null;
    }
    messageView.setText(message);
    // A count of 5 shows "5"; zero, a negative value or null sets the badge GONE, which frees its
    // space, unlike the INVISIBLE status view.
    if (unreadCount != null && unreadCount > 0) {
      holder.getBadge().setText(String.valueOf(unreadCount));
      holder.getBadge().setVisibility(View.VISIBLE);
    } else {
      holder.getBadge().setVisibility(View.GONE);
    }
  }

  /**
   * Holds one row's views. Every field stays null until bindView() runs with the inflated row.
   */
  public static final class ChatItemHolder extends com.airbnb.epoxy.EpoxyHolder {
    /**
     * Found by R.id.item inside the row, not taken from the row root.
     */
    public View item;
    public ImageView image;
    public TextView timestamp;
    public TextView status;
    public TextView name;
    public TextView message;
    public TextView badge;

    /**
     * Throws instead of returning null when bindView() has not run yet.
     */
    public final View getItem() {
      View view = this.item;
      if (view != null) {
        return view;
      } else {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
      }
    }

    /**
     * Like getItem, throws UninitializedPropertyAccessException when bindView has not run.
     */
    public final TextView getBadge() {
      TextView textView = this.badge;
      if (textView != null) {
        return textView;
      } else {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("badge");
        throw null;
      }
    }

    /**
     * Looks up each child view once. checkNotNullExpressionValue throws for a missing view, and
     * the casts throw ClassCastException for a view of another type, so the layout must hold all
     * seven ids.
     */
    @Override
    public void bindView(View itemView) {
      if (itemView == null) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
      }
      View findViewById = itemView.findViewById(R.id.item);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item)");
      this.item = findViewById;
      View findViewById2 = itemView.findViewById(R.id.image);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.image)");
      this.image = (ImageView) findViewById2;
      View findViewById3 = itemView.findViewById(R.id.timestamp);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.timestamp)");
      this.timestamp = (TextView) findViewById3;
      View findViewById4 = itemView.findViewById(R.id.name);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.name)");
      this.name = (TextView) findViewById4;
      View findViewById5 = itemView.findViewById(R.id.message);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.message)");
      this.message = (TextView) findViewById5;
      View findViewById6 = itemView.findViewById(R.id.badge);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.badge)");
      this.badge = (TextView) findViewById6;
      View findViewById7 = itemView.findViewById(R.id.status);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.status)");
      this.status = (TextView) findViewById7;
    }
  }
}
