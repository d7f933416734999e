/*
 * An Epoxy model for a time divider row in the message list. TimeSliceHolder looks up the timeView
 * TextView when its item view is bound. bind then writes the model's time into that view,
 * formatted by CoroutineUtils.formatTime with the view's context. bind needs bindView to have run
 * first, and a null time falls back to the current clock.
 */
package app.chat.message.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.res.drawable.ViewIds;

import app.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimeSliceBaseModel extends com.airbnb.epoxy.EpoxyModelWithHolder<TimeSliceBaseModel.TimeSliceHolder> {
    /**
     * Nullable, and passed to formatTime in the same place as System.currentTimeMillis(), so it is
     * read as epoch milliseconds. When it is null, the row shows the moment of binding.
     */
    public Long time;

    public static final class TimeSliceHolder extends com.airbnb.epoxy.EpoxyHolder {
        public TextView timeText;

        @Override
        protected void bindView(View view) {
            if (view != null) {
                // A missing view makes checkNotNullExpressionValue throw instead of leaving
                // timeText null.
                View findViewById = view.findViewById(ViewIds.timeView);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.timeView)");
                this.timeText = (TextView) findViewById;
                return;
            }
            Intrinsics.checkNotNullParameter(null, "itemView");
            throw null;
        }
    }

    @Override
    public void bind(TimeSliceHolder timeSliceHolder) {
        if (timeSliceHolder != null) {
            TextView textView = timeSliceHolder.timeText;
            // A null timeText means bindView has not run, and the code throws an
            // uninitialized-property error rather than skipping the text.
            if (textView != null) {
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.timeText.context");
                Long l = this.time;
                textView.setText(CoroutineUtils.formatTime(context, l != null ? l.longValue() : System.currentTimeMillis()));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("timeText");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }
}
