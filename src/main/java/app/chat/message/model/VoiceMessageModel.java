/*
 * Epoxy model over VoiceBaseModel that compares and hashes image, length, playing, hasRead,
 * action, isSendByCurrentUser, the two click handlers and vip. id and withId return this for
 * chaining, and createNewHolder returns a fresh VoiceModelHolder on each call. equals and hashCode
 * walk the fields in one order, so flipping playing or hasRead counts as a change for Epoxy's
 * diffing. addTo keeps the hash and the bind hooks check it again, so every field, playing
 * included, must be set before the model is added.
 */
package app.chat.message.model;

import android.view.View;

public class VoiceMessageModel extends VoiceBaseModel implements com.airbnb.epoxy.GeneratedModel, VoiceMessageModelBuilder {
    /**
     * Returns this after super.id, typed as EpoxyModel to match the base method.
     */
    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public com.airbnb.epoxy.OnModelBoundListener<VoiceMessageModel, VoiceModelHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<VoiceMessageModel, VoiceModelHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<VoiceMessageModel, VoiceModelHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<VoiceMessageModel, VoiceModelHolder> visibilityStateChangedListener;

    /**
     * Makes the same super.id call, but returns VoiceMessageModelBuilder, an interface with no
     * methods of its own.
     */
    public VoiceMessageModelBuilder withId(long id) {
        super.id(id);
        return this;
    }

    /**
     * Each call yields a new holder; parent is not read.
     */
    @Override
    protected VoiceModelHolder createNewHolder(android.view.ViewParent parent) {
        return new VoiceModelHolder();
    }


    @Override
    public void unbind(VoiceModelHolder holder) {
        VoiceModelHolder modelHolder = (VoiceModelHolder) holder;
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
        if (!(obj instanceof VoiceMessageModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        VoiceMessageModel voiceMessageModel = (VoiceMessageModel) obj;
        // this model's listeners are treated as unset
        if (voiceMessageModel.boundListener != null) {
            return false;
        }
        if (voiceMessageModel.unboundListener != null) {
            return false;
        }
        if (voiceMessageModel.visibilityChangedListener != null) {
            return false;
        }
        if (voiceMessageModel.visibilityStateChangedListener != null) {
            return false;
        }
        // image compares null-safely: null matches only null, otherwise String.equals decides.
        String str = this.image;
        if (str == null ? voiceMessageModel.image != null : !str.equals(voiceMessageModel.image)) {
            return false;
        }
        // length is an Integer compared by value, so two boxes holding 12 are equal; null matches
        // only null.
        Integer num = this.length;
        if (num == null ? voiceMessageModel.length != null : !num.equals(voiceMessageModel.length)) {
            return false;
        }
        // playing and hasRead must both agree; one differing flag is enough to return false.
        if (this.playing != voiceMessageModel.playing || this.hasRead != voiceMessageModel.hasRead) {
            return false;
        }
        // action is a no-argument function compared with its own equals, with null matching only
        // null.
        kotlin.jvm.functions.Function0<kotlin.Unit> aVar = this.action;
        if (aVar == null ? voiceMessageModel.action != null : !aVar.equals(voiceMessageModel.action)) {
            return false;
        }
        if (this.isSendByCurrentUser != voiceMessageModel.isSendByCurrentUser) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickListener;
        if (lVar == null ? voiceMessageModel.clickListener != null : !lVar.equals(voiceMessageModel.clickListener)) {
            return false;
        }
        // The long-click listener and vip are tested together: equal listeners reach the vip
        // comparison, and anything else returns false.
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar2 = this.longClickListener;
        if (lVar2 == null ? voiceMessageModel.longClickListener == null : lVar2.equals(voiceMessageModel.longClickListener)) {
            return this.vip == voiceMessageModel.vip;
        }
        return false;
    }

    /**
     * Combines the fields as h * 31 + part in equals order, with null as 0 and booleans as 1 or 0;
     * overflow wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.image;
        // the four listener slots always add 0
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        Integer num = this.length;
        // Integer.hashCode is the value itself, so length 12 contributes 12 before the multiplies
        // that follow.
        int hashCode3 = ((((hashCode2 + (num != null ? num.hashCode() : 0)) * 31 + 0) * 31 + (this.playing ? 1 : 0)) * 31 + (this.hasRead ? 1 : 0)) * 31;
        kotlin.jvm.functions.Function0<kotlin.Unit> aVar = this.action;
        int hashCode4 = ((hashCode3 + (aVar != null ? aVar.hashCode() : 0)) * 31 + (this.isSendByCurrentUser ? 1 : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickListener;
        int hashCode5 = (hashCode4 + (lVar != null ? lVar.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar2 = this.longClickListener;
        // With everything else equal, vip true and vip false give hashes 1 apart.
        return (hashCode5 + (lVar2 != null ? lVar2.hashCode() : 0)) * 31 + (this.vip ? 1 : 0);
    }

    /**
     * Prints data fields only. action and the click handlers are left out, and the base model's
     * string comes after the brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VoiceMessageModel_{image=");
        sb.append(this.image);
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", messageId=");
        sb.append((Object) null);
        sb.append(", playing=");
        sb.append(this.playing);
        sb.append(", hasRead=");
        sb.append(this.hasRead);
        sb.append(", isSendByCurrentUser=");
        sb.append(this.isSendByCurrentUser);
        sb.append(", vip=");
        sb.append(this.vip);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * After super.addTo, addWithDebugValidation saves hashCode when the controller's debug
     * validation is on.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController nVar) {
        super.addTo(nVar);
        addWithDebugValidation(nVar);
    }

    /**
     * Post-bind at position i: Epoxy throws with this message if hashCode differs from the saved
     * value.
     */
    @Override
    public void handlePostBind(Object obj, int i) {
        VoiceModelHolder modelHolder = (VoiceModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Pre-bind version of the same check, which catches changes made after addTo.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder uVar, Object obj, int i) {
        VoiceModelHolder modelHolder = (VoiceModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
