/*
 * Builds a dialog body from a PaletteConfig: a vertical LinearLayout with an optional 18 sp title
 * above a RecyclerView of item labels. The labels are the items' payload turned into strings. The
 * list uses the items' own layout manager, or a vertical LinearLayoutManager when there is none. A
 * row click goes to the config's itemClickListener, and a true result asks the Listener to dismiss
 * the dialog. createView also stores the finished body in params.contentView.
 */
package ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Makes a CircleDialogFragment's body from its settings: the title over the list of items. */
public final class Photo {
    /** The dialog the body belongs to; an item click that returns true closes it. */
    public interface Listener {
        void dismissDialog();
    }

    private final Context context;
    private final PaletteConfig params;
    private final Listener listener;

    public Photo(Context context, PaletteConfig params, Listener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public View createView() {
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        // The title is left out when either the title style or its text is null.
        if (params.title != null && params.title.text != null) {
            TextView title = new TextView(context);
            title.setText(params.title.text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setPadding(padding, padding, padding, padding);
            body.addView(title);
        }
        RecyclerView list = new RecyclerView(context);
        RecyclerView.LayoutManager layoutManager = params.items != null ? params.items.layoutManager : null;
        list.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(context));
        list.setAdapter(new ItemAdapter(labels()));
        body.addView(list);
        params.contentView = body;
        return body;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, and the cast truncates: 12 dp at density
        // 1.5 gives 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // A Collection payload is used as it is, and an Object[] is wrapped with Arrays.asList. A
        // null payload, or one of any other type, gives an empty list. Each element goes through
        // String.valueOf, so a null element shows as "null".
        Object items = params.items != null ? params.items.payload : null;
        Collection<?> values = items instanceof Collection ? (Collection<?>) items
                : items instanceof Object[] ? Arrays.asList((Object[]) items) : null;
        if (values != null) {
            for (Object value : values) {
                labels.add(String.valueOf(value));
            }
        }
        return labels;
    }

    private final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> labels;

        ItemAdapter(List<String> labels) {
            this.labels = labels;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int padding = dp(12);
            text.setPadding(padding, padding, padding, padding);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(labels.get(position));
            holder.itemView.setOnClickListener(view -> {
                // The position is read at click time, because rows can move after they are bound.
                // NO_POSITION means the row is no longer in the adapter, and the click is dropped.
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION && params.itemClickListener != null
                        && params.itemClickListener.onItemClick(view, at)) {
                    listener.dismissDialog();
                }
            });
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }
    }
}
