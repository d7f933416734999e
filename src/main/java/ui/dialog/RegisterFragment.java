package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the circle dialogs: the window settings that CircleDialogFragment copies in from its
 * DrawStyle, applied when the dialog starts.
 */
public abstract class RegisterFragment extends DialogFragment {
    /** The screen the dialog is sized against. */
    public static final class Screen {
        public int width;
    }

    public final Screen screen = new Screen();
    public int gravity = Gravity.CENTER;
    /** Whether a touch outside closes the dialog. */
    public boolean enabled = true;
    /** Whether back closes the dialog. */
    public boolean visible = true;
    /** The width: a share of the screen's width, or pixels when above 1. */
    public float scale = 0.9f;
    public float elevation;
    /** Left, top, right and bottom padding of the window, or null. */
    public int[] paddings;
    /** The window's horizontal offset. */
    public int leftMargin;
    /** Whether what lies behind the dialog is dimmed. */
    public boolean expanded = true;
    public int columns;
    public float alpha = 1.0f;
    /** The corner radius of the dialog's background. */
    public int radius;
    /** The dialog's background colour. */
    public int strokeColor = Color.WHITE;
    public int maxLines;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        screen.width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(enabled);
        setCancelable(visible);
        GradientDrawable background = new GradientDrawable();
        background.setColor(strokeColor);
        background.setCornerRadius(radius);
        window.setBackgroundDrawable(background);
        if (paddings != null) {
            window.getDecorView().setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = gravity;
        attributes.x = leftMargin;
        attributes.width = scale > 1 ? (int) scale : (int) (screen.width * scale);
        attributes.alpha = alpha;
        if (expanded) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(attributes);
        window.getDecorView().setElevation(elevation);
    }
}
