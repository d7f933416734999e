/*
 * Wraps callback as a View.OnLongClickListener. onLongClick passes the view to callback.P, hands
 * the result to j0.t.c.i.b, then casts it to Boolean and returns it.
 */
package app.chat.message.model;

import android.view.View;

public final class ViewLongClickDelegate implements View.OnLongClickListener {
	public final j0.t.b.l callback;

	public ViewLongClickDelegate(j0.t.b.l lVar) {
		this.callback = lVar;
	}

	@Override // android.view.View.OnLongClickListener
	public final boolean onLongClick(View view) {
		Object result = this.callback.P(view);
        j0.t.c.i.b(result, "invoke(...)");
        return ((Boolean) result).booleanValue();
	}
}
