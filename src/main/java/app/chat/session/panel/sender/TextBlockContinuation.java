/*
 * One-argument Kotlin suspend lambda that calls an optional one-argument block with null and
 * returns Unit; invoke and invokeSuspend run this same body on this instance.
 */
package app.chat.session.panel.sender;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendTextMessage$2", f="MessageSender.kt",
	l={}, m="invokeSuspend")
public final class TextBlockContinuation extends SuspendLambda implements Function1<Object, Object> {
	// May be null, in which case nothing is called.
	public final Function1 block;

	@Override
	public final Object invoke(Object p1)
	{
		Continuation completion = (Continuation) p1;
		if (completion == null) {
			Intrinsics.checkNotNullParameter(null, "completion");
			throw null;
		}
		Function1 block = this.block;
		// The completion is only null-checked and read for its context.
		completion.getContext();
		ResultKt.throwOnFailure(Unit.INSTANCE);
		if (block != null) {
			// The block receives null here, unlike the send lambda in TextSendContinuation, which
			// passes the message.
			block.invoke(null);
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object g1) {
		ResultKt.throwOnFailure(g1);
		Function1 block = this.block;
		if (block != null) {
			block.invoke(null);
		}
		return Unit.INSTANCE;
	}

	public TextBlockContinuation(Function1 block, Continuation completion) {
		super(1, completion);
		this.block = block;
	}
}
