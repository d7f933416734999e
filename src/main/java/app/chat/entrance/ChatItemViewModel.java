/*
 * Concrete Epoxy model for the chat row, tied to item_conversation_session: it supplies the holder
 * and the layout and hooks Epoxy's debug checks into add and bind. The checks compare the hashCode
 * recorded when the model was added with its value before and after bind. The fields that equals
 * and hashCode cover must therefore not change once the model is in a controller. The four
 * listener fields count only by whether they are set.
 */
package app.chat.entrance;

import com.cysatix.live.R;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ChatItemViewModel extends ChatItemModel
    implements com.airbnb.epoxy.GeneratedModel, ChatItemModelBuilder {
  /**
   * equals and hashCode look only at whether each listener is null, not at which listener it is.
   */
  public OnModelBoundListener<ChatItemViewModel, ChatItemHolder> onModelBound_epoxyGeneratedModelCallback;
  public OnModelUnboundListener<ChatItemViewModel, ChatItemHolder> onModelUnbound_epoxyGeneratedModelCallback;
  public OnModelVisibilityChangedListener<ChatItemViewModel, ChatItemHolder> onModelVisibilityChanged_epoxyGeneratedModelCallback;
  public OnModelVisibilityStateChangedListener<ChatItemViewModel, ChatItemHolder> onModelVisibilityStateChanged_epoxyGeneratedModelCallback;

  /**
   * Adds the model, then registers it for Epoxy's debug validation of later changes.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Overridden to keep returning this after the id is set.
   */
  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns an empty holder; Epoxy fills its views through bindView once the layout is inflated.
   */
  @Override
  protected ChatItemHolder createNewHolder(android.view.ViewParent parent) {
    return new ChatItemHolder();
  }

  @Override
  public void unbind(ChatItemHolder holder) {
    ChatItemHolder castedHolder = (ChatItemHolder) holder;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.item_conversation_session;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    ChatItemHolder holderObject = (ChatItemHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind and throws if the model changed after it was added.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, Object object,
      int position) {
    ChatItemHolder holderObject = (ChatItemHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /** Marks the model changed before a field is set (Epoxy's onMutation). */
  public void checkMutable() {
    onMutation();
  }

  /**
   * Same as id, but typed to the builder interface so calls chain.
   */
  public ChatItemModelBuilder setId(long id) {
    super.id(id);
    return this;
  }

  /**
   * Listeners match when both are set or both are null. Data fields, including the click
   * functions, match by their own equals, and online matches by value, so two models that differ
   * only in unequal onItemClick instances compare unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatItemViewModel that = (ChatItemViewModel) o;
    if ((this.onModelBound_epoxyGeneratedModelCallback == null) != (that.onModelBound_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if ((this.onModelUnbound_epoxyGeneratedModelCallback == null) != (that.onModelUnbound_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if ((this.onModelVisibilityChanged_epoxyGeneratedModelCallback == null) != (that.onModelVisibilityChanged_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if ((this.onModelVisibilityStateChanged_epoxyGeneratedModelCallback == null) != (that.onModelVisibilityStateChanged_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    if (unreadCount != null ? !unreadCount.equals(that.unreadCount) : that.unreadCount != null) {
      return false;
    }
    if (onItemClick != null ? !onItemClick.equals(that.onItemClick) : that.onItemClick != null) {
      return false;
    }
    if (onBadgeClick != null ? !onBadgeClick.equals(that.onBadgeClick) : that.onBadgeClick != null) {
      return false;
    }
    if (position != null ? !position.equals(that.position) : that.position != null) {
      return false;
    }
    if (online != that.online) {
      return false;
    }
    return true;
  }

  /**
   * Mixes the same fields as equals, in the same order, with the factor 31, so equal models hash
   * alike; a set listener adds 1 and a null field adds 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBound_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelUnbound_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChanged_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChanged_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (unreadCount != null ? unreadCount.hashCode() : 0);
    result = 31 * result + (onItemClick != null ? onItemClick.hashCode() : 0);
    result = 31 * result + (onBadgeClick != null ? onBadgeClick.hashCode() : 0);
    result = 31 * result + (position != null ? position.hashCode() : 0);
    result = 31 * result + (online ? 1 : 0);
    return result;
  }

  /**
   * Labels timestamp as "time" and leaves out the click functions and the listeners.
   */
  @Override
  public String toString() {
    return "ChatItemViewModel_{" +
        "time=" + timestamp +
        ", imageUrl=" + imageUrl +
        ", name=" + name +
        ", message=" + message +
        ", unreadCount=" + unreadCount +
        ", position=" + position +
        ", online=" + online +
        "}" + super.toString();
  }
}
