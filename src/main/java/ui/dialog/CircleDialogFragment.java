/*
 * Shows a dialog fragment whose content and styling come from the PaletteConfig in params, so
 * params must be set before the view is created. onCreateView builds the body through Photo,
 * onViewCreated copies the DrawStyle in params.paddingStart onto inherited fields, and onShow
 * widens the window. onDismiss forwards the event to listeners taken from params and then clears
 * params and layoutHelper. params survives recreation under the Bundle key "circle:params", which
 * is written in onSaveInstanceState and read back in onCreate and onActivityCreated.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.state.DrawStyle;

public final class CircleDialogFragment extends RegisterFragment implements DialogInterface.OnShowListener, Photo.Listener {

    /**
     * Set to null on dismiss, so a dismissed instance needs new params before it is shown again.
     */
    public PaletteConfig params;

    /**
     * Created in onCreateView and set to null on dismiss; onViewCreated changes the soft input
     * mode only while this is non-null.
     */
    public Photo layoutHelper;

    // Adds this dialog to the given fragment manager under the tag.
    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager reaches this explicit throw.
        if (manager == null) {
            throw new NullPointerException();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // An instance that is already added is first removed in its own committed transaction, so
        // the add below does not attach it twice.
        if (isAdded()) {
            transaction.remove(this);
            transaction.commit();
            transaction = manager.beginTransaction();
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        // Commits even after state is saved, at the cost of losing the transaction if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            params = savedInstanceState.getParcelable("circle:params");
            // The layout manager is not parceled, and the one kept in memory belongs to the old list.
            if (params != null && params.items != null) params.items.layoutManager = null;
        }
        // The show listener is attached only when the dialog is non-null.
        if (getDialog() != null) getDialog().setOnShowListener(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The body comes from params: the title over the list of items.
        layoutHelper = new Photo(inflater.getContext(), params, this);
        return layoutHelper.createView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            params = savedInstanceState.getParcelable("circle:params");
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onActivityCreated reads, so renaming only one of them loses params after
        // recreation.
        outState.putParcelable("circle:params", params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Not null-checked, so params and its paddingStart must be set by this point.
        DrawStyle drawStyle = params.paddingStart;
        gravity = drawStyle.gravity;
        enabled = drawStyle.enabled;
        visible = drawStyle.visible;
        scale = drawStyle.scale;
        elevation = drawStyle.elevation;
        if (drawStyle.paddings != null) {
            // Copies the first four entries into a new array, so later changes to the DrawStyle
            // array do not reach this fragment; the source array needs at least four entries.
            paddings = new int[]{drawStyle.paddings[0], drawStyle.paddings[1],
                    drawStyle.paddings[2], drawStyle.paddings[3]};
        }
        leftMargin = drawStyle.leftMargin;
        expanded = drawStyle.expanded;
        columns = drawStyle.columns;
        alpha = drawStyle.alpha;
        radius = drawStyle.radius;
        strokeColor = drawStyle.strokeColor;
        if (params != null &&
                params.dividerColor != null) {
            if (params.dividerColor.bold
                    && layoutHelper != null) {
                // Resize for the keyboard and show it.
                getDialog().getWindow().setSoftInputMode(20);
            }
        }
        maxLines = drawStyle.maxLines;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params != null &&
                params.borderColorValue != null) {
            // The dismiss listener runs before the cancel listener, and both run before params is
            // cleared below.
            params.borderColorValue.onDismiss(dialog);
        }

        if (params != null &&
                params.cancelListener != null) {
            params.cancelListener.onCancel(dialog);
        }
        this.params = null;
        layoutHelper = null;
    }

    @Override public void onShow(DialogInterface dialog) {
        if (params != null &&
                params.shadowColor != null) {
            params.shadowColor.onShow(dialog);
        }

        // Without a content view, or with a scale of 0, the window keeps its default width.
        if (params.contentView == null ||
                params.paddingStart.scale == 0) return;
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is at least a third of the screen width. For example, on a screen 1080
            // wide the floor is 360: a scale of 500 gives 500, and a scale of 200 gives 360.
            int newWidth = screen.width / 3;
            if (params.paddingStart.scale > newWidth) {
                newWidth = (int) params.paddingStart.scale;
            }
            layoutParams.width = newWidth;
            window.setAttributes(layoutParams);
        }
    }

}
