/*
 * The Epoxy model for a time divider row. It supplies the item_message_time_slice layout and the
 * holder, plus the equality, hashing and debug-validation checks Epoxy uses when diffing rows.
 * Only the time field and whether each lifecycle listener is set take part in equals, so two
 * dividers for the same time count as the same row. setId and id both return this for chaining.
 */
package app.chat.message.model;

import app.im.client.res.LayoutIds;

public class TimeSliceMessageModel extends TimeSliceBaseModel implements com.airbnb.epoxy.GeneratedModel, TimeSliceMessageModelBuilder {
    public com.airbnb.epoxy.OnModelBoundListener<TimeSliceMessageModel, TimeSliceHolder> onBoundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<TimeSliceMessageModel, TimeSliceHolder> onUnboundListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<TimeSliceMessageModel, TimeSliceHolder> onVisibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TimeSliceMessageModel, TimeSliceHolder> onVisibilityStateChangedListener;

    @Override
    protected int getDefaultLayout() {
        // A fixed layout: unlike chat messages, a divider has no sent or received variant.
        return LayoutIds.item_message_time_slice;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TimeSliceMessageModel) || !super.equals(obj)) {
            return false;
        }
        TimeSliceMessageModel timeSliceMessageModel = (TimeSliceMessageModel) obj;
        // The listeners are compared only by null versus non-null, not by identity.
        if ((timeSliceMessageModel.onBoundListener == null) != (this.onBoundListener == null)) {
            return false;
        }
        if ((timeSliceMessageModel.onUnboundListener == null) != (this.onUnboundListener == null)) {
            return false;
        }
        if ((timeSliceMessageModel.onVisibilityChangedListener == null) != (this.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((timeSliceMessageModel.onVisibilityStateChangedListener == null) != (this.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe: two null times are equal, because each one shows the bind-time clock.
        if (this.time != null) {
            if (!this.time.equals(timeSliceMessageModel.time)) {
                return false;
            }
        } else if (timeSliceMessageModel.time != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // The four zero terms leave super.hashCode() times 31 to the fourth. Example: with time =
        // 5L, Long.hashCode gives 5, so the result is super.hashCode() times 31 to the fifth, plus
        // 5, wrapped on int overflow. A null time adds 0.
        int hashCode = (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        if (this.time != null) {
            i = this.time.hashCode();
        }
        return (hashCode * 31) + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TimeSliceMessageModel_{time=");
        sb.append(this.time);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected TimeSliceHolder createNewHolder(android.view.ViewParent parent) {
        // The parent is not used. TimeSliceHolder finds timeView in bindView.
        return new TimeSliceHolder();
    }


    @Override
    public void unbind(TimeSliceHolder holder) {
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // Fails in debug validation when the model changes during the bind at position i.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        // Checks, before binding at position i, that the model has not changed since it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Typed as the builder interface for chaining; it has the same effect as id(long).
     */
    public TimeSliceMessageModelBuilder setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
