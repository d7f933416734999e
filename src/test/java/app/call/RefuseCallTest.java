/*
 * Covers two ways an incoming call from Lily ends in Refuse: tapping hang-up, and turning down the
 * microphone. In the second, RECORD_AUDIO is denied before launch, and the app's permission
 * request is answered with denials by hand. The negative button of the alert that follows is then
 * clicked. Both cases must leave Refuse in the stub store and close the incoming dialog.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.util.Arrays;

import com.tencent.trtc.TRTCCloud;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.R;
import app.account.AccountTests;
import pb.Conversation;
import pb.Conversation.ChatCallStatus;

/** Refusing an incoming call, or giving it up for a denied microphone, sends Refuse to the caller and closes the screen. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RefuseCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void refusingSendsRefuse() throws Exception {
        CallTests t = CallTests.registered().launch();
        Conversation.ChatMessage call = t.incoming();
        // The tap is made only once hang-up has a click listener, since a click before that would
        // do nothing.
        CallTests.waitFor(() -> t.shown(CallReceiveDialog.class).requireView().findViewById(R.id.hangUp).hasOnClickListeners());
        t.click(t.shown(CallReceiveDialog.class), R.id.hangUp);
        CallTests.waitFor(() -> t.status(call) == ChatCallStatus.CallStatus_Refuse);
        CallTests.waitFor(() -> t.shown(CallReceiveDialog.class) == null);
        t.scenario.close();
    }

    @Test
    public void cancelAfterADeniedMicrophoneRefuses() throws Exception {
        CallTests t = CallTests.registered();
        // The microphone is denied after registered(), which grants it, and before launch, so the
        // app finds it missing when the call arrives.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Conversation.ChatMessage call = t.launch().incoming();
        // The system's permission prompt: the user denies.
        t.scenario.onActivity(activity -> {
            // Robolectric records the app's permission request instead of showing a system prompt;
            // its request code and permission list are sent back with every result set to denied.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        });
        // The app answers the denial with an alert, and its negative button is the cancel that
        // must refuse the call.
        CallTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CallTests.waitFor(() -> t.status(call) == ChatCallStatus.CallStatus_Refuse);
        CallTests.waitFor(() -> t.shown(CallReceiveDialog.class) == null);
        t.scenario.close();
    }
}
