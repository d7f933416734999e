/*
 * Epoxy model over GiftBaseModel that compares and hashes image, giftId, giftName, specs,
 * isSendByCurrentUser, the two click handlers and vip. id and withId return this so calls can be
 * chained, and createNewHolder gives each view a new GiftModelHolder. equals and hashCode take the
 * fields in the same order, so Epoxy's diffing can tell whether a row changed. addTo records the
 * hash and both bind hooks check it again, so fields must be set before the model is added and
 * left alone afterwards.
 */
package app.chat.message.model;

import android.view.View;

import app.config.CallParams;
import java.util.List;

public class GiftMessageModel extends GiftBaseModel implements com.airbnb.epoxy.GeneratedModel, GiftMessageModelBuilder {
    
    /**
     * Returns this after super.id so calls chain; the return type is EpoxyModel to match the
     * overridden method.
     */
    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
    
    /**
     * None of the four listener slots affects hashCode, so setting one after addTo passes the
     * bind-time hash check.
     */
    public com.airbnb.epoxy.OnModelBoundListener<GiftMessageModel, GiftModelHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<GiftMessageModel, GiftModelHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<GiftMessageModel, GiftModelHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<GiftMessageModel, GiftModelHolder> visibilityStateChangedListener;
    
    /**
     * Makes the same super.id call as id(long), but returns GiftMessageModelBuilder so builder
     * chains keep that type.
     */
    public GiftMessageModelBuilder withId(long id) {
        super.id(id);
        return this;
    }
    
    /**
     * parent is not read; each call returns a new holder.
     */
    @Override
    protected GiftModelHolder createNewHolder(android.view.ViewParent parent) {
        return new GiftModelHolder();
    }
    
    
    @Override
    public void unbind(GiftModelHolder holder) {
        GiftModelHolder giftModelHolder = (GiftModelHolder) holder;
    }
    
    @Override
    public boolean isSendByCurrentUser() {
        return isSendByCurrentUser;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GiftMessageModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GiftMessageModel giftMessageModel = (GiftMessageModel) obj;
        // this model's listeners are treated as unset
        if (giftMessageModel.boundListener != null) {
            return false;
        }
        if (giftMessageModel.unboundListener != null) {
            return false;
        }
        if (giftMessageModel.visibilityChangedListener != null) {
            return false;
        }
        if (giftMessageModel.visibilityStateChangedListener != null) {
            return false;
        }
        // Strings compare null-safely: null equals only null, otherwise String.equals decides.
        // giftId and giftName follow the same rule.
        String str = this.image;
        if (str == null ? giftMessageModel.image != null : !str.equals(giftMessageModel.image)) {
            return false;
        }
        String str2 = this.giftId;
        if (str2 == null ? giftMessageModel.giftId != null : !str2.equals(giftMessageModel.giftId)) {
            return false;
        }
        String str3 = this.giftName;
        if (str3 == null ? giftMessageModel.giftName != null : !str3.equals(giftMessageModel.giftName)) {
            return false;
        }
        // specs uses List.equals, so both lists need equal CallParams in the same order.
        List<CallParams> list = this.specs;
        if (list == null ? giftMessageModel.specs != null : !list.equals(giftMessageModel.specs)) {
            return false;
        }
        if (this.isSendByCurrentUser != giftMessageModel.isSendByCurrentUser) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickListener;
        if (lVar == null ? giftMessageModel.clickListener != null : !lVar.equals(giftMessageModel.clickListener)) {
            return false;
        }
        // The long-click listener and vip are checked together: matching listeners (both null, or
        // equals true) lead to the vip test, and a mismatch returns false.
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar2 = this.longClickListener;
        if (lVar2 == null ? giftMessageModel.longClickListener == null : lVar2.equals(giftMessageModel.longClickListener)) {
            return this.vip == giftMessageModel.vip;
        }
        return false;
    }
    
    /**
     * Folds the fields as h * 31 + part in the order equals checks them, with null as 0 and
     * booleans as 1 or 0; int overflow wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.image;
        // the four listener slots always add 0
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.giftId;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.giftName;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        List<CallParams> list = this.specs;
        int hashCode5 = ((hashCode4 + (list != null ? list.hashCode() : 0)) * 31 + (this.isSendByCurrentUser ? 1 : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickListener;
        int hashCode6 = (hashCode5 + (lVar != null ? lVar.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar2 = this.longClickListener;
        // vip is the last addend with no multiply after it, so two models that differ only in vip
        // hash exactly 1 apart.
        return (hashCode6 + (lVar2 != null ? lVar2.hashCode() : 0)) * 31 + (this.vip ? 1 : 0);
    }
    
    /**
     * Prints data fields only. The click handlers and listener slots are left out, and the base
     * model's string follows the closing brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GiftMessageModel_{image=");
        sb.append(this.image);
        sb.append(", giftId=");
        sb.append(this.giftId);
        sb.append(", giftName=");
        sb.append(this.giftName);
        sb.append(", specs=");
        sb.append(this.specs);
        sb.append(", isSendByCurrentUser=");
        sb.append(this.isSendByCurrentUser);
        sb.append(", vip=");
        sb.append(this.vip);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * super.addTo adds the model; addWithDebugValidation then stores hashCode when the controller
     * has debug validation on.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController nVar) {
        super.addTo(nVar);
        addWithDebugValidation(nVar);
    }
    
    /**
     * After binding at position i, Epoxy throws with this message if hashCode differs from the
     * stored value, which catches edits made inside bind.
     */
    @Override
    public void handlePostBind(Object obj, int i) {
        GiftModelHolder giftModelHolder = (GiftModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
    
    /**
     * Before binding, the same check catches edits made after addTo.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder uVar, Object obj, int i) {
        GiftModelHolder giftModelHolder = (GiftModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
