/*
 * Robolectric tests of sending media and status from a chat session against the stub server: a
 * photo from the picker, voice notes above and below one second, a location fix with or without a
 * geocoded address, and typing reports. Each test opens a fresh session through SessionTests,
 * supplies the platform input through Robolectric shadows, and then checks the server's last
 * stored message. The class-wide shadow OneAddressGeocoder replaces Geocoder for every test here.
 * Its static address field is set by each location test before the session is opened.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import app.R;
import app.chat.message.handler.VoicePlayerState;
import pub.fury.im.features.conversation.session.panel.VoiceRecorderView;
import pb.Conversation;

/** Sending from the chat session: a photo from the picker, a voice note, a location; typing is reported. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "h1000dp", shadows = SessionSendTest.OneAddressGeocoder.class)
public class SessionSendTest {
    /**
     * Starts the shared server once for the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        SessionTests.server();
    }

    @Test
    public void aPickedPhotoIsUploadedAndSent() throws Exception {
        SessionTests s = SessionTests.open(false);
        s.waitFor(() -> s.rowsContain("Hi, I am Lily"));
        s.view(R.id.sendPhoto).performClick();
        // A real 40×30 PNG is written to the cache directory so the app has a readable file to
        // upload.
        File png = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        s.scenario.onActivity(activity -> {
            // The picker is never shown. The intent the session started is taken from the shadow
            // activity and answered directly with the file's Uri.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        });
        s.waitFor(() -> s.lastStored().getType() == Conversation.ChatMessageType.CMT_Image);
        String url = s.lastStored().getContent().getImage().getUrl();
        // The URL on the stored image must be an https link to the server's files path, which
        // shows the file was uploaded before it was sent.
        assertTrue(url, url.startsWith("https://") && url.contains("/files/"));
        s.scenario.close();
    }

    @Test
    public void aVoiceNoteOfOverASecondIsSentAndAShorterOneIsNot() throws Exception {
        SessionTests s = SessionTests.open(false);
        Application app = ApplicationProvider.getApplicationContext();
        // Recording permission is granted in advance so the panel can open without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        s.view(R.id.sendVoice).performClick();
        VoiceRecorderView panel = s.view(R.id.voicePanel);
        s.waitFor(() -> panel.getVisibility() == android.view.View.VISIBLE);
        int before = s.stored().size();

        // The recorder callbacks are called directly. Finishing right after starting gives a
        // near-zero length, which is refused with the too-short toast and nothing is stored.
        panel.getOnRecordStart().invoke(panel);
        panel.getOnRecordFinish().invoke(panel);
        AccountTestsIdle.idle();
        assertEquals(app.getString(R.string.voice_message_too_short_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(before, s.stored().size());

        panel.getOnRecordStart().invoke(panel);
        // Waiting 1100 ms of real time makes the second recording just over one second. Its stored
        // duration is 1.
        Thread.sleep(1100);
        panel.getOnRecordFinish().invoke(panel);
        s.waitFor(() -> s.lastStored().getType() == Conversation.ChatMessageType.CMT_Voice);
        assertEquals(1, s.lastStored().getContent().getVoice().getDuration());
        assertTrue(s.lastStored().getContent().getVoice().getUrl().contains("/files/"));

        // Tapping the note plays it (VoiceClickHandler -> PlayVoiceCoroutine).
        long voiceId = s.lastStored().getMessageId();
        // More than one bubble means the voice note appeared after the greeting. The last bubble
        // is the note.
        s.waitFor(() -> s.bubbles().size() > 1);
        java.util.List<android.view.View> bubbles = s.bubbles();
        bubbles.get(bubbles.size() - 1).performClick();
        // Playback state is read from the static VoicePlayerState, which holds the message being
        // played.
        s.waitFor(() -> VoicePlayerState.playingMessage != null);
        assertEquals(voiceId, VoicePlayerState.playingMessage.getMessageId());
        s.scenario.close();
    }

    @Test
    public void aLocationFixIsSentWithTheGeocodersAddress() throws Exception {
        // The geocoder shadow is set before the session opens, because the static field is read
        // whenever the app geocodes.
        OneAddressGeocoder.address = new Address(java.util.Locale.ENGLISH);
        OneAddressGeocoder.address.setAddressLine(0, "Drottninggatan 1, Stockholm");
        SessionTests s = sendFix(59.3293, 18.0686);
        Conversation.ChatCT_Location sent = s.lastStored().getContent().getLocation();
        // A delta of 0 requires the exact coordinates of the fix to be sent unchanged.
        assertEquals(59.3293, sent.getLatitude(), 0);
        assertEquals(18.0686, sent.getLongitude(), 0);
        assertEquals("Drottninggatan 1, Stockholm", sent.getDesc());
        s.waitFor(() -> s.rowsContain("Drottninggatan 1, Stockholm"));
        s.scenario.close();
    }

    @Test
    public void aLocationWithoutAnAddressIsSentAsUnknown() throws Exception {
        // null makes the shadow return an empty list. The description then falls back to
        // "unknown".
        OneAddressGeocoder.address = null;
        SessionTests s = sendFix(1.5, 2.25);
        assertEquals("unknown", s.lastStored().getContent().getLocation().getDesc());
        s.scenario.close();
    }

    /** Opens the chat, taps the location button with the permission granted, and a fix at lat/lng arrives. */
    private static SessionTests sendFix(double latitude, double longitude) throws Exception {
        SessionTests s = SessionTests.open(false);
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted so the request does not stop at a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) s.session().requireContext().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // A current timestamp makes the fix recent rather than old.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        s.waitFor(() -> s.rowsContain("Hi, I am Lily"));
        // Moves the looper clock 600 ms ahead before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        s.view(R.id.sendLocation).performClick();
        // A fresh fix arrives while the session waits for one.
        shadowOf(manager).simulateLocation(here);
        s.waitFor(() -> s.lastStored().getType() == Conversation.ChatMessageType.CMT_Location);
        return s;
    }

    /**
     * The geocoder of a device with a geocoding service: one address (or none) for any fix. Robolectric's
     * ShadowGeocoder keeps its results per Geocoder, and the app makes its own.
     */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Static, so one value applies to every Geocoder the app creates.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The arguments and maxResults are ignored. The same single address, or none, comes
            // back for any fix.
            return address == null ? Collections.emptyList() : Collections.singletonList(address);
        }
    }

    @Test
    public void typingIsReported() throws Exception {
        SessionTests s = SessionTests.open(false);
        // Cleared first so only reports caused by this test's typing are seen.
        s.store.typingReports.clear();
        EditText input = s.view(R.id.editMessage);
        input.setText("Hel");
        s.waitFor(() -> !s.store.typingReports.isEmpty());
        // The report's first entry is the chat id and its second is the sender.
        long[] report = s.store.typingReports.get(0);
        assertEquals(s.chatId, report[0]);
        assertEquals(s.me, report[1]);
        s.scenario.close();
    }
}
