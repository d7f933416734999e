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
        this.viewModel.setLatitude(String.valueOf(location != null ? Double.valueOf(location.getLatitude()) : null));
        this.viewModel.setLongitude(String.valueOf(location != null ? Double.valueOf(location.getLongitude()) : null));
        this.viewModel.onRefresh();
        return Unit.INSTANCE;
    }
}
