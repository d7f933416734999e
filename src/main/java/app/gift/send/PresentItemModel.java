/*
 * Epoxy model for one gift cell. Its fields, filled through the builder, are copied into the views
 * that GiftItemHolder looks up once for each inflated view. Epoxy first calls bindView on a new
 * holder, then calls bind each time the model is shown. bind reads the holder's cached views, so
 * it depends on bindView having run. Clicks anywhere on the cell go to clickListener.
 */
package app.gift.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysatix.live.R;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PresentItemModel extends EpoxyModelWithHolder<PresentItemModel.GiftItemHolder> {
    /**
     * Receives the tapped cell view; when it is null, taps do nothing.
     */
    public Function1<? super View, Unit> clickListener;
    public String giftId;
    /**
     * A null price leaves the price text as it was.
     */
    public Integer price;
    public boolean selected;
    public String title;

    /**
     * Keeps the cell root and three child views so bind does not search the hierarchy on every
     * bind.
     */
    public static final class GiftItemHolder extends EpoxyHolder {
        public ImageView giftImage;
        public TextView giftName;
        public TextView giftPrice;
        public View itemView;

        @Override
        protected void bindView(View view) {
            // A null view fails the Kotlin null check before anything is cached.
            if (view != null) {
                this.itemView = view;
                View findViewById = view.findViewById(R.id.giftView);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.giftView)");
                this.giftImage = (ImageView) findViewById;
                View findViewById2 = view.findViewById(R.id.giftPrice);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.giftPrice)");
                this.giftPrice = (TextView) findViewById2;
                View findViewById3 = view.findViewById(R.id.giftName);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.giftName)");
                this.giftName = (TextView) findViewById3;
                return;
            }
            Intrinsics.checkNotNullParameter(view, "itemView");
            throw null;
        }
    }

    @Override
    public void bind(GiftItemHolder giftItemHolder) {
        GiftItemHolder giftItemHolder2 = giftItemHolder;
        if (giftItemHolder2 != null) {
            Number number = this.price;
            // Price text is set only when a price is present; for example, 120 shows as "120".
            if (number != null) {
                number.intValue();
                TextView textView = giftItemHolder2.giftPrice;
                if (textView != null) {
                    textView.setText(String.valueOf(this.price));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("giftPrice");
                    throw null;
                }
            }
            TextView nameView = giftItemHolder2.giftName;
            if (nameView != null) {
                nameView.setText(this.title);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("giftName");
                throw null;
            }
            View view = giftItemHolder2.itemView;
            if (view != null) {
                // The listener reads clickListener when tapped rather than when bound, so it
                // always uses the field's current value.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        Function1<? super View, Unit> lVar = PresentItemModel.this.clickListener;
                        if (lVar != null) {
                            Intrinsics.checkNotNullExpressionValue(view, "it");
                            lVar.invoke(view);
                        }
                    }
                });
                String str = this.giftId;
                // giftId is handed to Glide as the image source; a null giftId skips loading.
                if (str != null) {
                    ImageView imageView = giftItemHolder2.giftImage;
                    if (imageView != null) {
                        Glide.with(imageView).load(str).into(imageView);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("giftImage");
                        throw null;
                    }
                }
                // Selected state is applied on every bind, whether or not an image was loaded.
                ImageView imageView2 = giftItemHolder2.giftImage;
                if (imageView2 != null) {
                    imageView2.setSelected(this.selected);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("giftImage");
                    throw null;
                }
            } else {
                // Reached when bindView never cached the root view for this holder.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(giftItemHolder, "holder");
            throw null;
        }
    }
}
