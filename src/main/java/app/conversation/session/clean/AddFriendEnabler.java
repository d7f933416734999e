/*
 * Observes a Boolean stream and mirrors it onto the add-friend button: a true value disables the
 * button and false enables it.
 */
package app.conversation.session.clean;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.res.drawable.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class AddFriendEnabler<T> implements Observer<T> {
    public final BaseSessionFragment host;

    public AddFriendEnabler(BaseSessionFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(T t) {
        // Each emitted value is cast and unboxed as a Boolean, so the observed source must emit
        // non-null Booleans.
        boolean disabled = ((Boolean) t).booleanValue();
        TextView textView = (TextView) this.host.findCachedViewById(ViewIds.addFriend);
        Intrinsics.checkNotNullExpressionValue(textView, "addFriend");
        textView.setEnabled(!disabled);
    }
}
