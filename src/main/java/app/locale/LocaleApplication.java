/*
 * Application that attaches a context wrapped for the saved language, as LocaleAppCompatActivity
 * does, and reapplies it after each configuration change.
 */
package app.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class LocaleApplication extends Application {
    public LocaleApplication() {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if (newBase != null) {
            newBase = LocaleUtilsKt.wrapContext(newBase);
        }

        super.attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context baseContext = this.getBaseContext();
        // Only the side effects count: when locales differ, the language is saved and this base
        // context's resources get the new configuration.
        LocaleUtilsKt.wrapContext(baseContext);
    }
}
