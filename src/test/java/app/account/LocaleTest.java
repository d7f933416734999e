/*
 * Checks that a language code saved in the app context is what resolveLocale returns and what the
 * next activity built uses as its primary resource locale.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.locale.LocaleAppCompatActivity;
import app.locale.LocaleUtilsKt;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class LocaleTest {
    @Test
    public void theChosenLanguageIsAppliedToTheNextScreen() {
        Context app = AccountTests.app();
        LocaleUtilsKt.saveLanguage(app, "hi");

        ActivityController<LocaleAppCompatActivity> controller = Robolectric.buildActivity(LocaleAppCompatActivity.class);
        // The theme is set before setup, which runs onCreate, because an AppCompat activity needs
        // an AppCompat theme when it is created.
        controller.get().setTheme(R.style.AppTheme);
        LocaleAppCompatActivity screen = controller.setup().get();

        assertEquals("hi", LocaleUtilsKt.resolveLocale(app).getLanguage());
        // Index 0 of the configuration's locale list is the primary locale that the screen's
        // strings resolve against.
        assertEquals("hi", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
