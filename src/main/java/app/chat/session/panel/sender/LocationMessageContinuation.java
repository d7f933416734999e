package app.chat.session.panel.sender;

import e.k.a.e.w.u;

import app.im.rpc.model.RpcResult;

import j0.n;
import j0.q.d;
import j0.q.k.a.e_2;
import j0.q.k.a.h_2;
import j0.t.b.p;
import j0.t.c.i;

/**
 * This handles the result of a location send by passing it to u.P3. It never touches the outer
 * callback.
 */
@e_2(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendLocationMessage$1$1",
	f="MessageSender.kt", l={}, m="invokeSuspend")
public final class LocationMessageContinuation extends h_2 implements p {
	public RpcResult message;

	// This takes p1 as the result directly, without creating an instance or setting message.
	@Override
	public final Object I(Object p1, Object p2) {
		d completion = (d) p2;
		if (completion == null) {
			i.g("completion");
			throw null;
		}
		completion.getContext();
		RpcResult receiver = (RpcResult) p1;
		u.B3(n.a);
		u.P3(receiver, false, 1);
		return n.a;
	}

	@Override
	public final Object g(Object g1) {
		u.B3(g1);
		u.P3(this.message, false, 1);
		return n.a;
	}

	public LocationMessageContinuation(d completion) {
		super(2, completion);
	}

	// A new instance per call keeps each result in its own message field.
	@Override
	public final d<n> b(Object p1, d<?> p2) {
		LocationMessageContinuation continuation = new LocationMessageContinuation(p2);
		continuation.message = (RpcResult) p1;
		return (d<n>) (d) continuation;
	}
}
