package ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.state.DrawStyle;

public final class CircleDialogFragment extends RegisterFragment implements DialogInterface.OnShowListener, Photo.Listener {

    public PaletteConfig params;

    public Photo layoutHelper;

    // Adds this dialog to the given fragment manager under the tag.
    @Override
    public void N0(e0.n.a.j manager, String tag) {
        e0.n.a.k managerImpl = (e0.n.a.k) manager;
        // The cast lets null through, so a null manager reaches this explicit throw.
        if (managerImpl == null) {
            throw new NullPointerException();
        }
        e0.n.a.s transaction = new e0.n.a.a(managerImpl);
        if (T()) {
            transaction.i(this);
            transaction.d();
        }
        transaction.f = 4097;
        transaction.g(0, this, tag, 1);
        transaction.e();
    }

    public void dismissDialog() {
        K0(true, false);
    }

    @Override public void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);
        // The show listener is attached only when h0 is non-null.
        if (h0 != null) h0.setOnShowListener(this);
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        if (savedInstanceState != null) {
            // params is restored only when saved state exists; otherwise it keeps whatever was
            // assigned before.
            params = savedInstanceState.getParcelable("circle:params");
        }
    }

    @Override public void k0(Bundle outState) {
        super.k0(outState);
        // Uses the same key that a0 reads, so renaming only one of them loses params after
        // recreation.
        outState.putParcelable("circle:params", params);
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        // Requires params and params.paddingStart to be set before the view is created.
        DrawStyle drawStyle = params.paddingStart;
        gravity = drawStyle.gravity;
        enabled = drawStyle.enabled;
        visible = drawStyle.visible;
        scale = drawStyle.scale;
        elevation = drawStyle.elevation;
        if (drawStyle.paddings != null) {
            // Copied into a new array so later changes to drawStyle.paddings do not reach this
            // fragment. It needs at least four entries.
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
                h0.getWindow().setSoftInputMode(20);
            }
        }
        maxLines = drawStyle.maxLines;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Both callbacks run before params is cleared below, so they still see the listeners.
        if (params != null &&
                params.borderColorValue != null) {
            params.borderColorValue.onDismiss(dialog);
        }

        if (params != null &&
                params.cancelListener != null) {
            params.cancelListener.onCancel(dialog);
        }
        // params stays null from here until it is restored or set again.
        this.params = null;
        layoutHelper = null;
    }

    @Override public void onShow(DialogInterface dialog) {
        if (params != null &&
                params.shadowColor != null) {
            params.shadowColor.onShow(dialog);
        }

        // The width is adjusted only when a content view exists and scale is non-zero.
        if (params.contentView == null ||
                params.paddingStart.scale == 0) return;
        if (h0 != null) {
            Window window = h0.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is at least a third of the screen. With a 1080 screen, scale 500 gives 500
            // and scale 200 gives 360.
            int newWidth = screen.width / 3;
            if (params.paddingStart.scale > newWidth) {
                newWidth = (int) params.paddingStart.scale;
            }
            layoutParams.width = newWidth;
            window.setAttributes(layoutParams);
        }
    }

}
