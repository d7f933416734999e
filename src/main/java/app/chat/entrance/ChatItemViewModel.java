package app.chat.entrance;

import com.cysatix.live.R;

import e.b.a.e0_2;
import e.b.a.g0_2;
import e.b.a.h0_2;
import e.b.a.i0_2;

/**
 * Concrete row model for item_conversation_session. The four callback fields count in equality
 * only by being set or unset.
 */
public class ChatItemViewModel extends ChatItemModel
    implements e.b.a.v, ChatItemModelBuilder {
  public e0_2<ChatItemViewModel, ChatItemHolder> onModelBound_epoxyGeneratedModelCallback;
  public g0_2<ChatItemViewModel, ChatItemHolder> onModelUnbound_epoxyGeneratedModelCallback;
  public i0_2<ChatItemViewModel, ChatItemHolder> onModelVisibilityChanged_epoxyGeneratedModelCallback;
  public h0_2<ChatItemViewModel, ChatItemHolder> onModelVisibilityStateChanged_epoxyGeneratedModelCallback;

  @Override
  public void w(e.b.a.n controller) {
    controller.addInternal(this);
    x(controller);
  }

  @Override
  public e.b.a.s D(long id) {
    super.D(id);
    return this;
  }

  @Override
  public void L(Object object) {
    ChatItemHolder holderObject = (ChatItemHolder)object;
  }

  @Override
  public e.b.a.q O() {
    return new ChatItemHolder();
  }

  @Override
  public void L(e.b.a.q holder) {
    ChatItemHolder castedHolder = (ChatItemHolder) holder;
  }

  @Override
  public int B() {
    return R.layout.item_conversation_session;
  }

  @Override
  public void i(Object object, int position) {
    ChatItemHolder holderObject = (ChatItemHolder) object;
    M("The model was changed during the bind call.", position);
  }

  @Override
  public void t(e.b.a.u model, Object object,
      int position) {
    ChatItemHolder holderObject = (ChatItemHolder) object;
    M("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Same as D, but typed to the builder interface so calls chain.
   */
  public ChatItemModelBuilder setId(long id) {
    super.D(id);
    return this;
  }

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
    // Only whether each callback is set counts, matching the 1/0 terms in hashCode.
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
