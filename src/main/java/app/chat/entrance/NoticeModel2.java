/*
 * Epoxy model for one notice row. It copies the title and message into the holder and, when a
 * timestamp is set, shows it as month.day hour:minute in the locale resolved from the view's
 * context.
 */
package app.chat.entrance;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.locale.LocaleUtilsKt;

public abstract class NoticeModel2 extends com.airbnb.epoxy.EpoxyModelWithHolder<NoticeViewHolder> {
  public Long timestamp;
  public String title;
  public String message;

  @Override
  public void bind(NoticeViewHolder holder) {
    TextView textView = holder.titleView;
    textView.setText((CharSequence)this.title);
    textView = holder.messageView;
    textView.setText((CharSequence)this.message);
    Long stamp = this.timestamp;
    // With a null timestamp the time view's text is left unchanged.
    if (stamp != null) {
      long seconds = stamp.longValue();
      TextView time = holder.timeView;
      TextView timeForContext = holder.timeView;
      Context context = timeForContext.getContext();
      Locale locale = LocaleUtilsKt.resolveLocale(context);
      SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm", locale);
      // the timestamp is in seconds
      Date date = new Date(seconds * 1000L);
      time.setText((CharSequence)format.format(date));
    }
  }
}
