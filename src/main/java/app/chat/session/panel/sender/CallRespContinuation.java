package app.chat.session.panel.sender;

import e.k.a.e.w.u;

import j0.n;
import j0.q.d;
import j0.q.k.a.e_2;
import j0.q.k.a.h_2;
import j0.t.b.a;
import j0.t.b.l;
import j0.t.c.i;

/**
 * Suspend lambda of sendCallRespMessage; invokes the optional callback.
 */
@e_2(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendCallRespMessage$1", f="MessageSender.kt", l={}, m="invokeSuspend")
public final class CallRespContinuation extends h_2 implements l {
	// This may be null. A null callback makes both entry points do nothing.
	public final a callback;

	// This runs the body inline on the given completion and creates no new instance. It must do
	// the same work as g.
	@Override
	public final Object P(Object p1)
	{
		d completion = (d) p1;
		if (completion == null) {
			i.g("completion");
			throw null;
		}
		a callback = this.callback;
		completion.getContext();
		u.B3(n.a);
		if (callback != null) {
			callback.invoke();
		}
		return n.a;
	}

	@Override
	public final Object g(Object g1) {
		u.B3(g1);
		a callback = this.callback;
		if (callback != null) {
			callback.invoke();
		}
		return n.a;
	}

	public CallRespContinuation(a callback, d completion) {
		super(1, completion);
		this.callback = callback;
	}
}
