/*
 * Runs when billing fails after a call connects: it logs the failure text, shows it as a message,
 * marks the call cancelled and leaves the room. The owner's dialog (owner.this$0) and the failure
 * are fixed in the constructor. create copies them into a fresh instance and stores its first
 * argument as context. invoke chains create and invokeSuspend, so every run works on a new
 * instance.
 */
package app.call;

import android.content.Context;
import android.util.Log;

import pb.Conversation;

import app.parcel.ParcelableString;
import app.util.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "pub.fury.im.features.conversation.session.call.CallDialog$onCallConnected$2$1", f =
    "CallDialog.kt", l = {}, m = "invokeSuspend")
public final class CallBillingFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Context context;

  // A null completion throws before any instance is built; the new instance keeps this one's owner
  // and failure.
  @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    if (completion == null) {
      Intrinsics.checkNotNullParameter(null, "completion");
      throw null;
    }
    CallBillingFailureCoroutine coroutine = new CallBillingFailureCoroutine(owner, failure, completion);
    coroutine.context = (Context) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override public final Object invokeSuspend(Object $result) {
    CoroutineUtils.throwOnFailure($result);
    BaseCallDialog dialog = owner.this$0;
    ParcelableString failure = this.failure;
    // A missing dialog or failure throws here, before anything is logged or changed.
    if (dialog == null) throw null;
    if (failure == null) {
      Intrinsics.checkNotNullParameter(null, "failure");
      throw null;
    }
    Log.e("CALL", "on billing failed: " + failure.value);
    CoroutineUtils.showMessage(failure.value, false, 2);
    // The status is set to cancelled before exitRoom, so the call is marked cancelled before the
    // room is left.
    dialog.updateCallStatus(Conversation.ChatCallStatus.CallStatus_Cancel, null);
    dialog.exitRoom(false);
    return Unit.INSTANCE;
  }

  public CallBillingFailureCoroutine(OnCallConnectedAction owner, ParcelableString failure, Continuation completion) {
    super(2, completion);
    this.owner = owner;
    this.failure = failure;
  }

  @Override public final Object invoke(Object value, Object completion) {
    return ((CallBillingFailureCoroutine) (Object) create(value, (Continuation) completion))
        .invokeSuspend(Unit.INSTANCE);
  }

  public final OnCallConnectedAction owner;
  public final ParcelableString failure;
}
