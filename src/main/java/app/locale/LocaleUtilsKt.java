/*
 * Picks the app locale from a language code stored in the "language" preferences under
 * CHOOSE_LANGUAGE and applies it to a Context. wrapContext, called by the locale-aware activity
 * and application, compares the wanted locale with the context's current one. Only when they
 * differ does it save the language and return a context built from a copied configuration.
 */
package app.locale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleUtilsKt {
    /**
     * Unlike wrapContext, a missing saved language gives the configuration's first locale here,
     * not English.
     */
    public static final Locale resolveLocale(Context c) {
        Locale locale = null;
        String savedLanguage = getSavedLanguage(c);
        if (savedLanguage != null) {
            locale = new Locale(savedLanguage);
        }

        if (locale == null) {
            Configuration config = c.getResources().getConfiguration();
            locale = getConfigLocale(config);
        }

        return locale;
    }

    public static final Locale getConfigLocale(Configuration config) {
        // Configuration.getLocales() is only available from API 24
        if (Build.VERSION.SDK_INT >= 24) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    public static final String getSavedLanguage(Context c) {
        return c.getSharedPreferences("language", 0).getString("CHOOSE_LANGUAGE", null);
    }

    public static final Context wrapContext(Context c) {
        String savedLanguage = getSavedLanguage(c);
        Locale myLocale = new Locale(savedLanguage == null ? "en" : savedLanguage);

        Configuration currentConfig = c.getResources().getConfiguration();
        Locale locale = getConfigLocale(currentConfig);
        // Compares full toString forms, so region counts: a saved "fr" gives "fr" while a
        // French-France configuration gives "fr_FR", and the context is wrapped again rather than
        // returned as is.
        if (myLocale.toString().equals(locale.toString())) {
            return c;
        } else {
            String language = myLocale.getLanguage();
            // Writes the language back even when it came from the "en" default, so after the first
            // mismatch the preference is no longer empty.
            saveLanguage(c, language);
            return createLocalizedContext(c, myLocale);
        }
    }

    @SuppressLint("ApplySharedPref")
    public static final void saveLanguage(Context c, String language) {
        // commit writes synchronously, so the value is stored before the new context is built;
        // mode 0 is the private mode.
        c.getSharedPreferences("language", 0).edit().putString("CHOOSE_LANGUAGE", language).commit();
    }

    @SuppressLint("ObsoleteSdkInt")
    public static final Context createLocalizedContext(Context c, Locale locale) {
        Resources res = c.getResources();
        Configuration config = res.getConfiguration();
        // Copying leaves the live configuration unchanged until updateConfiguration below applies
        // the new one.
        Configuration newConfig = new Configuration(config);
        newConfig.setLocale(locale);

        Context localizedContext = c.createConfigurationContext(newConfig);
        // Also apply the locale to the given context's own resources
        res.updateConfiguration(newConfig, res.getDisplayMetrics());

        return localizedContext;
    }
}
