package app.gift.send;

import android.view.View;

import j0.n;
import j0.t.b.l;

/**
 * Fluent setters; each returns the builder so calls chain, e.g.
 * setGiftId(id).setPrice(50).setSelected(true).
 */
public interface PresentItemModelBuilder {
    PresentItemModelBuilder setClickListener(l<? super View, n> lVar);

    PresentItemModelBuilder setDescription(CharSequence charSequence);

    PresentItemModelBuilder setGiftId(String str);

    PresentItemModelBuilder setPrice(Integer num);

    PresentItemModelBuilder setSelected(boolean z);

    PresentItemModelBuilder setTitle(String str);
}
