/*
 * Epoxy model for one notice row in item_notice, holding the title, message and timestamp fields
 * inherited from NoticeModel2. Each builder-style setter calls onMutation before writing, so Epoxy
 * can reject changes made after the model was added. handlePreBind and handlePostBind check that
 * no such change slipped through. equals and hashCode cover superclass state plus the three
 * fields, and equals treats any model with a listener set as different.
 */
package app.chat.entrance;

import com.cysatix.live.R;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class NoticeModel extends NoticeModel2 implements com.airbnb.epoxy.GeneratedModel, NoticeModelBuilder {
   /**
    * equals returns false when the other model has any of these four set, and hashCode counts each
    * of them as 0.
    */
   public OnModelBoundListener<NoticeModel, NoticeViewHolder> clickListener;
   public OnModelUnboundListener<NoticeModel, NoticeViewHolder> dismissListener;
   public OnModelVisibilityChangedListener<NoticeModel, NoticeViewHolder> bindListener;
   public OnModelVisibilityStateChangedListener<NoticeModel, NoticeViewHolder> visibilityListener;

   @Override
   public int getDefaultLayout() {
      return R.layout.item_notice;
   }

   @Override
   public void unbind(NoticeViewHolder holder) {
      NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
   }

   /**
    * Returns a fresh holder for each new view; Epoxy binds it afterwards.
    */
   @Override
   protected NoticeViewHolder createNewHolder(android.view.ViewParent parent) {
      return new NoticeViewHolder();
   }

   /**
    * Registers the model for debug validation after adding it, so the later validate calls can
    * compare state against the moment of adding.
    */
   @Override
   public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   @Override
   public com.airbnb.epoxy.EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public NoticeModelBuilder titleText(String titleText) {
      // Epoxy throws here if the model is changed after being added to a controller, which keeps
      // the state recorded at add time valid.
      this.onMutation();
      this.title = titleText;
      return this;
   }

   @Override
   public NoticeModelBuilder messageText(String messageText) {
      this.onMutation();
      this.message = messageText;
      return this;
   }

   @Override
   public NoticeModelBuilder timestamp(Long timestamp) {
      this.onMutation();
      this.timestamp = timestamp;
      return this;
   }

   @Override
   public NoticeModel id(Number... numbers) {
      super.id(numbers);
      return this;
   }

   /**
    * Only the other model's listeners are checked. The strings and timestamp compare by value,
    * with two nulls counted as equal.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof NoticeModel)) {
         return false;
      } else if (!super.equals(obj)) {
         return false;
      } else {
         NoticeModel other = (NoticeModel) obj;
         if (other.clickListener != null) {
            return false;
         } else if (other.dismissListener != null) {
            return false;
         } else if (other.bindListener != null) {
            return false;
         } else if (other.visibilityListener != null) {
            return false;
         }
         String titleText = this.title;
         if (titleText != null ? !titleText.equals(other.title) : other.title != null) {
            return false;
         }
         String messageText = this.message;
         if (messageText != null ? !messageText.equals(other.message) : other.message != null) {
            return false;
         }
         Long timestamp = this.timestamp;
         if (timestamp != null ? !timestamp.equals(other.timestamp) : other.timestamp != null) {
            return false;
         }
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Worked example: with superclass hash h and all fields null, the result is h times 31 to
      // the seventh power, wrapping on int overflow.
      int result = super.hashCode() * 31;
      String titleText = this.title;
      // The four listener slots each contribute 0.
      int titleHash = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (titleText != null ? titleText.hashCode() : 0)) * 31;
      String messageText = this.message;
      int messageHash = (titleHash + (messageText != null ? messageText.hashCode() : 0)) * 31;
      Long timestamp = this.timestamp;
      return messageHash + (timestamp != null ? timestamp.hashCode() : 0);
   }

   @Override
   public String toString() {
      // The text begins with the label NoticeViewModel_ rather than this class's name.
      return new StringBuilder("NoticeViewModel_{titleText=").append(this.title).append(", messageText=")
            .append(this.message).append(", timestamp=").append(this.timestamp).append("}")
            .append(super.toString()).toString();
   }

   @Override
   public void handlePostBind(Object holder, int position) {
      NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
      // Throws, naming the bind step, if any field changed after addTo recorded the model.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
      NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }
}
