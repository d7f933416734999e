/*
 * Application class whose constructor sets up startup work. It installs an AppDelegate in the
 * shared holder and makes sure an AppIdentity exists in appComponent. It then queues five init
 * tasks on the BaseInitializer singleton, ending with the API host task that carries the login and
 * warm-up coroutines.
 */
package com.cysatix.live.init;

import app.core.main.BuildConfig;
import app.core.main.support.AppDelegate;
import app.core.main.support.AppIdentity;
import app.util.CoroutineUtils;

import lib.core.common.runtime.host.AppDelegateHolder;
import app.analytics.FirebaseTracker;
import app.analytics.Identity;
import app.base.BaseApplication;
import app.crash.AnalyticsInitTask;
import app.crash.ApiHostInitTask;
import app.crash.BuglyInitTask;
import app.crash.LabelledEvent;
import app.crash.MmkvInitTask;
import app.media.repository.BaseInitializer;

public final class IMApp extends BaseApplication {
    public IMApp() {
        BaseInitializer baseInitializer = BaseInitializer.INSTANCE;
        AppDelegateHolder.delegate = new AppDelegate(this);
        // appComponent is created on demand and stored, so the crash and analytics tasks below
        // receive the same identity object.
        Identity identity = this.appComponent;
        if (identity == null) {
            identity = new AppIdentity(this);
            this.appComponent = identity;
        }
        baseInitializer.addTask(new BuglyInitTask("YOUR_APP_ID", identity));
        baseInitializer.addTask(new MmkvInitTask());
        Identity analyticsIdentity = this.appComponent;
        if (analyticsIdentity == null) {
            analyticsIdentity = new AppIdentity(this);
            this.appComponent = analyticsIdentity;
        }
        baseInitializer.addTask(new AnalyticsInitTask(analyticsIdentity, CoroutineUtils.singletonList(FirebaseTracker.instance)));
        baseInitializer.addTask(new LabelledEvent("com.cysatix.live.provider"));
        // IMAppInitCoroutine receives this app so it can build LoginManager, while the warm-up
        // coroutine needs no state.
        String[] bootHosts = BuildConfig.bootHosts;
        baseInitializer.addTask(new ApiHostInitTask(bootHosts, false, new IMAppInitCoroutine(null, this), new IMAppWarmupCoroutine(null)));
    }
}
