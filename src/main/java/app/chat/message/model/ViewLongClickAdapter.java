/*
 * Bridges a Kotlin Function1 to Android's long-click listener. onLongClick passes the view to
 * invoke, Kotlin's null check rejects a null result, and the unboxed Boolean is returned as the
 * consumed flag.
 */
package app.chat.message.model;

import android.view.View;

public final class ViewLongClickAdapter implements View.OnLongClickListener {
	public final kotlin.jvm.functions.Function1 callback;

	public ViewLongClickAdapter(kotlin.jvm.functions.Function1 lVar) {
		this.callback = lVar;
	}

	@Override // android.view.View.OnLongClickListener
	public final boolean onLongClick(View view) {
		Object result = this.callback.invoke(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
        return ((Boolean) result).booleanValue();
	}
}
