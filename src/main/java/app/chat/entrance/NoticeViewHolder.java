/*
 * Holds the time, message and title text views of one notice row. bindView looks them up by id
 * once, so NoticeModel2.bind can set them without searching again.
 */
package app.chat.entrance;

import android.view.View;
import android.widget.TextView;

import com.cysatix.live.R;

public final class NoticeViewHolder extends com.airbnb.epoxy.EpoxyHolder {
  public TextView timeView;
  public TextView messageView;
  public TextView titleView;

  @Override
  public void bindView(View itemView) {
    View found = itemView.findViewById(R.id.time);
    this.timeView = (TextView)found;
    found = itemView.findViewById(R.id.message);
    this.messageView = (TextView)found;
    found = itemView.findViewById(R.id.title);
    this.titleView = (TextView)found;
  }
}
