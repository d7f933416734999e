/*
 * An Epoxy model for a text chat message, built on ChatTextBaseModel. It adds value equality,
 * hashing, a string form and the debug checks that run when the model is added and bound. Epoxy's
 * diffing compares models with equals and hashCode, so the message text, image URL, sender flag,
 * click callbacks and VIP flag must all match for a row to be kept. The lifecycle listener fields
 * count only as set or unset.
 */
package app.chat.message.model;

public class TextMessageModel extends ChatTextBaseModel implements com.airbnb.epoxy.GeneratedModel, TextMessageModelBuilder {
    public com.airbnb.epoxy.OnModelBoundListener<TextMessageModel, Holder> onBoundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<TextMessageModel, Holder> onUnboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<TextMessageModel, Holder> onVisibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TextMessageModel, Holder> onVisibilityStateChangedListener;

    /**
     * Typed as the builder interface and returns this, so calls can be chained.
     */
    public TextMessageModelBuilder setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextMessageModel) || !super.equals(obj)) {
            return false;
        }
        TextMessageModel textMessageModel = (TextMessageModel) obj;
        // Only whether each lifecycle listener is null is compared. Different non-null listeners
        // do not make two models unequal.
        if ((textMessageModel.onBoundListener == null) != (this.onBoundListener == null)) {
            return false;
        }
        if ((textMessageModel.onUnboundListener == null) != (this.onUnboundListener == null)) {
            return false;
        }
        if ((textMessageModel.onVisibilityChangedListener == null) != (this.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((textMessageModel.onVisibilityStateChangedListener == null) != (this.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: both null is a match. imageUrl below is checked the same way.
        if (this.textMessage != null) {
            if (!this.textMessage.equals(textMessageModel.textMessage)) {
                return false;
            }
        } else if (textMessageModel.textMessage != null) {
            return false;
        }
        if (this.imageUrl != null) {
            if (!this.imageUrl.equals(textMessageModel.imageUrl)) {
                return false;
            }
        } else if (textMessageModel.imageUrl != null) {
            return false;
        }
        // The sender flag takes part because it changes which layout, sent or received, the model
        // uses.
        if (this.isSendByCurrentUser != textMessageModel.isSendByCurrentUser) {
            return false;
        }
        if (this.onClickListener == null ? textMessageModel.onClickListener != null : !this.onClickListener.equals(
                textMessageModel.onClickListener)) {
            return false;
        }
        if (this.onLongClickListener == null ? textMessageModel.onLongClickListener != null : !this.onLongClickListener.equals(
                textMessageModel.onLongClickListener)) {
            return false;
        }
        if (this.isVip == textMessageModel.isVip) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as equals. The four zero terms stand in for the listener
        // fields, so they never change the hash.
        int result = super.hashCode() * 31;
        result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (this.textMessage != null ? this.textMessage.hashCode() : 0)) * 31;
        // An extra zero term sits between imageUrl and the sender flag. The flag then adds 1 for
        // true and 0 for false.
        result = (((result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31 + 0) * 31
                + (this.isSendByCurrentUser ? 1 : 0)) * 31;
        result = (result + (this.onClickListener != null ? this.onClickListener.hashCode() : 0)) * 31;
        return (result + (this.onLongClickListener != null ? this.onLongClickListener.hashCode() : 0)) * 31
                + (this.isVip ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints only the data fields and flags. colorInt always shows as "null", because a null
        // String is appended for it.
        StringBuilder sb = new StringBuilder("TextMessageModel_{textMessage=");
        sb.append(this.textMessage);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", colorInt=");
        sb.append((String) null);
        sb.append(", isSendByCurrentUser=");
        sb.append(this.isSendByCurrentUser);
        sb.append(", vip=");
        sb.append(this.isVip);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registration comes first, then the debug validation records the state used by the later
        // bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean isSendByCurrentUser() {
        return this.isSendByCurrentUser;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        // The parent is not used. The holder finds its views when Epoxy binds it.
        return new Holder();
    }


    @Override
    public void unbind(Holder holder) {
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // Raises an error in debug validation if the model changed during the bind at position i.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        // Checks, before binding at position i, that the model has not been changed since it was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
