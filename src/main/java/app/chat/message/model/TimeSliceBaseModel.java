package app.chat.message.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.res.drawable.ViewIds;

import app.util.CoroutineUtils;

import j0.t.c.i;

/**
 * Row showing a timestamp. A null time is shown as the current time.
 */
public abstract class TimeSliceBaseModel extends e.b.a.t<TimeSliceBaseModel.TimeSliceHolder> {
    public Long time;

    public static final class TimeSliceHolder extends e.b.a.q {
        public TextView timeText;

        @Override
        public void a(View view) {
            if (view != null) {
                // Every layout used with this holder must contain timeView.
                View findViewById = view.findViewById(ViewIds.timeView);
                i.b(findViewById, "itemView.findViewById(R.id.timeView)");
                this.timeText = (TextView) findViewById;
                return;
            }
            i.g("itemView");
            throw null;
        }
    }

    @Override
    public void y(TimeSliceHolder timeSliceHolder) {
        if (timeSliceHolder != null) {
            TextView textView = timeSliceHolder.timeText;
            if (textView != null) {
                Context context = textView.getContext();
                i.b(context, "holder.timeText.context");
                Long l = this.time;
                // The fallback is in milliseconds, so time must be in milliseconds too; a value in
                // seconds would show a date near 1970.
                textView.setText(CoroutineUtils.formatTime(context, l != null ? l.longValue() : System.currentTimeMillis()));
                return;
            }
            // timeText is only set by a(), so binding before it ends in a throw.
            i.h("timeText");
            throw null;
        }
        i.g("holder");
        throw null;
    }
}
