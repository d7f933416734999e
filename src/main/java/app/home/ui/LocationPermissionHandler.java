/*
 * Handles a boolean flag together with a Context. It creates the LoginManager singleton if needed,
 * then passes the flag and current uid to MainActivity.handleLoginChange. When the flag is true,
 * it also runs ConfigManager.initOnLogin and starts FmsReportJob on an IO coroutine scope. It then
 * refreshes the activity's TownViewModel, directly if coordinates are already stored or else after
 * a location lookup that reports to LocationUpdater.
 */
package app.home.ui;

import android.app.Application;
import android.content.Context;

import com.cysatix.live.R;
import com.cysatix.live.init.ui.home.MainActivity;

import app.push.FmsReportJob;
import app.config.ConfigManager;
import app.greeting.TownViewModel;
import app.location.LocationHelper;
import app.login.LoginManager;
import com.blankj.utilcode.util.Utils;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class LocationPermissionHandler extends Lambda<Unit> implements Function2<Boolean, Context, Unit> {
    public final MainActivity activity;

    public LocationPermissionHandler(MainActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean obj, Context obj2) {
        // A null flag would throw during unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Context context = (Context) obj2;
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        MainActivity mainActivity = this.activity;
        // The singleton is created with this context only when none exists yet.
        if (LoginManager.instance == null) {
            LoginManager.instance = new LoginManager(context, null);
        }
        LoginManager loginManager = LoginManager.instance;
        if (loginManager != null) {
            MainActivity.handleLoginChange(mainActivity, booleanValue, loginManager.getUid());
            if (booleanValue) {
                ConfigManager.initOnLogin();
                // The new scope has its own Job and is not tied to the activity lifecycle, so the
                // report job is not cancelled when the activity finishes.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FmsReportJob());
                TownViewModel townViewModel = (TownViewModel) this.activity.friendViewModel.getValue();
                // Both coordinates must be non-empty to refresh at once. An empty value, such as
                // the one LocationUpdater stores when no location is found, triggers a new lookup
                // instead.
                if (townViewModel.getLatitude().length() != 0 && townViewModel.getLongitude().length() != 0) {
                    townViewModel.onRefresh();
                } else {
                    LocationHelper locationHelper = LocationHelper.INSTANCE;
                    Application application = Utils.getApp();
                    Intrinsics.checkNotNullExpressionValue(application, "Utils.getApp()");
                    String string = Utils.getApp().getString(R.string.permission_location_match);
                    Intrinsics.checkNotNullExpressionValue(string, "Utils.getApp().getString\u2026ermission_location_match)");
                    // The two false flags go to locate unchanged. The result reaches
                    // LocationUpdater, which stores the coordinates and refreshes the model.
                    LocationHelper.locate(application, string, false, false, new LocationUpdater(townViewModel));
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
