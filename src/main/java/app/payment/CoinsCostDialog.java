/*
 * Dialog that asks the user to confirm a coin spend. It shows the available coins, the description
 * passed in through its arguments, and close and continue buttons. The factory stores the
 * description in the arguments bundle, and the lazy description reads it back on first use.
 * onViewCreated puts both texts on screen and wires the buttons to CoinsCostClickListener. Views
 * are found through a per-fragment id cache, which is cleared when the view is destroyed and in
 * initContent.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.LoginManager;
import app.navigation.BaseDialogFragment;
import app.resources.ResourceIds;

import com.cysatix.live.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CoinsCostDialog extends BaseDialogFragment {
    /**
     * Shared factory; creating dialogs through it sets the "desc" argument before the description
     * is read.
     */
    public static final CoinsCostDialogFactory companion = new CoinsCostDialogFactory(null);
    /**
     * Maps view ids to found views; it is created on the first lookup, so it can be null before
     * then.
     */
    public HashMap _$_findViewCache;
    public final Lazy description;
    public final int layoutRes;
    public final int theme;

    public static final class CoinsCostDialogFactory {
        public CoinsCostDialogFactory(DefaultConstructorMarker fVar) {
        }

        public final CoinsCostDialog newInstance(String str, int i) {
            if (str != null) {
                CoinsCostDialog coinsCostDialog = new CoinsCostDialog();
                // A new fragment has no arguments yet, so a fresh Bundle is made.
                Bundle bundle = coinsCostDialog.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("desc", str);
                bundle.putInt("icon", i);
                coinsCostDialog.setArguments(bundle);
                return coinsCostDialog;
            }
            Intrinsics.checkNotNullParameter(str, "desc");
            throw null;
        }

        public final CoinsCostDialog newInstanceWithCost(String str, int i, int i2) {
            // For example, ("Gift", 50, icon) gives "Gift will cost you 50 coins".
            return newInstance(str + " will cost you " + i + " coins", i2);
        }
    }

    public CoinsCostDialog() {
        this.theme = R.style.AppDialog;
        this.layoutRes = R.layout.dialog_coins_cost_new;
        // Reads the "desc" argument lazily, on first access.
        final class DescriptionInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public String invoke() {
                // requireArguments throws if no arguments were set, and a missing "desc" throws as
                // well.
                String string = CoinsCostDialog.this.requireArguments().getString("desc");
                if (string == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return string;
            }

            public DescriptionInitializer() {
                super(0);
            }
        }
        this.description = LazyKt.lazy(new DescriptionInitializer());
    }

    @Override // app.navigation.BaseDialogFragment
    public int getLayout() {
        return this.layoutRes;
    }

    @Override // app.navigation.BaseDialogFragment
    public int getThemeRes() {
        return this.theme;
    }

    /**
     * Returns the cached view for an id, or else finds it under the fragment's root and caches it;
     * returns null while no view exists.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null cached result is looked up again on the next call.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            // Cleared so that views from the destroyed hierarchy are not handed out after a new
            // view is created.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            TextView textView = (TextView) findCachedView(ResourceIds.coins);
            Intrinsics.checkNotNullExpressionValue(textView, "coins");
            StringBuilder builder = new StringBuilder().append("Available Coins: ");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // Creates the shared LoginManager from this view's context if none exists yet.
            if (LoginManager.instance == null) {
                LoginManager.instance = new LoginManager(context, null);
            }
            LoginManager loginManager = LoginManager.instance;
            if (loginManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // The value of getPropsCode() is appended after "Available Coins: " as it is.
            builder.append(loginManager.getPropsCode());
            textView.setText(builder.toString());
            TextView textView2 = (TextView) findCachedView(ResourceIds.desc);
            Intrinsics.checkNotNullExpressionValue(textView2, "desc");
            // The first access to description reads "desc" from the arguments.
            textView2.setText((String) this.description.getValue());
            ((ImageView) findCachedView(ResourceIds.close)).setOnClickListener(new CoinsCostClickListener(0, this));
            ((TextView) findCachedView(ResourceIds.Continue)).setOnClickListener(new CoinsCostClickListener(1, this));
            return;
        }
        // A null view throws before any view is touched.
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    @Override // app.navigation.BaseDialogFragment
    public void initContent() {
        // Clears the view cache, the same step onDestroyView takes.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
