/*
 * Binds coin-pack entries into list rows: each row shows the coin count, a rupee price and an
 * optional savings label, with striped row backgrounds and a highlighted price tag for the
 * selected position.
 */
package app.coins;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysatix.live.R;

import app.config.CoinSpec;

import java.util.List;

public class CoinPackAdapter extends BaseQuickAdapter<CoinSpec, BaseViewHolder> {
    /**
     * -1 means no row is highlighted; this class only reads it, and a new value shows only after
     * rows are bound again.
     */
    public int selectedPosition = -1;

    public CoinPackAdapter(int layoutResId, List<CoinSpec> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CoinSpec object) {
        CoinSpec item = (CoinSpec) object;
        // Even positions (0, 2, ...) get the first background and odd ones the second.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundResource(R.id.rlParent, (int) R.color.like_me_bg_one);
        } else {
            helper.setBackgroundResource(R.id.rlParent, (int) R.color.like_me_bg_two);
        }
        // For num 100 and price 99 the row reads "100" and "₹99".
        helper.setText(R.id.tvCoinNum, "" + item.num).setText(R.id.tvPrice, "₹" + item.price + "");
        // An empty or null save hides the label with INVISIBLE, so it keeps its layout space.
        if (TextUtils.isEmpty(item.save)) {
            helper.getView(R.id.tvSave).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tvSave).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvSave, item.save);
        }
        // Both branches set background and text color because a recycled row keeps the look of the
        // item it last showed.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundResource(R.id.tvPrice, R.drawable.tag_selected).setTextColorRes(R.id.tvPrice, R.color.white);
        } else {
            helper.setBackgroundResource(R.id.tvPrice, R.drawable.tag_unselect).setTextColorRes(R.id.tvPrice, R.color.four);
        }
    }
}
