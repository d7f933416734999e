package app.home.ui;

import app.api.user.UserProps;
import app.history.model.UserViewModel;

import com.cysatix.live.init.ui.home.MainActivity;

/**
 * Pushes non-null user props into the profile info of the activity's user view model.
 */
public final class MessageObserver extends j0.t.c.j implements j0.t.b.l {
    public final MainActivity activity;

    public MessageObserver(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object P(Object obj) {
        UserProps userProps = (UserProps) obj;
        UserViewModel userViewModelOf = MainActivity.getUserViewModelOf(this.activity);
        // A missing view model ends in throw null. Null props are ignored without error.
        if (userViewModelOf != null) {
            if (userProps != null) {
                userViewModelOf.profileInfo.i(userProps);
            }
            return j0.n.a;
        }
        throw null;
    }
}
