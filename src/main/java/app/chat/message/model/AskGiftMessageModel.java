/*
 * An Epoxy model for an ask-gift chat message, built on AskGiftBaseModel. It adds value equality,
 * hashing, a string form and the debug checks that run when the model is added and bound. Epoxy's
 * diffing uses equals and hashCode to decide whether a row must be rebound. For that reason any
 * field that changes what is drawn has to appear in both, and a field added to only one breaks the
 * rule that equal models hash alike. The four lifecycle listener fields take part only as set or
 * unset.
 */
package app.chat.message.model;

public class AskGiftMessageModel extends AskGiftBaseModel implements com.airbnb.epoxy.GeneratedModel, AskGiftMessageModelBuilder {
    /**
     * None of the four listener fields is called in this class. equals looks only at whether each
     * one is null, and hashCode ignores them.
     */
    public com.airbnb.epoxy.OnModelBoundListener<AskGiftMessageModel, Holder> onBoundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<AskGiftMessageModel, Holder> onUnboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<AskGiftMessageModel, Holder> onVisibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<AskGiftMessageModel, Holder> onVisibilityStateChangedListener;

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Same effect as id(long), but typed as the builder interface so it can be chained from the
     * builder.
     */
    public AskGiftMessageModelBuilder setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AskGiftMessageModel) || !super.equals(obj)) {
            return false;
        }
        AskGiftMessageModel askGiftMessageModel = (AskGiftMessageModel) obj;
        // Only null versus non-null is compared. Two models holding different non-null bound
        // listeners still count as equal here.
        if ((askGiftMessageModel.onBoundListener == null) != (this.onBoundListener == null)) {
            return false;
        }
        if ((askGiftMessageModel.onUnboundListener == null) != (this.onUnboundListener == null)) {
            return false;
        }
        if ((askGiftMessageModel.onVisibilityChangedListener == null) != (this.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((askGiftMessageModel.onVisibilityStateChangedListener == null) != (this.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: two null images are equal, and one null with one set is unequal.
        // The next three fields follow the same pattern.
        if (this.image != null) {
            if (!this.image.equals(askGiftMessageModel.image)) {
                return false;
            }
        } else if (askGiftMessageModel.image != null) {
            return false;
        }
        if (this.giftId != null) {
            if (!this.giftId.equals(askGiftMessageModel.giftId)) {
                return false;
            }
        } else if (askGiftMessageModel.giftId != null) {
            return false;
        }
        if (this.count != null) {
            if (!this.count.equals(askGiftMessageModel.count)) {
                return false;
            }
        } else if (askGiftMessageModel.count != null) {
            return false;
        }
        if (this.askGiftDesc != null) {
            if (!this.askGiftDesc.equals(askGiftMessageModel.askGiftDesc)) {
                return false;
            }
        } else if (askGiftMessageModel.askGiftDesc != null) {
            return false;
        }
        if (this.clickAction == null ? askGiftMessageModel.clickAction != null : !this.clickAction.equals(askGiftMessageModel.clickAction)) {
            return false;
        }
        // Flags are primitives and are compared by value. Click callbacks are compared with their
        // own equals.
        if (this.isSendByCurrentUser != askGiftMessageModel.isSendByCurrentUser) {
            return false;
        }
        if (this.onClickListener == null ? askGiftMessageModel.onClickListener != null : !this.onClickListener.equals(
                askGiftMessageModel.onClickListener)) {
            return false;
        }
        if (this.onLongClickListener == null ? askGiftMessageModel.onLongClickListener != null : !this.onLongClickListener.equals(
                askGiftMessageModel.onLongClickListener)) {
            return false;
        }
        // isVip is the last check, so it alone decides the result once every earlier field
        // matched.
        if (this.isVip == askGiftMessageModel.isVip) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash. The four constant zero terms take the places of the listener
        // fields and add nothing. With every field null and both flags false, each added term is
        // 0, and the result is super.hashCode() times a power of 31, wrapped on int overflow.
        int result = super.hashCode() * 31;
        result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (this.image != null ? this.image.hashCode() : 0)) * 31;
        result = (result + (this.giftId != null ? this.giftId.hashCode() : 0)) * 31;
        result = (result + (this.count != null ? this.count.hashCode() : 0)) * 31;
        result = (result + (this.askGiftDesc != null ? this.askGiftDesc.hashCode() : 0)) * 31;
        // Each boolean adds 1 when true and 0 when false before the next multiply.
        result = ((result + (this.clickAction != null ? this.clickAction.hashCode() : 0)) * 31
                + (this.isSendByCurrentUser ? 1 : 0)) * 31;
        result = (result + (this.onClickListener != null ? this.onClickListener.hashCode() : 0)) * 31;
        return (result + (this.onLongClickListener != null ? this.onLongClickListener.hashCode() : 0)) * 31
                + (this.isVip ? 1 : 0);
    }

    @Override
    public String toString() {
        // clickAction and the click callbacks are left out of the text. Only data fields and the
        // two flags are printed.
        StringBuilder sb = new StringBuilder("AskGiftMessageModel_{image=");
        sb.append(this.image);
        sb.append(", giftId=");
        sb.append(this.giftId);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", askGiftDesc=");
        sb.append(this.askGiftDesc);
        sb.append(", isSendByCurrentUser=");
        sb.append(this.isSendByCurrentUser);
        sb.append(", vip=");
        sb.append(this.isVip);
        sb.append("}");
        // The superclass text follows the closing brace, after this model's own fields.
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // super.addTo runs first so the model is registered before the debug validation records
        // its state.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean isSendByCurrentUser() {
        return this.isSendByCurrentUser;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        // The parent is not used. Views are found later, when Epoxy binds the holder.
        return new Holder();
    }


    @Override
    public void unbind(Holder holder) {
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // In debug validation, this fails with this message if the model's state changed while it
        // was being bound at position i.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        // Checks, before binding at position i, that the model has not been changed since it was
        // added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
