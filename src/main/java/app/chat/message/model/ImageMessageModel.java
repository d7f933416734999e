/*
 * Epoxy model over ImageBaseModel. It compares and hashes image, message, imgHeight, imgWidth,
 * clickAction, isSendByCurrentUser, the two click handlers and vip, and prints all but the
 * handlers. id and withId return this for chaining, and createNewHolder hands out a fresh
 * ImageModelHolder. equals and hashCode take the fields in the same order, so Epoxy can judge
 * whether a row changed. addTo captures the hash and the bind hooks compare against it, so every
 * field must be set before the model is added.
 */
package app.chat.message.model;

import android.view.View;

public class ImageMessageModel extends ImageBaseModel implements com.airbnb.epoxy.GeneratedModel, ImageMessageModelBuilder {
    
    /**
     * Returns the same instance after super.id, typed as EpoxyModel for the override.
     */
    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
    
    public com.airbnb.epoxy.OnModelBoundListener<ImageMessageModel, ImageModelHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<ImageMessageModel, ImageModelHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<ImageMessageModel, ImageModelHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ImageMessageModel, ImageModelHolder> visibilityStateChangedListener;
    
    /**
     * Makes the same super.id call as id(long), but returns ImageMessageModelBuilder.
     */
    public ImageMessageModelBuilder withId(long id) {
        super.id(id);
        return this;
    }
    
    /**
     * Returns a new ImageModelHolder on each call; parent is not used.
     */
    @Override
    protected ImageModelHolder createNewHolder(android.view.ViewParent parent) {
        return new ImageModelHolder();
    }
    
    
    @Override
    public void unbind(ImageModelHolder holder) {
        ImageModelHolder imageModelHolder = (ImageModelHolder) holder;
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
        if (!(obj instanceof ImageMessageModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ImageMessageModel imageMessageModel = (ImageMessageModel) obj;
        // this model's listeners are treated as unset
        if (imageMessageModel.boundListener != null) {
            return false;
        }
        if (imageMessageModel.unboundListener != null) {
            return false;
        }
        if (imageMessageModel.visibilityChangedListener != null) {
            return false;
        }
        if (imageMessageModel.visibilityStateChangedListener != null) {
            return false;
        }
        // Strings compare null-safely: a null image equals only null, otherwise String.equals
        // decides. message follows the same rule.
        String str = this.image;
        if (str == null ? imageMessageModel.image != null : !str.equals(imageMessageModel.image)) {
            return false;
        }
        String str2 = this.message;
        if (str2 == null ? imageMessageModel.message != null : !str2.equals(imageMessageModel.message)) {
            return false;
        }
        // Dimensions must match exactly; for example, 400x300 against 400x301 is unequal.
        if (this.imgHeight != imageMessageModel.imgHeight) {
            return false;
        }
        if (this.imgWidth != imageMessageModel.imgWidth) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickAction;
        if (lVar == null ? imageMessageModel.clickAction != null : !lVar.equals(imageMessageModel.clickAction)) {
            return false;
        }
        if (this.isSendByCurrentUser != imageMessageModel.isSendByCurrentUser) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar2 = this.clickListener;
        if (lVar2 == null ? imageMessageModel.clickListener != null : !lVar2.equals(imageMessageModel.clickListener)) {
            return false;
        }
        // The long-click test and the vip test are folded together: matching long-click listeners
        // lead to the vip comparison, and a mismatch returns false.
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar3 = this.longClickListener;
        if (lVar3 == null ? imageMessageModel.longClickListener == null : lVar3.equals(imageMessageModel.longClickListener)) {
            return this.vip == imageMessageModel.vip;
        }
        return false;
    }
    
    /**
     * Adds up h * 31 + part over the fields equals checks, with null as 0 and booleans as 1 or 0;
     * overflow wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.image;
        // the four listener slots always add 0
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.message;
        // imgHeight and imgWidth enter as their raw int values. With all else equal, heights 300
        // and 301 change the hash by 31^6 = 887,503,681, since six multiplies by 31 follow.
        int hashCode3 = (((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31 + this.imgHeight) * 31 + this.imgWidth) * 31;
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar = this.clickAction;
        int hashCode4 = ((hashCode3 + (lVar != null ? lVar.hashCode() : 0)) * 31 + (this.isSendByCurrentUser ? 1 : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, kotlin.Unit> lVar2 = this.clickListener;
        int hashCode5 = (hashCode4 + (lVar2 != null ? lVar2.hashCode() : 0)) * 31;
        kotlin.jvm.functions.Function1<? super View, Boolean> lVar3 = this.longClickListener;
        // vip is the last addend, so models that differ only in vip hash 1 apart.
        return (hashCode5 + (lVar3 != null ? lVar3.hashCode() : 0)) * 31 + (this.vip ? 1 : 0);
    }
    
    /**
     * Prints the data fields only. clickAction and the two click handlers are left out, and the
     * base string follows the brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ImageMessageModel_{image=");
        sb.append(this.image);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", imgHeight=");
        sb.append(this.imgHeight);
        sb.append(", imgWidth=");
        sb.append(this.imgWidth);
        sb.append(", isSendByCurrentUser=");
        sb.append(this.isSendByCurrentUser);
        sb.append(", vip=");
        sb.append(this.vip);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * super.addTo adds the model; addWithDebugValidation then keeps its hashCode when the
     * controller's debug validation is on.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController nVar) {
        super.addTo(nVar);
        addWithDebugValidation(nVar);
    }
    
    /**
     * After binding at position i, Epoxy throws with this message if hashCode no longer matches
     * the kept value.
     */
    @Override
    public void handlePostBind(Object obj, int i) {
        ImageModelHolder imageModelHolder = (ImageModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
    
    /**
     * Before binding, the same comparison catches edits made after addTo.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder uVar, Object obj, int i) {
        ImageModelHolder imageModelHolder = (ImageModelHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
