/*
 * Keeps queryChatByUser's state across its single suspension point. userId holds the long
 * argument, L$0 to L$3 saved object locals, label the resume position and result the value
 * delivered when the call resumes.
 */
package conversation.session;

import pub.fury.im.features.conversation.session.UtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "pub.fury.im.features.conversation.session.UtilsKt", f = "Utils.kt", l = 189, m = "queryChatByUser")
public final class QueryChatByUserContinuation extends ContinuationImpl {
   public long userId;
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public int label;
   public Object result;

   public QueryChatByUserContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit in label tells queryChatByUser to resume from the saved fields and to ignore
      // the 0L and null arguments passed here.
      this.label |= Integer.MIN_VALUE;
      return UtilsKt.queryChatByUser(0L, null, null, this);
   }
}
