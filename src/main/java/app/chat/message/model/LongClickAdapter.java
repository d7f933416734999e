/*
 * Adapts a function object to View.OnLongClickListener: onLongClick passes the view to the
 * handler's P method and returns its result, cast to Boolean.
 */
package app.chat.message.model;

import android.view.View;

public final class LongClickAdapter implements View.OnLongClickListener {
    public final j0.t.b.l clickHandler;

    public LongClickAdapter(j0.t.b.l clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final boolean onLongClick(View view) {
        return (Boolean) this.clickHandler.P(view);
    }
}
