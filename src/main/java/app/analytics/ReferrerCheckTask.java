/*
 * Coroutine body that opens a connection to the install referrer service and leaves handling of
 * the result to ReferrerListener. create copies the captured context and client into a fresh
 * instance bound to the given scope, and invoke runs that copy at once. invokeSuspend does its
 * work without suspending and returns as soon as the connection request is issued.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "pub.fury.platform.analytics.InstallReferrer$checkInstallReferrer$1",
    f = "InstallReferrer.kt",
    l = {},
    m = "invokeSuspend")
public final class ReferrerCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  @Override public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure, before any work starts.
    ResultKt.throwOnFailure(result);
    Context context = this.context;
    InstallReferrerClient referrerClient = this.referrerClient;
    Log.d("REFERRER", "getInstallReferrerFromClient");
    // The outcome arrives later on the listener; this body does not wait for it.
    referrerClient.startConnection(new ReferrerListener(referrerClient, context));
    return Unit.INSTANCE;
  }

  public final Context context;
  public final InstallReferrerClient referrerClient;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    ReferrerCheckTask instance = new ReferrerCheckTask(context, referrerClient, completion);
    instance.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) instance;
  }

  @Override public final Object invoke(Object p1, Object p2) {
    return ((ReferrerCheckTask) (Continuation) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
  }

  public ReferrerCheckTask(Context context, InstallReferrerClient referrerClient, Continuation completion) {
    super(2, completion);
    this.context = context;
    this.referrerClient = referrerClient;
  }
}
