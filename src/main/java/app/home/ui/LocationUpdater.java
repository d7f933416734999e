/*
 * Callback for a location lookup: writes the latitude and longitude into TownViewModel as strings,
 * then refreshes it. A null location stores empty strings, so LocationPermissionHandler requests a
 * location again the next time it runs.
 */
package app.home.ui;

import android.location.Location;

import app.greeting.TownViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdater extends Lambda<Unit> implements Function1<Location, Unit> {
    public final TownViewModel viewModel;

    public LocationUpdater(TownViewModel townViewModel) {
        super(1);
        viewModel = townViewModel;
    }

    @Override
    public Unit invoke(Location obj) {
        Location location = (Location) obj;
        this.viewModel.setLatitude(location != null ? String.valueOf(location.getLatitude()) : "");
        this.viewModel.setLongitude(location != null ? String.valueOf(location.getLongitude()) : "");
        this.viewModel.onRefresh();
        return Unit.INSTANCE;
    }
}
