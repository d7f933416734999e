package app.chat.entrance;

import android.view.View;

import com.cysatix.live.R;

import e.b.a.e0_2;
import e.b.a.g0_2;
import e.b.a.h0_2;
import e.b.a.i0_2;

/**
 * Concrete notice row model for layout_notice_entry. Every setter except setTitleText calls I()
 * before assigning.
 */
public class NoticeEntryViewModel extends NoticeEntryModel
    implements e.b.a.v, NoticeEntryModelBuilder {
  public e0_2<NoticeEntryViewModel, NoticeEntryHolder> onModelBound_epoxyGeneratedModelCallback;
  public g0_2<NoticeEntryViewModel, NoticeEntryHolder> onModelUnbound_epoxyGeneratedModelCallback;
  public i0_2<NoticeEntryViewModel, NoticeEntryHolder> onModelVisibilityChanged_epoxyGeneratedModelCallback;
  public h0_2<NoticeEntryViewModel, NoticeEntryHolder> onModelVisibilityStateChanged_epoxyGeneratedModelCallback;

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
    NoticeEntryHolder holderObject = (NoticeEntryHolder)object;
  }

  @Override
  public e.b.a.q O() {
    return new NoticeEntryHolder();
  }

  @Override
  public void L(e.b.a.q holder) {
    NoticeEntryHolder castedHolder = (NoticeEntryHolder) holder;
  }

  @Override
  public int B() {
    return R.layout.layout_notice_entry;
  }

  @Override
  public NoticeEntryModelBuilder setTitleText(CharSequence charSequence) {
    super.E(charSequence);
    return this;
  }

  @Override
  public void i(Object object, int position) {
    NoticeEntryHolder holderObject = (NoticeEntryHolder) object;
    M("The model was changed during the bind call.", position);
  }

  @Override
  public void t(e.b.a.u model, Object object,
      int position) {
    NoticeEntryHolder holderObject = (NoticeEntryHolder) object;
    M("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NoticeEntryModelBuilder setOnClick(j0.t.b.l<? super View, j0.n> onClick) {
    I();
    this.onClick = onClick;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setTitle(String title) {
    I();
    this.title = title;
    return this;
  }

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
    // Float.compare treats 0.0f and -0.0f as different and NaN as equal to NaN.
    if (Float.compare(that.badgeTextSize, badgeTextSize) != 0) {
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
    result = 31 * result + iconResId;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + unreadCount;
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    // Both zeros hash to 0, because -0.0f != +0.0f is false. Other values use floatToIntBits,
    // which gives every NaN one value.
    result = 31 * result + (badgeTextSize != +0.0f ? Float.floatToIntBits(badgeTextSize) : 0);
    return result;
  }

  @Override
  public NoticeEntryModelBuilder setUnreadCount(int id) {
    I();
    this.unreadCount = id;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setContent(String content) {
    I();
    this.content = content;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setIconResId(int id) {
    I();
    this.iconResId = id;
    return this;
  }

  @Override
  public NoticeEntryModelBuilder setBadgeTextSize(float badgeTextSize) {
    I();
    this.badgeTextSize = badgeTextSize;
    return this;
  }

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
