package app.chat.message.model;

import android.view.View;

public final class LongClickAdapter implements View.OnLongClickListener {
    public final kotlin.jvm.functions.Function1 clickHandler;

    public LongClickAdapter(kotlin.jvm.functions.Function1 clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler must return a Boolean; null or another type throws here.
        return (Boolean) this.clickHandler.invoke(view);
    }
}
