// Stand-in for CircleDialog (com.mylhyl:circleDialog 5.x): builds a dialog with a title and a list of items.
package com.mylhyl.circledialog;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

/** Dialogs with a title and a list to pick from. */
public final class CircleDialog {
    private CircleDialog() {
    }

    /** Collects the title and items, then shows the dialog. */
    public static class Builder {
        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public Builder setTitle(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setItems(Object items, RecyclerView.LayoutManager layoutManager, OnRvItemClickListener listener) {
            dialog.items = items;
            dialog.layoutManager = layoutManager;
            dialog.listener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
