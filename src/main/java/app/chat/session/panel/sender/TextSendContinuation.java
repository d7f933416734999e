/*
 * Two-argument Kotlin suspend lambda that hands its ParcelableString argument to an optional
 * one-argument block. create makes a fresh instance holding the same block and stores the argument
 * in message; invoke calls create and runs the body on that copy, while invokeSuspend runs it on
 * this instance's message.
 */
package app.chat.session.panel.sender;

import kotlin.ResultKt;

import app.parcel.ParcelableString;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend lambda of sendTextMessage; passes the received result to the optional callback.
 */
@DebugMetadata(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendTextMessage$1", f="MessageSender.kt", l={},
	m="invokeSuspend")
public final class TextSendContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	// Set only by create; on an instance built directly by the constructor it stays null.
	public ParcelableString message;
	public final Function1 block;

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		// A null p2 throws inside create before any block runs; a p1 that is not a
		// ParcelableString throws ClassCastException.
		TextSendContinuation continuation = (TextSendContinuation)(Object)this.create(p1, (Continuation) p2);
		ResultKt.throwOnFailure(Unit.INSTANCE);

		ParcelableString receiver = continuation.message;
		Function1 callback = continuation.block;
		if (callback != null) {
			// Passes the message even when it is null.
			callback.invoke(receiver);
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(Object p1, Continuation<?> p2) {
		if (p2 == null) {
			Intrinsics.checkNotNullParameter(null, "completion");
			throw null;
		}
		TextSendContinuation continuation = new TextSendContinuation(this.block, p2);
		continuation.message = (ParcelableString) p1;
		return (Continuation<Unit>) (Continuation) continuation;
	}

	@Override
	public final Object invokeSuspend(Object g1) {
		ResultKt.throwOnFailure(g1);

		ParcelableString receiver = this.message;
		Function1 callback = this.block;
		if (callback != null) {
			callback.invoke(receiver);
		}
		return Unit.INSTANCE;
	}

	public TextSendContinuation(Function1 block, Continuation completion) {
		super(2, completion);
		this.block = block;
	}
}
