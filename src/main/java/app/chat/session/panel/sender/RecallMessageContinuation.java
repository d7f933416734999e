/*
 * Builds a copy of the stored message with the revoke flag set, reports it through onNewMessage
 * together with the chat id and the given message id, then calls the optional callback. invoke and
 * invokeSuspend each repeat this same body on this instance; invoke only null-checks its
 * completion and reads its context first.
 */
package app.chat.session.panel.sender;

import kotlin.ResultKt;

import app.im.chat.IMViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import pb.Conversation;

/**
 * Marks the message as revoked, hands it to the sender and invokes the optional callback.
 */
@DebugMetadata(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendRecallMessage$1", f="MessageSender.kt", l={},
	m="invokeSuspend")
public final class RecallMessageContinuation extends SuspendLambda implements Function1<Object, Object> {
	public final IMViewModel sender;
	public final Conversation.Chat chat;
	public final long messageId;
	// Must be non-null when the lambda runs; a null here makes either entry point throw before
	// onNewMessage is called, so the callback is not run.
	public final Conversation.ChatMessage message;
	public final Function0 callback;

	@Override
	public final Object invoke(Object p1)
	{
		Continuation completion = (Continuation) p1;
		if (completion == null) {
			Intrinsics.checkNotNullParameter(null, "completion");
			throw null;
		}
		IMViewModel receiver = this.sender;
		Conversation.Chat chat = this.chat;
		long messageId = this.messageId;
		Conversation.ChatMessage recall = this.message;
		Function0 callback = this.callback;
		completion.getContext();
		ResultKt.throwOnFailure(Unit.INSTANCE);
		// The chat id comes from chat, while messageId is passed as given, not read from the
		// message.
		long chatId = chat.getChatId();
		if (recall == null) {
			Intrinsics.checkNotNullParameter(null, "$this$recall");
			throw null;
		}
		// toBuilder works on a copy, so the stored message keeps its original revoke flag; only
		// the rebuilt message b1 carries isRevoke true.
		Conversation.ChatMessage.Builder builder = (Conversation.ChatMessage.Builder) recall.toBuilder();
		builder.setIsRevoke(true);
		Conversation.ChatMessage b1 = builder.build();
		Intrinsics.checkNotNullExpressionValue(b1, "toBuilder().apply {\n    \u2026Revoke = true\n  }.build()");
		receiver.onNewMessage(chatId, messageId, b1);
		// Runs only after onNewMessage returns; if that throws, the callback is skipped.
		if (callback != null) {
			callback.invoke();
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object g1) {
		ResultKt.throwOnFailure(g1);
		IMViewModel receiver = this.sender;
		long chatId = chat.getChatId();
		long messageId = this.messageId;
		Conversation.ChatMessage recall = this.message;
		if (recall == null) {
			Intrinsics.checkNotNullParameter(null, "$this$recall");
			throw null;
		}
		Conversation.ChatMessage.Builder builder = (Conversation.ChatMessage.Builder) recall.toBuilder();
		builder.setIsRevoke(true);
		Conversation.ChatMessage b1 = builder.build();
		Intrinsics.checkNotNullExpressionValue(b1, "toBuilder().apply {\n    \u2026Revoke = true\n  }.build()");
		receiver.onNewMessage(chatId, messageId, b1);
		Function0 callback = this.callback;
		if (callback != null) {
			callback.invoke();
		}
		return Unit.INSTANCE;
	}

	public RecallMessageContinuation(IMViewModel sender, Conversation.Chat chat, long messageId,
		Conversation.ChatMessage message, Function0 callback, Continuation completion) {
		super(1, completion);
		this.sender = sender;
		this.chat = chat;
		this.messageId = messageId;
		this.message = message;
		this.callback = callback;
	}
}
