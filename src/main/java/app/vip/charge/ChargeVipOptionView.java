/*
 * Inflates one VIP purchase option and fills it from a VipSpec: title, price, per-week price and
 * an optional savings label. All child lookups go through findViewCached. It keeps a lazily
 * created map from view id to view, so repeated lookups of the same id skip findViewById.
 */
package app.vip.charge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config.VipSpec;
import app.resources.ResourceIds;
import app.util.CoroutineUtils;

import com.cysatix.live.R;

import java.util.HashMap;

public final class ChargeVipOptionView extends FrameLayout {

    public final VipSpec spec;

    public ChargeVipOptionView(Context context, VipSpec spec) {
        this(context, spec, null, 0);
    }

    public ChargeVipOptionView(Context context, VipSpec spec, AttributeSet attrs, int defStyleAttr) {
        // attrs is not passed on; the parent constructor always receives null attributes.
        super(context, null);
        int mask = defStyleAttr & 4;

        this.spec = spec;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation must finish before the lookups below, which expect these child ids inside this
        // view.
        CoroutineUtils.inflateInto(inflater, getLayoutId(), this);

        TextView title = (TextView) findViewCached(ResourceIds.title);
        title.setText(String.valueOf(this.spec.title));

        TextView price = (TextView)findViewCached(ResourceIds.price);
        price.setText(this.spec.priceText);

        // A null or empty save text hides the label with 4 (INVISIBLE), which keeps its space.
        // Otherwise the text is set and 0 (VISIBLE) shows it.
        boolean empty = TextUtils.isEmpty(this.spec.saveText);
        if (empty){
            TextView save = (TextView)findViewCached(ResourceIds.save);
            save.setVisibility(4);
        }else {
            TextView save = (TextView)findViewCached(ResourceIds.save);
            save.setText(this.spec.saveText);
            TextView save2 = (TextView)findViewCached(ResourceIds.save);
            save2.setVisibility(0);
        }

        TextView pricePerWeek = (TextView)findViewCached(ResourceIds.pricePerWeek);
        pricePerWeek.setText(this.spec.pricePerWeek);
    }

    private int getLayoutId() {
        return R.layout.layout_charge_vip_options_new;
    }

    public HashMap viewCache;

    /**
     * Chooses the price view when CoroutineUtils.showPriceBigger() is true and the per-week price
     * view otherwise.
     */
    private TextView getBiggerTextTarget() {
        TextView target;
        if (CoroutineUtils.showPriceBigger()) {
            target = (TextView) findViewCached(ResourceIds.price);
        } else {
            target = (TextView) findViewCached(ResourceIds.pricePerWeek);
        }
        return target;
    }

    public final VipSpec getSpec() {
        return this.spec;
    }

    /**
     * The id is boxed to an Integer key. A null from findViewById is stored too, but get returns
     * null for it, so the next call searches again. The cast to T is unchecked, so a wrong type
     * fails only where the caller uses the view.
     */
    public <T extends View> T findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
