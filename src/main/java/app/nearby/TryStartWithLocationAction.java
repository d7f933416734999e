package app.nearby;

import android.content.Context;
import android.location.Location;

import app.location.LocationHelper;

import com.cysatix.live.R;

import e.k.a.e.w.u;

import j0.n;
import j0.q.d;
import j0.q.k.a.h_2;
import j0.t.b.l;
import j0.t.b.p;
import j0.t.c.i;
import j0.t.c.j;

/* compiled from: NewNearbyFragment.kt */
@j0.q.k.a.e_2(c = "com.cysatix.live.init.nearby.NewNearbyFragment$tryStartWithLocation$1", f = "NewNearbyFragment.kt", l = {}, m = "invokeSuspend")
public final class TryStartWithLocationAction extends h_2 implements p {
    public Context context;
    public final NearbyFragment fragment;

    /* compiled from: NewNearbyFragment.kt */
    public final class LocationCallback extends j implements l {
        public LocationCallback() {
            super(1);
        }

        @Override // j0.t.b.l
        public Object P(Object location) {
            onLocation((Location) location);
            return n.a;
        }

        public final void onLocation(Location location) {
            // The location is used only when both fragment checks pass. A callback that arrives
            // after they fail is dropped and no load starts.
            if (TryStartWithLocationAction.this.fragment.T() && TryStartWithLocationAction.this.fragment.W()) {
                NearbyDataViewModel nearbyDataViewModel = (NearbyDataViewModel) TryStartWithLocationAction.this.fragment.nearbyModel.getValue();
                // A null location still starts the load. String.valueOf on a null object gives
                // "null", so both fields hold that string.
                String valueOf = String.valueOf(location != null ? Double.valueOf(location.getLongitude()) : null);
                String valueOf2 = String.valueOf(location != null ? Double.valueOf(location.getLatitude()) : null);
                // Both fields are assigned before the load coroutine is launched below.
                nearbyDataViewModel.userSid = valueOf;
                nearbyDataViewModel.location = valueOf2;
                NearbyDataViewModel nearbyDataViewModel2 = (NearbyDataViewModel) TryStartWithLocationAction.this.fragment.nearbyModel.getValue();
                if (nearbyDataViewModel2 != null) {
                    u.j2(d0.a.a.a.a.T(nearbyDataViewModel2), null, null, new NearbyDataLoadCoroutine(nearbyDataViewModel2, null), 3, null);
                } else {
                    throw null;
                }
            }
        }
    }

    @Override
    public final d<n> b(Object obj, d<?> dVar) {
        if (dVar != null) {
            // Each call builds a fresh instance that holds the given context, so separate
            // invocations share no state.
            TryStartWithLocationAction tryStartWithLocationAction = new TryStartWithLocationAction(this.fragment, dVar);
            tryStartWithLocationAction.context = (Context) obj;
            return (d<n>) (d) tryStartWithLocationAction;
        }
        i.g("completion");
        throw null;
    }

    @Override // j0.t.b.p
    public final Object I(Object context, Object dVar) {
        // Builds a fresh instance for this context and runs its body at once with a Unit result.
        return ((TryStartWithLocationAction) (Object) b(context, (d) dVar)).g(n.a);
    }

    @Override
    public final Object g(Object obj) {
        u.B3(obj);
        Context context = this.context;
        LocationHelper locationHelper = LocationHelper.INSTANCE;
        String string = context.getString(R.string.permission_location_match);
        i.b(string, "getString(R.string.permission_location_match)");
        // The located position reaches the fragment only through LocationCallback. This body
        // returns Unit once locate returns.
        LocationHelper.locate(locationHelper, context, string, true, false, null, new LocationCallback(), 24);
        return n.a;
    }

    public TryStartWithLocationAction(NearbyFragment nearbyFragment, d dVar) {
        super(2, dVar);
        this.fragment = nearbyFragment;
    }
}
