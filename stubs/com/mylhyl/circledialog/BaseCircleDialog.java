// Stand-in for CircleDialog (com.mylhyl:circleDialog 5.x): the dialog fragment that shows a title and a list of items.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** A title over a list; a click on an item goes to the listener, which closes the dialog by returning true. */
public class BaseCircleDialog extends DialogFragment {
    String title;
    Object items;
    RecyclerView.LayoutManager layoutManager;
    OnRvItemClickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(requireContext()));
        list.setAdapter(new ItemAdapter(labels()));
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(list).create();
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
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
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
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
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION && listener != null && listener.onItemClick(view, at)) {
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }
    }
}
