/*
 * Pager adapter that inflates one header card per ChargeStyle. Title, description and icon come
 * from the style data that ChargeUtils.getVipStyle returns for the card and the badge flag. Each
 * card's inner layout also gets a white background. Pages are plain views: isViewFromObject
 * compares the view with the returned object, and destroyItem removes it from the container.
 */
package app.vip.charge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.payment.ChargeStyle;
import app.payment.ChargeUtils;
import app.payment.ChargeVipStyleData;
import app.util.CoroutineUtils;

import com.cysatix.live.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentHeaderPagerAdapter extends PagerAdapter {

    public final List<ChargeStyle> cards;
    public final boolean showBadge;

    public PaymentHeaderPagerAdapter(List<? extends ChargeStyle> cards, boolean showBadge) {
        this.cards = (List<ChargeStyle>) cards;
        this.showBadge = showBadge;
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // When this lookup gives null, the first card is used, so every page still shows a
        // card.
        ChargeStyle card = CollectionsKt.getOrNull(cards, position);
        if (card == null) {
            // first throws on an empty list, but getCount is then 0, so this applies only when the
            // position lies beyond the list.
            card = CollectionsKt.first(cards);
        }

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // The view is added to the container below with addView, so it must come back without a
        // parent.
        View view = CoroutineUtils.inflate(inflater, R.layout.layout_payment_header_card_new, container);

        ChargeVipStyleData styleData = ChargeUtils.getVipStyle(card, this.showBadge);

        TextView title = view.findViewById(R.id.title);
        title.setText(styleData.titleId);

        TextView desc = view.findViewById(R.id.desc);
        desc.setText(styleData.descId);

        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(styleData.iconId);

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        // This white background is the only step PaymentSimplePagerAdapter does not perform.
        ll.setBackgroundColor(view.getResources().getColor(R.color.white));

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(view, new ViewGroup.LayoutParams(-1, -2));
        return view;
    }

    /**
     * Pages instantiated again are inflated anew, so the old view leaves the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
