/*
 * Base activity that attaches a context wrapped for the language saved through LocaleUtilsKt, with
 * English when none is saved.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

public class LocaleAppCompatActivity extends AppCompatActivity {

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
        // The returned context is dropped; the call matters for its side effects: when locales
        // differ, the language is saved and the base context's resources take the new
        // configuration.
        LocaleUtilsKt.wrapContext(baseContext);
    }
}
