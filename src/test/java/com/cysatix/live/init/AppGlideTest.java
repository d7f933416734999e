/*
 * Checks that Glide, first built inside the launched app, sizes its bitmap pool the way the app's
 * module configures it, and loads an uploaded avatar into the City list. The test shrinks the
 * device's memory class, tears Glide down, registers an account, uploads a PNG through the app's
 * upload call and gives its URL to a nearby stub user. It then compares the live pool size with a
 * calculator built with the module's settings, and waits until the first list row's image holds a
 * bitmap.
 */
package com.cysatix.live.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.api.user.UploadResp;
import app.greeting.CityListFragment;
import app.greeting.DiscoveryTests;
import app.im.sdk.result.Either;
import app.resources.ResourceIds;
import app.util.UploadsKt;
import stubserver.Store;

/** Glide, at its first use in the running app, is set up by the app's module (AppGlide) and shows the server's images. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppGlideTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void glideSizesItsCachesAsTheAppsModuleSaysAndAnAvatarFromTheServerShowsInTheCityList() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A 20 MB heap: the module's quarter of it (less the array pool) is below Glide's target screens, its default share is not.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(20);
        // Drops any Glide singleton left by an earlier test, so the app's next Glide.get builds it
        // again and reads the memory class set above.
        Glide.tearDown();
        DiscoveryTests.locationAt(52, 62);
        AccountTests.registered(false);
        File png = new File(app.getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // The upload's Either result carries, on its right side, the UploadResp whose URL becomes
        // the stub user's avatar.
        Either<?, ?> upload = (Either<?, ?>) AccountTests.offMain(cont -> UploadsKt.uploadImage(app, png.getPath(), cont));
        // Takes the first stub user that usersNear returns around the location set above, so the
        // City list can show that user's row.
        Store.User near = DiscoveryTests.usersNear(AccountTests.server().store(), 1, 52, 62, 1).get(0);
        near.avatar = ((UploadResp) upload.getRight()).getUrl();

        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            long[] pool = new long[1];
            // The pool is read on the activity's thread, after the app itself has built Glide.
            scenario.onActivity(activity -> pool[0] = Glide.get(activity).getBitmapPool().getMaxSize());
            // Rebuilds the module's settings (two memory-cache screens, a quarter of the heap) on
            // the same context, giving the pool size the app should end up with.
            MemorySizeCalculator appModule = new MemorySizeCalculator.Builder(app).setMemoryCacheScreens(2).setMaxSizeMultiplier(0.25F).build();
            assertTrue(appModule.getBitmapPoolSize() > 0 && appModule.getMemoryCacheSize() > 0);
            // Glide's default settings give a different pool size, so the equality below can only
            // hold if the module's settings were applied.
            assertNotEquals(new MemorySizeCalculator.Builder(app).build().getBitmapPoolSize(), appModule.getBitmapPoolSize());
            assertEquals(appModule.getBitmapPoolSize(), pool[0]);

            // The nearest user's row in the City list: the avatar is fetched, decoded and shown.
            DiscoveryTests.runUntil(() -> {
                CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
                // While the page or its view does not exist yet, rows stays null and the wait
                // keeps polling.
                RecyclerView rows = list == null || list.getView() == null ? null : DiscoveryTests.recycler(list, ResourceIds.recyclerView);
                return rows != null && rows.getChildCount() > 0
                        && ((ImageView) rows.getChildAt(0).findViewById(ResourceIds.image)).getDrawable() instanceof BitmapDrawable;
            });
        }
    }
}
