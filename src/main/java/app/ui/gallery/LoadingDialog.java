/*
 * A dialog fragment that shows a message taken from its "msg" argument; it cannot be cancelled by
 * back press or by touching outside it. The static Helper creates the dialog with the app's
 * default loading string, shows it through a Navigator and records its tag in the static
 * dialogTag. hideLoading looks that tag up to pop the fragment, and onDismiss clears the tag. Only
 * one tag is held at a time, so a second showLoading before a dismiss overwrites the first
 * dialog's tag.
 */
package app.ui.gallery;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.navigation.BaseDialogFragment;
import app.navigation.Navigator;

import com.blankj.utilcode.util.Utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoadingDialog extends BaseDialogFragment {

    // tag for current loading dialog
    public static String dialogTag;
    /**
     * Shared entry point, so callers show and hide the dialog without holding a LoadingDialog
     * reference.
     */
    public static final Helper helper = new Helper(null);
    public final int themeRes = StyleIds.AppDialog;
    public final int layoutRes = LayoutIds.dialog_disconnecting_process;
    /**
     * Resolved on first getValue, which happens in onViewCreated. If the "msg" argument is
     * missing, that first read throws instead of showing empty text.
     */
    public final kotlin.Lazy<String> messageText = kotlin.LazyKt.lazy(new MessageProvider());

    /**
     * Supplies the value for the lazy messageText. The 0 passed to super is the lambda's arity,
     * meaning it takes no arguments.
     */
    private final class MessageProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        @Override
        public String invoke() {
            Helper helper = LoadingDialog.helper;
            String string = LoadingDialog.this.requireArguments().getString("msg");
            if (string != null) {
                return string;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        MessageProvider() {
            super(0);
        }
    }

    public static final class Helper {

        /**
         * Sets the "msg" argument before the dialog is shown, because onViewCreated reads it later
         * through messageText. If a Bundle already exists it is reused, otherwise a new one is
         * created.
         */
        public final LoadingDialog showLoading(Navigator navigator) {
            String string = Utils.getApp().getString(StringIds.default_loading_msg);
            Intrinsics.checkNotNullExpressionValue(string, "Utils.getApp().getString…ring.default_loading_msg)");
            LoadingDialog loadingDialog = new LoadingDialog();
            Bundle arguments = loadingDialog.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putString("msg", string);
            loadingDialog.setArguments(arguments);
            navigator.showDialog(loadingDialog, false, null);
            LoadingDialog.dialogTag = navigator.generateTag(loadingDialog);
            return loadingDialog;
        }

        /**
         * Looks up the dialog by the recorded tag rather than through a held reference. With no
         * tag, it only logs whether the navigator still has a LoadingDialog and returns. It does
         * not clear dialogTag itself; onDismiss does that.
         */
        public final void hideLoading(Navigator navigator) {


            String tag = dialogTag;
            if ((tag == null) || (tag.length() == 0)) {
                Log.i("LOADING", new StringBuilder("loading dialog not found. has=").append(navigator.hasFragment(LoadingDialog.class)).toString());
                return;
            }
            Fragment fragment = navigator.findFragmentByTag(dialogTag);
            if (fragment != null) {
                navigator.popFragment(fragment);
                Log.i("LOADING", "hide loading dialog");
            }
        }

        /**
         * The marker is ignored; the only call here passes null.
         */
        public Helper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    @Override
    public int getThemeRes() {
        return themeRes;
    }

    @Override
    public int getLayout() {
        return layoutRes;
    }

    /**
     * Starts each content setup with an empty view cache, so views looked up earlier are not
     * reused.
     */
    @Override
    public void initContent() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById. It is
     * created lazily in onViewCreated and emptied when the view is destroyed, so that views from a
     * destroyed layout are not returned.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View msgView = null;
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Together with the outside-touch setting below, this leaves dismissal to code such as
        // hideLoading.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        int msgTextId = ViewIds.msgText;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On a cache miss the view is searched under the root view and then cached. If getView
        // returns null, msgView stays null and the not-null check below throws.
        View cachedView = (View) this.viewCache.get(msgTextId);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView != null) {
                msgView = rootView.findViewById(msgTextId);
                this.viewCache.put(msgTextId, msgView);
            }
        } else {
            msgView = cachedView;
        }
        TextView textView = (TextView) msgView;
        Intrinsics.checkNotNullExpressionValue(textView, "msgText");
        // This is the first read of messageText, so a missing "msg" argument surfaces here.
        textView.setText((String) this.messageText.getValue());
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            super.onDismiss(dialogInterface);
            // Clearing the tag once the dialog is gone makes a later hideLoading treat the dialog
            // as not shown, so it does not look up a stale tag.
            dialogTag = null;
            return;
        }
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        throw null;
    }
}
