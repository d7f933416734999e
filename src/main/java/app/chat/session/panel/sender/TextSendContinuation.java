package app.chat.session.panel.sender;

import e.k.a.e.w.u;

import app.im.rpc.model.RpcResult;

import j0.n;
import j0.q.d;
import j0.q.k.a.e_2;
import j0.q.k.a.h_2;
import j0.t.b.l;
import j0.t.b.p;
import j0.t.c.i;

/**
 * Suspend lambda of sendTextMessage; passes the received result to the optional callback.
 */
@e_2(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendTextMessage$1", f="MessageSender.kt", l={},
	m="invokeSuspend")
public final class TextSendContinuation extends h_2 implements p {
	public RpcResult message;
	public final l block;

	// Going through b binds p1 as the message on a fresh instance. The body then runs inline on
	// that instance.
	@Override
	public final Object I(Object p1, Object p2)
	{
		TextSendContinuation continuation = (TextSendContinuation)(Object)this.b(p1, (d) p2);
		u.B3(n.a);

		RpcResult receiver = continuation.message;
		l callback = continuation.block;
		if (callback != null) {
			// A null result is passed to the callback unchanged, so the callback must accept null.
			callback.P(receiver);
		}
		return n.a;
	}

	// The completion must be non-null. A new instance keeps each result separate.
	@Override
	public final d<n> b(Object p1, d<?> p2) {
		if (p2 == null) {
			i.g("completion");
			throw null;
		}
		TextSendContinuation continuation = new TextSendContinuation(this.block, p2);
		continuation.message = (RpcResult) p1;
		return (d<n>) (d) continuation;
	}

	@Override
	public final Object g(Object g1) {
		u.B3(g1);

		RpcResult receiver = this.message;
		l callback = this.block;
		if (callback != null) {
			callback.P(receiver);
		}
		return n.a;
	}

	public TextSendContinuation(l block, d completion) {
		super(2, completion);
		this.block = block;
	}
}
