/*
 * Two-argument Kotlin suspend lambda that shows its ParcelableString argument as a toast. create
 * builds a fresh instance holding the argument in message, and invokeSuspend toasts that field;
 * invoke skips create and toasts its first argument directly.
 */
package app.chat.session.panel.sender;

import kotlin.ResultKt;
import app.util.ToastsKt;

import app.parcel.ParcelableString;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendLocationMessage$1$1",
	f="MessageSender.kt", l={}, m="invokeSuspend")
public final class LocationMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	// Stays null until create sets it.
	public ParcelableString message;

	@Override
	public final Object invoke(Object p1, Object p2) {
		Continuation completion = (Continuation) p2;
		if (completion == null) {
			Intrinsics.checkNotNullParameter(null, "completion");
			throw null;
		}
		completion.getContext();
		// A first argument that is not a ParcelableString makes this cast throw
		// ClassCastException.
		ParcelableString receiver = (ParcelableString) p1;
		ResultKt.throwOnFailure(Unit.INSTANCE);
		ToastsKt.toast(receiver);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object g1) {
		ResultKt.throwOnFailure(g1);
		ToastsKt.toast(this.message);
		return Unit.INSTANCE;
	}

	public LocationMessageContinuation(Continuation completion) {
		super(2, completion);
	}

	@Override
	public final Continuation<Unit> create(Object p1, Continuation<?> p2) {
		// The completion given here becomes the new instance's completion; this instance is left
		// unchanged.
		LocationMessageContinuation continuation = new LocationMessageContinuation(p2);
		continuation.message = (ParcelableString) p1;
		return (Continuation<Unit>) (Continuation) continuation;
	}
}
