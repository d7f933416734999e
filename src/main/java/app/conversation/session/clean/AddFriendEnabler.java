package app.conversation.session.clean;

import android.widget.TextView;

import app.res.drawable.ViewIds;

/**
 * Toggles the addFriend view: a true value disables it, and false enables it.
 */
public final class AddFriendEnabler<T> implements e0.q.s<T> {
    public final BaseSessionFragment host;

    public AddFriendEnabler(BaseSessionFragment host) {
        this.host = host;
    }

    @Override
    public final void a(T t) {
        // The observed value must be a Boolean. Anything else throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        boolean disabled = ((Boolean) t).booleanValue();
        TextView textView = (TextView) this.host.findCachedView(ViewIds.addFriend);
        j0.t.c.i.b(textView, "addFriend");
        textView.setEnabled(!disabled);
    }
}
