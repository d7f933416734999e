package app.chat.session.panel.sender;

import e.k.a.e.w.u;

import app.im.chat.IMViewModel;

import j0.n;
import j0.q.d;
import j0.q.k.a.e_2;
import j0.q.k.a.h_2;
import j0.t.b.a;
import j0.t.b.l;
import j0.t.c.i;

import pb.Conversation;

/**
 * Marks the message as revoked, hands it to the sender and invokes the optional callback.
 */
@e_2(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendRecallMessage$1", f="MessageSender.kt", l={},
	m="invokeSuspend")
public final class RecallMessageContinuation extends h_2 implements l {
	public final IMViewModel sender;
	public final Conversation.Chat chat;
	public final long messageId;
	public final Conversation.ChatMessage message;
	public final a callback;

	// This copies the fields into locals and runs the body inline. It must stay in step with g.
	@Override
	public final Object P(Object p1)
	{
		d completion = (d) p1;
		if (completion == null) {
			i.g("completion");
			throw null;
		}
		IMViewModel receiver = this.sender;
		Conversation.Chat chat = this.chat;
		long messageId = this.messageId;
		Conversation.ChatMessage recall = this.message;
		a callback = this.callback;
		completion.getContext();
		u.B3(n.a);
		// The chat must be non-null. Its id is read before the message check.
		long chatId = chat.getChatId();
		// A null message throws here, so neither onNewMessage nor the callback runs.
		if (recall == null) {
			i.g("$this$recall");
			throw null;
		}
		// The stored message is never changed. The revoked flag is set on a rebuilt copy.
		Conversation.ChatMessage.Builder builder = (Conversation.ChatMessage.Builder) recall.toBuilder();
		builder.setIsRevoke(true);
		Conversation.ChatMessage b1 = builder.build();
		i.b(b1, "toBuilder().apply {\n    \u2026Revoke = true\n  }.build()");
		// The callback runs only after onNewMessage returns. An exception there skips it.
		receiver.onNewMessage(chatId, messageId, b1);
		if (callback != null) {
			callback.invoke();
		}
		return n.a;
	}

	// This does the same work as P, reading from the fields directly.
	@Override
	public final Object g(Object g1) {
		u.B3(g1);
		IMViewModel receiver = this.sender;
		long chatId = chat.getChatId();
		long messageId = this.messageId;
		Conversation.ChatMessage recall = this.message;
		if (recall == null) {
			i.g("$this$recall");
			throw null;
		}
		Conversation.ChatMessage.Builder builder = (Conversation.ChatMessage.Builder) recall.toBuilder();
		builder.setIsRevoke(true);
		Conversation.ChatMessage b1 = builder.build();
		i.b(b1, "toBuilder().apply {\n    \u2026Revoke = true\n  }.build()");
		receiver.onNewMessage(chatId, messageId, b1);
		a callback = this.callback;
		if (callback != null) {
			callback.invoke();
		}
		return n.a;
	}

	public RecallMessageContinuation(IMViewModel sender, Conversation.Chat chat, long messageId,
		Conversation.ChatMessage message, a callback, d completion) {
		super(1, completion);
		this.sender = sender;
		this.chat = chat;
		this.messageId = messageId;
		this.message = message;
		this.callback = callback;
	}
}
