/*
 * Concrete Epoxy model for a gift cell, supplying the builder setters, identity checks and bind
 * hooks Epoxy expects from a generated model. Each setter calls onMutation before writing, so
 * Epoxy can reject changes made after the model was added to a controller. handlePreBind and
 * handlePostBind check the same condition around binding. equals and hashCode decide whether Epoxy
 * treats two models as unchanged, and that decides whether a cell is rebound.
 */
package app.gift.send;

import android.view.View;

import com.cysatix.live.R;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PresentItemViewModel extends PresentItemModel implements GeneratedModel<PresentItemModel.GiftItemHolder>, PresentItemModelBuilder {
    /**
     * For these four listeners, equals looks only at whether each is set, not at which object it
     * is.
     */
    public OnModelBoundListener<PresentItemViewModel, PresentItemModel.GiftItemHolder> bindListener;
    public OnModelUnboundListener<PresentItemViewModel, PresentItemModel.GiftItemHolder> unbindListener;
    public OnModelVisibilityChangedListener<PresentItemViewModel, PresentItemModel.GiftItemHolder> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<PresentItemViewModel, PresentItemModel.GiftItemHolder> visibilityStateChangedListener;

    @Override
    public PresentItemViewModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public void unbind(PresentItemModel.GiftItemHolder obj) {
        PresentItemModel.GiftItemHolder giftItemHolder = (PresentItemModel.GiftItemHolder) obj;
    }

    @Override
    protected PresentItemModel.GiftItemHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder; Epoxy fills in its views through bindView afterwards.
        return new PresentItemModel.GiftItemHolder();
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setDescription(CharSequence charSequence) {
        // The text becomes the model id and is not stored, so models with equal descriptions get
        // equal ids and Epoxy treats them as the same item.
        super.id(charSequence);
        return this;
    }

    public boolean equals(Object obj) {
        String str;
        if (obj == this) {
            return true;
        }
        // The class must match and the base model's own equality checks must pass before any field
        // is compared.
        if (!(obj instanceof PresentItemViewModel) || !super.equals(obj)) {
            return false;
        }
        PresentItemViewModel presentItemViewModel = (PresentItemViewModel) obj;
        // Only null versus non-null matters here, so models with different listener objects can
        // still compare equal.
        if ((this.bindListener == null) != (presentItemViewModel.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (presentItemViewModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (presentItemViewModel.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (presentItemViewModel.visibilityStateChangedListener == null) || ((str = this.giftId) != null ? !str.equals(presentItemViewModel.giftId) : presentItemViewModel.giftId != null)) {
            return false;
        }
        Integer num = this.price;
        if (num != null ? !num.equals(presentItemViewModel.price) : presentItemViewModel.price != null) {
            return false;
        }
        String str3 = this.title;
        if (str3 != null ? !str3.equals(presentItemViewModel.title) : presentItemViewModel.title != null) {
            return false;
        }
        if (this.selected != presentItemViewModel.selected) {
            return false;
        }
        // Compared with equals, which for lambdas is normally identity, so a fresh listener on
        // each build makes the models unequal.
        Function1<? super View, Unit> lVar = this.clickListener;
        Function1<? super View, Unit> lVar2 = presentItemViewModel.clickListener;
        if (lVar != null) {
            return lVar.equals(lVar2);
        }
        return lVar2 == null;
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setClickListener(Function1<? super View, Unit> lVar) {
        // onMutation must run before the write so that a change to a model already added to a
        // controller is caught.
        onMutation();
        this.clickListener = lVar;
        return this;
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setTitle(String str) {
        onMutation();
        this.title = str;
        return this;
    }

    public int hashCode() {
        // Each listener slot adds 0. Worked case: with a super hash of 0 and giftId, price, title
        // and clickListener all null, the result is 31 when selected is true and 0 when it is
        // false.
        int hashCode = super.hashCode() * 31;
        String str = this.giftId;
        int hashCode2 = ((((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31 + (this.price != null ? this.price.hashCode() : 0)) * 31 + (this.title != null ? this.title.hashCode() : 0);
        int i = this.selected ? 1 : 0;
        return ((((hashCode2 * 31) + i) * 31) + (this.clickListener != null ? this.clickListener.hashCode() : 0)) + 0;
    }

    @Override
    public void handlePostBind(PresentItemModel.GiftItemHolder obj, int i) {
        // This callback and handlePreBind differ only in the message passed with the position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setSelected(boolean z) {
        onMutation();
        this.selected = z;
        return this;
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setGiftId(String str) {
        onMutation();
        this.giftId = str;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder uVar, PresentItemModel.GiftItemHolder obj, int i) {
        // Catches setters that were called between addTo and binding at position i.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PresentItemViewModel_{giftId=");
        builder.append(this.giftId);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", title=");
        builder.append(this.title);
        // The label reads "select" although the field is named selected.
        builder.append(", select=");
        builder.append(this.selected);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setPrice(Integer num) {
        onMutation();
        this.price = num;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation runs.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout Epoxy inflates for this model; it must contain giftView, giftPrice and
        // giftName, or bindView fails.
        return R.layout.item_panel_gift;
    }
}
