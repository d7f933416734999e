/*
 * Keeps the suspended state of doRealCallRequest across its two suspension points. L$0 to L$6 hold
 * saved locals, label records where to resume and result receives the value delivered on
 * resumption. invokeSuspend re-enters the function with this object in place of its arguments.
 */
package conversation.session;

import pub.fury.im.features.conversation.session.UtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "pub.fury.im.features.conversation.session.UtilsKt", f = "Utils.kt", l = {89, 101}, m = "doRealCallRequest")
public final class DoRealCallRequestContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public Object L$4;
   public Object L$5;
   public Object L$6;
   public int label;
   public Object result;

   public DoRealCallRequestContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit marks label as a resumption, so the function continues from the saved
      // fields instead of reading the null arguments as a fresh call.
      this.label |= Integer.MIN_VALUE;
      return UtilsKt.doRealCallRequest(null, null, null, null, null, this);
   }
}
