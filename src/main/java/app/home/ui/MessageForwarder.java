/*
 * Forwards each UserEvent it is called with to onEvent of the user view model that
 * MainActivity.getUserViewModelOf returns for the held activity. Any other argument type throws
 * ClassCastException.
 */
package app.home.ui;

import com.cysatix.live.init.ui.home.MainActivity;

import conversation.event.UserEvent;

public final class MessageForwarder extends j0.t.c.j implements j0.t.b.l {
    public final MainActivity activity;

    public MessageForwarder(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object P(Object obj) {
        UserEvent event = (UserEvent) obj;
        MainActivity.getUserViewModelOf(activity).onEvent(event);
        return j0.n.a;
    }
}
