/*
 * Checks the Me tab's album editor against the server's store. Two photos are seeded; the editor
 * shows them as tiles plus one more. A photo tap opens the gallery, one photo is deleted, a temp
 * file is returned as a picker result and saving is pressed. The store must then hold the kept
 * photo first and the new upload second. AccountTests.idleUntil paces each step until the expected
 * view or store state appears.
 */
package app.history.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import app.account.AccountTests;
import app.editprofile.EditPictureFragment;
import app.login.LoginManager;
import stubserver.Store;

/** The Me tab's album row: add a photo through the picker, delete another, save (profile/update_album). */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EditAlbumTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void addingAPhotoAndDeletingAnotherSavesTheAlbum() throws Exception {
        LoginManager manager = AccountTests.registered(true);
        Store store = AccountTests.server().store();
        Store.User me = store.users.get(manager.getUid());
        // The kept id is drawn first, but old_a is put first, so tile 0 holds old_a and old_b is
        // stored under kept.
        long kept = store.newId();
        me.photos.put(store.newId(), "https://localhost/files/old_a");
        me.photos.put(kept, "https://localhost/files/old_b");
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            MeTests.tap(MeTests.openMe(scenario), R.id.editPhoto);
            AccountTests.idleUntil(() -> AccountTests.top(scenario) instanceof EditPictureFragment && AccountTests.top(scenario).getView() != null);
            View view = AccountTests.top(scenario).requireView();
            ViewGroup tiles = view.findViewById(R.id.flowImages);
            // Three tiles: the two photos plus a trailing one that opens the picker.
            assertEquals(3, tiles.getChildCount());

            // A tap on a photo opens the gallery at it.
            tiles.getChildAt(1).findViewById(R.id.image).performClick();
            // A tap on old_b's image opens GalleryFragment; it is popped and awaited gone before
            // editing goes on.
            app.navigation.Navigator navigator = app.payment.PaymentTests.navigator(scenario);
            AccountTests.idleUntil(() -> navigator.hasFragment(app.ui.gallery2.GalleryFragment.class));
            scenario.onActivity(activity -> navigator.popBackStack());
            AccountTests.idleUntil(() -> !navigator.hasFragment(app.ui.gallery2.GalleryFragment.class));

            // Deleting tile 0 removes old_a, leaving old_b and the trailing tile, so child 1 is
            // now the picker tile.
            tiles.getChildAt(0).findViewById(R.id.delete).performClick();
            AccountTests.idleUntil(() -> tiles.getChildCount() == 2);
            tiles.getChildAt(1).performClick();
            // getNextStartedActivityForResult takes the intent the tap started; receiveResult
            // answers it with RESULT_OK and the temp file's Uri as data.
            scenario.onActivity(activity -> {
                ShadowActivity shadow = shadowOf(activity);
                ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
                shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            });
            // Save is pressed only once the new tile sits at index 1 and its progress view is
            // GONE.
            AccountTests.idleUntil(() -> tiles.getChildCount() == 3 && tiles.getChildAt(1).findViewById(R.id.progress).getVisibility() == View.GONE);
            view.findViewById(R.id.save).performClick();
            // Waits until the store holds two photos and none of them is old_a.
            AccountTests.idleUntil(() -> me.photos.size() == 2 && !me.photos.containsValue("https://localhost/files/old_a"));

            // Keys in the map's order: first must be kept, second the new photo, whose URL
            // contains /files/ followed by the user's id and an underscore.
            List<Long> ids = new ArrayList<>(me.photos.keySet());
            assertEquals((Long) kept, ids.get(0));
            assertTrue(me.photos.get(ids.get(1)).contains("/files/" + me.id + "_"));
        }
    }
}
