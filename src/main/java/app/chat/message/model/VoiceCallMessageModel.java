/*
 * Epoxy model over VoiceCallBaseModel that compares and hashes userImage, status, clickAction,
 * isSendByCurrentUser, the two click handlers and vip. Its id setters return this, with the
 * chaining form typed as MessageModelBuilder, and createNewHolder returns a fresh
 * VoiceCallModelHolder. equals and hashCode share one field order, so Epoxy's diffing can spot
 * changed rows. The hash captured in addTo is checked again before and after each bind, so the
 * model must not change once it is added.
 */
package app.chat.message.model;

import android.view.View;

import pb.Conversation;

public class VoiceCallMessageModel extends VoiceCallBaseModel implements com.airbnb.epoxy.GeneratedModel, MessageModelBuilder {
    
    /**
     * Sets the id through super.id and returns this instance.
     */
    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
    
    /**
     * These slots add nothing to hashCode, so a change to one after addTo is invisible to the
     * bind-time check.
     */
    public com.airbnb.epoxy.OnModelBoundListener<VoiceCallMessageModel, VoiceCallModelHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<VoiceCallMessageModel, VoiceCallModelHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<VoiceCallMessageModel, VoiceCallModelHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<VoiceCallMessageModel, VoiceCallModelHolder> visibilityStateChangedListener;
    
    /**
     * Same as id(long), but typed as MessageModelBuilder for builder chains.
     */
    public MessageModelBuilder withId(long id) {
        super.id(id);
        return this;
    }
    
    /**
     * Returns a new holder on every call without consulting parent.
     */
    @Override
    protected VoiceCallModelHolder createNewHolder(android.view.ViewParent parent) {
        return new VoiceCallModelHolder();
    }
    
    
    @Override
    public void unbind(VoiceCallModelHolder holder) {
        VoiceCallModelHolder voiceCallModelHolder = (VoiceCallModelHolder) holder;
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
        if (!(obj instanceof VoiceCallMessageModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        VoiceCallMessageModel voiceCallMessageModel = (VoiceCallMessageModel) obj;
        // this model's listeners are treated as unset
        if (voiceCallMessageModel.boundListener != null) {
            return false;
        }
        if (voiceCallMessageModel.unboundListener != null) {
            return false;
        }
        if (voiceCallMessageModel.visibilityChangedListener != null) {
            return false;
        }
        if (voiceCallMessageModel.visibilityStateChangedListener != null) {
            return false;
        }
        // A null userImage equals only null; otherwise String.equals decides.
        String str = this.userImage;
        if (str == null ? voiceCallMessageModel.userImage != null : !str.equals(voiceCallMessageModel.userImage)) {
            return false;
        }
        // status is compared with its own equals, with null matching only null. A status that
        // moves from one value to another makes the models unequal, so Epoxy sees the row as
        // changed.
        Conversation.ChatCallStatus chatCallStatus = this.status;
        if (chatCallStatus == null ? voiceCallMessageModel.status != null : !chatCallStatus.equals(voiceCallMessageModel.status)) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickAction;
        if (lVar == null ? voiceCallMessageModel.clickAction != null : !lVar.equals(voiceCallMessageModel.clickAction)) {
            return false;
        }
        if (this.isSendByCurrentUser != voiceCallMessageModel.isSendByCurrentUser) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar2 = this.clickListener;
        if (lVar2 == null ? voiceCallMessageModel.clickListener != null : !lVar2.equals(voiceCallMessageModel.clickListener)) {
            return false;
        }
        // Matching long-click listeners (both null, or equals true) fall into the vip test; any
        // mismatch returns false.
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar3 = this.longClickListener;
        if (lVar3 == null ? voiceCallMessageModel.longClickListener == null : lVar3.equals(voiceCallMessageModel.longClickListener)) {
            return this.vip == voiceCallMessageModel.vip;
        }
        return false;
    }
    
    /**
     * Builds h * 31 + part across the fields in equals order, using 0 for null and 1 or 0 for
     * booleans; int overflow wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.userImage;
        // the four listener slots always add 0
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        Conversation.ChatCallStatus chatCallStatus = this.status;
        int hashCode3 = (hashCode2 + (chatCallStatus != null ? chatCallStatus.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickAction;
        // isSendByCurrentUser adds 1 or 0 before three more multiplies by 31, so flipping it alone
        // moves the hash by 31^3 = 29,791.
        int hashCode4 = ((hashCode3 + (lVar != null ? lVar.hashCode() : 0)) * 31 + (this.isSendByCurrentUser ? 1 : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar2 = this.clickListener;
        int hashCode5 = (hashCode4 + (lVar2 != null ? lVar2.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar3 = this.longClickListener;
        // vip is the final addend, so it shifts the hash by exactly 1.
        return (hashCode5 + (lVar3 != null ? lVar3.hashCode() : 0)) * 31 + (this.vip ? 1 : 0);
    }
    
    /**
     * Prints userImage, status, isSendByCurrentUser and vip, then the base model's string;
     * clickAction and the handlers are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VoiceCallMessageModel_{userImage=");
        sb.append(this.userImage);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", isSendByCurrentUser=");
        sb.append(this.isSendByCurrentUser);
        sb.append(", vip=");
        sb.append(this.vip);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * super.addTo adds the model; addWithDebugValidation then stores hashCode if the controller
     * has debug validation on.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController nVar) {
        super.addTo(nVar);
        addWithDebugValidation(nVar);
    }
    
    /**
     * After the bind at position i, a hash that differs from the stored one makes Epoxy throw with
     * this message.
     */
    @Override
    public void handlePostBind(Object obj, int i) {
        VoiceCallModelHolder voiceCallModelHolder = (VoiceCallModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
    
    /**
     * The pre-bind counterpart, which catches edits made between addTo and binding.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder uVar, Object obj, int i) {
        VoiceCallModelHolder voiceCallModelHolder = (VoiceCallModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
