/*
 * Epoxy model over HiBaseModel that compares, hashes and prints textMessage, imageUrl,
 * userNickname, isSendByCurrentUser and vip, and also compares and hashes the two click handlers.
 * id and withId set the id and return this for chaining, and createNewHolder gives each view a new
 * HiModelHolder. equals and hashCode visit these fields in one order, so Epoxy's diffing can tell
 * changed rows apart. addTo records the hash and both bind hooks check it again, so the fields
 * must stay fixed once the model is added.
 */
package app.chat.message.model;

import android.view.View;

public class HiMessageModel extends HiBaseModel implements com.airbnb.epoxy.GeneratedModel, HiMessageModelBuilder {
    
    /**
     * Chainable id setter; returns this instance typed as EpoxyModel.
     */
    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
    
    /**
     * None of these four slots feeds hashCode, so setting one after addTo slips past the bind-time
     * hash check.
     */
    public com.airbnb.epoxy.OnModelBoundListener<HiMessageModel, HiModelHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<HiMessageModel, HiModelHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<HiMessageModel, HiModelHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<HiMessageModel, HiModelHolder> visibilityStateChangedListener;
    
    /**
     * Calls super.id like id(long), but returns HiMessageModelBuilder so builder chains keep that
     * type.
     */
    public HiMessageModelBuilder withId(long id) {
        super.id(id);
        return this;
    }
    
    /**
     * parent is not read; a new holder comes back on every call.
     */
    @Override
    protected HiModelHolder createNewHolder(android.view.ViewParent parent) {
        return new HiModelHolder();
    }
    
    
    @Override
    public void unbind(HiModelHolder holder) {
        HiModelHolder hiModelHolder = (HiModelHolder) holder;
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
        if (!(obj instanceof HiMessageModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HiMessageModel hiMessageModel = (HiMessageModel) obj;
        // this model's listeners are treated as unset
        if (hiMessageModel.boundListener != null) {
            return false;
        }
        if (hiMessageModel.unboundListener != null) {
            return false;
        }
        if (hiMessageModel.visibilityChangedListener != null) {
            return false;
        }
        if (hiMessageModel.visibilityStateChangedListener != null) {
            return false;
        }
        // Each string field compares null-safely: null equals only null, otherwise String.equals
        // decides.
        String str = this.textMessage;
        if (str == null ? hiMessageModel.textMessage != null : !str.equals(hiMessageModel.textMessage)) {
            return false;
        }
        String str2 = this.imageUrl;
        if (str2 == null ? hiMessageModel.imageUrl != null : !str2.equals(hiMessageModel.imageUrl)) {
            return false;
        }
        String str3 = this.userNickname;
        if (str3 == null ? hiMessageModel.userNickname != null : !str3.equals(hiMessageModel.userNickname)) {
            return false;
        }
        if (this.isSendByCurrentUser != hiMessageModel.isSendByCurrentUser) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickListener;
        if (lVar == null ? hiMessageModel.clickListener != null : !lVar.equals(hiMessageModel.clickListener)) {
            return false;
        }
        // The long-click check and the vip check are merged: equal listeners (both null, or equals
        // true) reach the vip test, and any mismatch returns false.
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar2 = this.longClickListener;
        if (lVar2 == null ? hiMessageModel.longClickListener == null : lVar2.equals(hiMessageModel.longClickListener)) {
            return this.vip == hiMessageModel.vip;
        }
        return false;
    }
    
    /**
     * Mirrors equals field by field as h * 31 + part, with null as 0, true as 1 and false as 0;
     * overflow wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.textMessage;
        // the four listener slots always add 0
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.imageUrl;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.userNickname;
        int hashCode4 = ((hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31 + (this.isSendByCurrentUser ? 1 : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickListener;
        int hashCode5 = (hashCode4 + (lVar != null ? lVar.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar2 = this.longClickListener;
        // Example: two models that are alike except vip = true and vip = false hash 1 apart, since
        // vip is the final addend.
        return (hashCode5 + (lVar2 != null ? lVar2.hashCode() : 0)) * 31 + (this.vip ? 1 : 0);
    }
    
    /**
     * Leaves out the click handlers and listener slots, and appends the base model's string after
     * the brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HiMessageModel_{textMessage=");
        sb.append(this.textMessage);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", userNickname=");
        sb.append(this.userNickname);
        sb.append(", isSendByCurrentUser=");
        sb.append(this.isSendByCurrentUser);
        sb.append(", vip=");
        sb.append(this.vip);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * After super.addTo, addWithDebugValidation saves the current hashCode when the controller's
     * debug validation is on.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController nVar) {
        super.addTo(nVar);
        addWithDebugValidation(nVar);
    }
    
    /**
     * Called after binding at adapter position i; a hash that differs from the saved one makes
     * Epoxy throw with this message.
     */
    @Override
    public void handlePostBind(Object obj, int i) {
        HiModelHolder hiModelHolder = (HiModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
    
    /**
     * Runs before binding and throws with this message if the model was changed after addTo.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder uVar, Object obj, int i) {
        HiModelHolder hiModelHolder = (HiModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
