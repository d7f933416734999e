/*
 * Requests the device location; when the location arrives, it stores the coordinates in the nearby
 * view model and starts a nearby data load. run passes LocationHelper a string resource and a
 * LocationCallback. The callback first checks that the fragment is still added and resumed, so a
 * result that arrives after the screen is left is dropped. The coordinates are written before the
 * load coroutine is launched in the view model's scope.
 */
package app.nearby;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.ViewModelKt;

import app.location.LocationHelper;

import com.cysatix.live.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/* compiled from: NewNearbyFragment.kt */
public final class TryStartWithLocationAction {
    /**
     * The fragment whose state gates the callback and whose view model receives the location.
     */
    public final NearbyFragment fragment;

    /* compiled from: NewNearbyFragment.kt */
    public final class LocationCallback extends Lambda<Unit> implements Function1<Location, Unit> {
        public LocationCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Location location) {
            onLocation(location);
            return Unit.INSTANCE;
        }

        public final void onLocation(Location location) {
            // Both checks must pass; a detached or paused fragment gets nothing written and no
            // load launched.
            if (TryStartWithLocationAction.this.fragment.isAdded() && TryStartWithLocationAction.this.fragment.isResumed()) {
                NearbyDataViewModel nearbyDataViewModel = (NearbyDataViewModel) TryStartWithLocationAction.this.fragment.getNearbyModel();
                // A null location still starts the load, with empty coordinates.
                String valueOf = location != null ? String.valueOf(location.getLongitude()) : "";
                String valueOf2 = location != null ? String.valueOf(location.getLatitude()) : "";
                // Longitude goes to setUserSid and latitude to setLocation, both as strings.
                nearbyDataViewModel.setUserSid(valueOf);
                nearbyDataViewModel.setLocation(valueOf2);
                NearbyDataViewModel nearbyDataViewModel2 = (NearbyDataViewModel) TryStartWithLocationAction.this.fragment.getNearbyModel();
                if (nearbyDataViewModel2 != null) {
                    // The load is launched in the view model's own scope, so it is tied to the
                    // view model rather than to this callback; a null model throws
                    // NullPointerException instead.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(nearbyDataViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NearbyDataLoadCoroutine(nearbyDataViewModel2));
                } else {
                    throw null;
                }
            }
        }
    }

    public final void run(Context context) {
        String string = context.getString(R.string.permission_location_match);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_location_match)");
        // The located position reaches the fragment only through LocationCallback. This body
        // returns once locate returns.
        LocationHelper.locate(context, string, true, false, new LocationCallback());
    }

    public TryStartWithLocationAction(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }
}
