package lib.core.common.runtime.host;

import app.core.main.support.AppDelegate;

/** Holds the application's delegate, set when the Application is constructed. */
public final class AppDelegateHolder {
    public static AppDelegate delegate;
}
