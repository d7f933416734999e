/*
 * Concrete Epoxy model for the notice row, tied to layout_notice_entry: it creates
 * NoticeEntryHolder instances, implements the builder setters and hooks Epoxy's debug checks into
 * add and bind. The checks compare the hashCode taken when the model was added with later values,
 * so fields covered by equals and hashCode should not change after adding. The four listener
 * fields count only by whether they are set.
 */
package app.chat.entrance;

import android.view.View;

import com.cysatix.live.R;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Concrete notice row model for layout_notice_entry. Every setter except setTitleText calls onMutation()
 * before assigning.
 */
public class NoticeEntryViewModel extends NoticeEntryModel
    implements com.airbnb.epoxy.GeneratedModel, NoticeEntryModelBuilder {
  /**
   * equals and hashCode check only whether each listener is set.
   */
  public OnModelBoundListener<NoticeEntryViewModel, NoticeEntryHolder> onModelBound_epoxyGeneratedModelCallback;
  public OnModelUnboundListener<NoticeEntryViewModel, NoticeEntryHolder> onModelUnbound_epoxyGeneratedModelCallback;
  public OnModelVisibilityChangedListener<NoticeEntryViewModel, NoticeEntryHolder> onModelVisibilityChanged_epoxyGeneratedModelCallback;
  public OnModelVisibilityStateChangedListener<NoticeEntryViewModel, NoticeEntryHolder> onModelVisibilityStateChanged_epoxyGeneratedModelCallback;

  /**
   * Adds the model, then registers it for Epoxy's debug validation.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns an empty holder that bindView fills once the layout is inflated.
   */
  @Override
  protected NoticeEntryHolder createNewHolder(android.view.ViewParent parent) {
    return new NoticeEntryHolder();
  }

  @Override
  public void unbind(NoticeEntryHolder holder) {
    NoticeEntryHolder castedHolder = (NoticeEntryHolder) holder;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.layout_notice_entry;
  }

  /**
   * Sets the Epoxy id from the text and leaves the title field untouched, so a row's id and its
   * shown title are set separately.
   */
  @Override
  public NoticeEntryModelBuilder setTitleText(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  /**
   * Runs after bind and throws if bind changed a field that hashCode covers.
   */
  @Override
  public void handlePostBind(Object object, int position) {
    NoticeEntryHolder holderObject = (NoticeEntryHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind and throws if the model changed after it was added.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, Object object,
      int position) {
    NoticeEntryHolder holderObject = (NoticeEntryHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NoticeEntryModelBuilder setOnClick(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Listeners match by nullness only, and the click function uses its own equals. badgeTextSize
   * uses Float.compare, so 0.0f and -0.0f differ and NaN equals NaN.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NoticeEntryViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NoticeEntryViewModel that = (NoticeEntryViewModel) o;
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
    if (iconResId != that.iconResId) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (unreadCount != that.unreadCount) {
      return false;
    }
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    if (Float.compare(that.badgeTextSize, badgeTextSize) != 0) {
      return false;
    }
    return true;
  }

  /**
   * Follows equals field by field with the factor 31. badgeTextSize adds its raw bits, or 0 when
   * it compares equal to zero, so the default 12 adds Float.floatToIntBits(12f).
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBound_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelUnbound_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChanged_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChanged_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + iconResId;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + unreadCount;
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    result = 31 * result + (badgeTextSize != +0.0f ? Float.floatToIntBits(badgeTextSize) : 0);
    return result;
  }

  /**
   * Stores id as unreadCount; a value of 0 or below hides the badge at bind.
   */
  @Override
  public NoticeEntryModelBuilder setUnreadCount(int id) {
    onMutation();
    this.unreadCount = id;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setContent(String content) {
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setIconResId(int id) {
    onMutation();
    this.iconResId = id;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setBadgeTextSize(float badgeTextSize) {
    onMutation();
    this.badgeTextSize = badgeTextSize;
    return this;
  }

  /**
   * Lists the display fields and labels unreadCount as "unread"; the click function and the
   * listeners are left out.
   */
  @Override
  public String toString() {
    return "NoticeEntryViewModel_{" +
        "iconResId=" + iconResId +
        ", title=" + title +
        ", unread=" + unreadCount +
        ", content=" + content +
        ", badgeTextSize=" + badgeTextSize +
        "}" + super.toString();
  }
}
