/*
 * Forwards each received UserProps to the profileInfo LiveData of the activity's user view model
 * with postValue, which LiveData accepts from any thread. A null value is skipped, so observers
 * keep the last posted profile.
 */
package app.home.ui;

import app.api.user.UserProps;
import app.history.model.UserViewModel;

import com.cysatix.live.init.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageObserver extends Lambda<Unit> implements Function1<UserProps, Unit> {
    public final MainActivity activity;

    public MessageObserver(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Unit invoke(UserProps obj) {
        UserProps userProps = (UserProps) obj;
        UserViewModel userViewModelOf = MainActivity.getUserViewModelOf(this.activity);
        if (userViewModelOf != null) {
            if (userProps != null) {
                userViewModelOf.getProfileInfo().postValue(userProps);
            }
            return Unit.INSTANCE;
        }
        throw null;
    }
}
