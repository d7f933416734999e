/*
 * Fluent setters for a gift cell model; each returns the builder so calls can chain, and
 * PresentItemViewModel turns setDescription into the model id.
 */
package app.gift.send;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PresentItemModelBuilder {
    PresentItemModelBuilder setClickListener(Function1<? super View, Unit> lVar);

    PresentItemModelBuilder setDescription(CharSequence charSequence);

    PresentItemModelBuilder setGiftId(String str);

    PresentItemModelBuilder setPrice(Integer num);

    PresentItemModelBuilder setSelected(boolean z);

    PresentItemModelBuilder setTitle(String str);
}
