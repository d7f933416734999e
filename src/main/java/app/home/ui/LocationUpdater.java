package app.home.ui;

import android.location.Location;

import app.greeting.TownViewModel;

public final class LocationUpdater extends j0.t.c.j implements j0.t.b.l {
    public final TownViewModel viewModel;

    public LocationUpdater(TownViewModel townViewModel) {
        super(1);
        viewModel = townViewModel;
    }

    @Override
    public Object P(Object obj) {
        Location location = (Location) obj;
        this.viewModel.latitude = String.valueOf(location != null ? Double.valueOf(location.getLatitude()) : null);
        this.viewModel.longitude = String.valueOf(location != null ? Double.valueOf(location.getLongitude()) : null);
        this.viewModel.onRefresh();
        return j0.n.a;
    }
}
