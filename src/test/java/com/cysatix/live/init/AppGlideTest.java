package com.cysatix.live.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;

/** Glide, at its first use in the running app, is set up by the app's module (AppGlide). */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppGlideTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void glideSizesItsCachesAsTheAppsModuleSays() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A small device, so that the size multiplier decides the pool size.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(4);
        Glide.tearDown();
        AccountTests.registered(false);

        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            long[] pool = new long[1];
            scenario.onActivity(activity -> pool[0] = Glide.get(activity).getBitmapPool().getMaxSize());

            long appModule = new MemorySizeCalculator.Builder(app).setMemoryCacheScreens(2).setMaxSizeMultiplier(0.25F).build().getBitmapPoolSize();
            long glideDefault = new MemorySizeCalculator.Builder(app).build().getBitmapPoolSize();
            assertNotEquals(glideDefault, appModule);
            assertEquals(appModule, pool[0]);
        }
    }
}
