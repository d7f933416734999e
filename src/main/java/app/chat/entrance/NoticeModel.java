package app.chat.entrance;

import com.cysatix.live.R;

import e.b.a.e0_2;
import e.b.a.g0_2;
import e.b.a.h0_2;
import e.b.a.i0_2;

public class NoticeModel extends NoticeModel2 implements e.b.a.v, NoticeModelBuilder {
   public e0_2<NoticeModel, NoticeViewHolder> clickListener;
   public g0_2<NoticeModel, NoticeViewHolder> dismissListener;
   public i0_2<NoticeModel, NoticeViewHolder> bindListener;
   public h0_2<NoticeModel, NoticeViewHolder> visibilityListener;

   @Override
   public int B() {
      return R.layout.item_notice;
   }

   @Override
   public void L(Object holder) {
      NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
   }

   @Override
   public void L(e.b.a.q holder) {
      NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
   }

   @Override
   public e.b.a.q O() {
      return new NoticeViewHolder();
   }

   @Override
   public void w(e.b.a.n controller) {
      controller.addInternal(this);
      this.x(controller);
   }

   @Override
   public e.b.a.s D(long id) {
      super.D(id);
      return this;
   }

   @Override
   public NoticeModelBuilder titleText(String titleText) {
      this.I();
      this.titleText = titleText;
      return this;
   }

   @Override
   public NoticeModelBuilder messageText(String messageText) {
      this.I();
      this.messageText = messageText;
      return this;
   }

   @Override
   public NoticeModelBuilder timestamp(Long timestamp) {
      this.I();
      this.timestamp = timestamp;
      return this;
   }

   @Override
   public NoticeModelBuilder id(Number... numbers) {
      super.F(numbers);
      return this;
   }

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
         String titleText = this.titleText;
         if (titleText != null ? !titleText.equals(other.titleText) : other.titleText != null) {
            return false;
         }
         String messageText = this.messageText;
         if (messageText != null ? !messageText.equals(other.messageText) : other.messageText != null) {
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
      int result = super.hashCode() * 31;
      String titleText = this.titleText;
      // The four listener slots each contribute 0.
      int titleHash = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (titleText != null ? titleText.hashCode() : 0)) * 31;
      String messageText = this.messageText;
      int messageHash = (titleHash + (messageText != null ? messageText.hashCode() : 0)) * 31;
      Long timestamp = this.timestamp;
      return messageHash + (timestamp != null ? timestamp.hashCode() : 0);
   }

   @Override
   public String toString() {
      return e.c.c.a.a.n("NoticeViewModel_{titleText=").append(this.titleText).append(", messageText=")
            .append(this.messageText).append(", timestamp=").append(this.timestamp).append("}")
            .append(super.toString()).toString();
   }

   @Override
   public void i(Object holder, int position) {
      NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
      this.M("The model was changed during the bind call.", position);
   }

   @Override
   public void t(e.b.a.u viewHolder, Object holder, int position) {
      NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
      this.M("The model was changed between being added to the controller and being bound.", position);
   }
}
