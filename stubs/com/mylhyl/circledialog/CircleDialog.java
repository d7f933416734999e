// Stand-in for CircleDialog (com.mylhyl:circleDialog 5.x): builds a dialog with a title and a list of items, shown by the app's own ui.dialog.CircleDialogFragment.
package com.mylhyl.circledialog;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

import ui.dialog.CircleDialogFragment;
import ui.dialog.PaletteConfig;

/** Dialogs with a title and a list to pick from. */
public final class CircleDialog {
    private CircleDialog() {
    }

    /** Collects the title and items into the dialog's settings, then shows it. */
    public static class Builder {
        private final PaletteConfig params = new PaletteConfig();

        public Builder setTitle(String text) {
            params.title.text = text;
            return this;
        }

        public Builder setItems(Object items, RecyclerView.LayoutManager layoutManager, OnRvItemClickListener listener) {
            params.items.payload = items;
            params.items.layoutManager = layoutManager;
            params.itemClickListener = listener;
            return this;
        }

        public CircleDialogFragment show(FragmentManager manager) {
            CircleDialogFragment dialog = new CircleDialogFragment();
            dialog.params = params;
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
