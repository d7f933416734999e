/*
 * Suspended state for startCustomerServiceChat across its one suspension point. L$0 to L$2 and
 * userId hold saved locals, since the function takes no long argument, label marks the resume
 * position and result holds the value received when it resumes.
 */
package conversation.session;

import pub.fury.im.features.conversation.session.UtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "pub.fury.im.features.conversation.session.UtilsKt", f = "Utils.kt", l = 170, m = "startCustomerServiceChat")
public final class StartCustomerServiceChatContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public long userId;
   public int label;
   public Object result;

   public StartCustomerServiceChatContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // With the sign bit set, startCustomerServiceChat resumes from this object's fields rather
      // than from the null arguments.
      this.label |= Integer.MIN_VALUE;
      return UtilsKt.startCustomerServiceChat(null, null, null, this);
   }
}
