package app.home.ui;

import android.app.Application;
import android.content.Context;

import com.cysatix.live.R;
import com.cysatix.live.init.ui.home.MainActivity;

import app.push.FmsReportJob;
import app.greeting.TownViewModel;
import app.location.LocationHelper;
import app.login.LoginManager;

public final class LocationPermissionHandler extends j0.t.c.j implements j0.t.b.p {
    public final MainActivity activity;

    public LocationPermissionHandler(MainActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object I(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Context context = (Context) obj2;
        if (context == null) {
            j0.t.c.i.g("context");
            throw null;
        }
        MainActivity mainActivity = this.activity;
        if (LoginManager.instance == null) {
            LoginManager.instance = new LoginManager(context, null);
        }
        LoginManager loginManager = LoginManager.instance;
        if (loginManager != null) {
            MainActivity.handleLoginChange(mainActivity, booleanValue, loginManager.getUid());
            if (booleanValue) {
                e.k.a.e.w.u.j2(e.k.a.e.w.u.c(z.a.r0.b_4.plus(e.k.a.e.w.u.g(null, 1, null))), null, null, new FmsReportJob(null), 3, null);
                TownViewModel townViewModel = (TownViewModel) this.activity.friendViewModel.getValue();
                if (townViewModel.latitude.length() != 0 && townViewModel.longitude.length() != 0) {
                    townViewModel.onRefresh();
                } else {
                    LocationHelper locationHelper = LocationHelper.INSTANCE;
                    Application application = e0.x.a.u();
                    j0.t.c.i.b(application, "Utils.getApp()");
                    String string = e0.x.a.u().getString(R.string.permission_location_match);
                    j0.t.c.i.b(string, "Utils.getApp().getString\u2026ermission_location_match)");
                    LocationHelper.locate$default(locationHelper, application, string, false, false, null, new LocationUpdater(townViewModel), 20);
                }
            }
            return j0.n.a;
        }
        j0.t.c.i.h("instance");
        throw null;
    }
}
