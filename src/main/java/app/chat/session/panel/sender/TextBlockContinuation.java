package app.chat.session.panel.sender;

import e.k.a.e.w.u;

import j0.n;
import j0.q.d;
import j0.q.k.a.e_2;
import j0.q.k.a.h_2;
import j0.t.b.l;
import j0.t.c.i;

/**
 * This has no result to pass, so block always receives null and must accept it.
 */
@e_2(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendTextMessage$2", f="MessageSender.kt",
	l={}, m="invokeSuspend")
public final class TextBlockContinuation extends h_2 implements l {
	public final l block;

	// This runs the body inline without creating an instance.
	@Override
	public final Object P(Object p1)
	{
		d completion = (d) p1;
		if (completion == null) {
			i.g("completion");
			throw null;
		}
		l block = this.block;
		completion.getContext();
		u.B3(n.a);
		if (block != null) {
			block.P(null);
		}
		return n.a;
	}

	@Override
	public final Object g(Object g1) {
		u.B3(g1);
		l block = this.block;
		if (block != null) {
			block.P(null);
		}
		return n.a;
	}

	public TextBlockContinuation(l block, d completion) {
		super(1, completion);
		this.block = block;
	}
}
