/*
 * Runs a one-argument Kotlin suspend lambda whose only work is to call an optional no-argument
 * callback and return Unit; invoke and invokeSuspend run that same body.
 */
package app.chat.session.panel.sender;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend lambda of sendCallRespMessage; invokes the optional callback.
 */
@DebugMetadata(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendCallRespMessage$1", f="MessageSender.kt", l={}, m="invokeSuspend")
public final class CallRespContinuation extends SuspendLambda implements Function1<Object, Object> {
	// May be null, in which case both entry points just return Unit.
	public final Function0 callback;

	@Override
	public final Object invoke(Object p1)
	{
		// invoke runs the body on this instance itself rather than building a fresh copy; the
		// completion is only null-checked and its context read.
		Continuation completion = (Continuation) p1;
		if (completion == null) {
			Intrinsics.checkNotNullParameter(null, "completion");
			throw null;
		}
		Function0 callback = this.callback;
		completion.getContext();
		ResultKt.throwOnFailure(Unit.INSTANCE);
		if (callback != null) {
			callback.invoke();
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object g1) {
		ResultKt.throwOnFailure(g1);
		Function0 callback = this.callback;
		if (callback != null) {
			callback.invoke();
		}
		return Unit.INSTANCE;
	}

	public CallRespContinuation(Function0 callback, Continuation completion) {
		super(1, completion);
		this.callback = callback;
	}
}
