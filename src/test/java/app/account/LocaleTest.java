package app.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.locale.LocaleUtilsKt;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class LocaleTest {
    @Test
    public void theChosenLanguageIsAppliedToTheContext() {
        Context app = AccountTests.app();
        LocaleUtilsKt.saveLanguage(app, "hi");

        Context context = LocaleUtilsKt.wrapContext(app);

        assertEquals("hi", LocaleUtilsKt.resolveLocale(app).getLanguage());
        assertEquals("hi", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
