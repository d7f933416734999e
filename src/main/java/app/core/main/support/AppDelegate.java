package app.core.main.support;

import android.app.Application;

/** The running application, reachable before any Context is attached. */
public final class AppDelegate {
    public final Application application;

    public AppDelegate(Application application) {
        this.application = application;
    }
}
