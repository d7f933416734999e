/*
 * Handles a location lookup Result: on success it sends the coordinates through the session view
 * model, and on failure it picks a message, a fixed timeout string for LocationTimeoutError or
 * otherwise the error's own text. The success path launches a SendLocationCoroutine with a
 * RefreshConversationAction callback that refreshes the fragment's message view.
 */
package app.conversation.session.clean;

import android.content.Context;
import android.location.Location;

import app.core.errors.LocationTimeoutError;
import app.parcel.ParcelableString;
import app.parcel.Result;
import app.res.drawable.StringIds;
import z.a.e1;

public final class LocationResultHandler extends j0.t.c.j implements j0.t.b.l {
    public final BaseSessionFragment fragment;
    public final Context context;

    public LocationResultHandler(BaseSessionFragment baseSessionFragment, Context context) {
        super(1);
        this.fragment = baseSessionFragment;
        this.context = context;
    }

    @Override
    public Object P(Object obj) {
        Result $receiver = (Result) obj;
        // A null result ends the call with an exception.
        if ($receiver == null) {
            j0.t.c.i.g("$receiver");
            throw null;
        }
        // Success and Failure are checked independently; a Result of neither kind does nothing.
        if ($receiver instanceof Result.Success) {
            Location location = (Location) ((Result.Success) $receiver).value;
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            SessionModel model = this.fragment.getSessionViewModel();
            Context ctx = this.context;
            RefreshConversationAction callback = new RefreshConversationAction(this);
            // The model and context are checked only after the coordinates are read, so a null
            // model fails here before anything is launched.
            if (model == null) {
                throw null;
            }
            if (ctx == null) {
                j0.t.c.i.g("context");
                throw null;
            }
            e.k.a.e.w.u.j2(e1.a, z.a.r0.a(), null, new SendLocationCoroutine(model, ctx, latitude, longitude, callback, null), 2, null);
        }
        if ($receiver instanceof Result.Failure) {
            ParcelableString error = ((Result.Failure) $receiver).error;
            // A timeout uses a fixed string resource id; any other error passes its own value text
            // instead.
            if (error instanceof LocationTimeoutError) {
                e.k.a.e.w.u.N3(StringIds.get_location_timeout, false, 2);
            } else {
                e.k.a.e.w.u.O3(error.value, false, 2);
            }
        }
        return j0.n.a;
    }
}
