package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.android.installreferrer.api.InstallReferrerClient;
import com.cysatix.live.RunApp;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.base.BaseApplication;
import app.base.InitUuidCoroutine;
import app.login.LoginManager;
import app.media.repository.BaseInitializer;
import stubserver.Store;

/** The install referrer: read once at the app's first start and reported to the server as one first-open event. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InstallReferrerTest {

    /** Before the app starts: a new install, which came with this referrer. */
    @BeforeClass
    public static void giveReferrer() throws Exception {
        AccountTests.server();
        AccountTests.newInstall();
        // A new process: only this test's app queues start tasks (earlier tests' apps queued theirs
        // in the same static queue).
        Field tasks = BaseInitializer.class.getDeclaredField("tasks");
        tasks.setAccessible(true);
        ((List<?>) tasks.get(null)).clear();
        InstallReferrerClient.setTestReferrer("utm_source=test_campaign");
    }

    @AfterClass
    public static void noReferrer() {
        InstallReferrerClient.setTestReferrer(null);
    }

    private static List<Map<String, Object>> firstOpens(Store store) {
        synchronized (store) {
            return store.events.stream().filter(e -> "client_first_open".equals(e.get("point_name"))).collect(Collectors.toList());
        }
    }

    @Test
    public void theReferrerReachesTheServerAsOneFirstOpenAndTheNextStartSendsNone() throws Exception {
        Store store = AccountTests.server().store();
        int before = firstOpens(store).size();
        LoginManager manager = AccountTests.registered(true);

        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            RunApp.run(scenario, 20, top -> firstOpens(store).size() > before, text -> { });
        }
        List<Map<String, Object>> sent = firstOpens(store);
        assertEquals(before + 1, sent.size());
        Map<String, Object> event = sent.get(sent.size() - 1);
        assertEquals(manager.getUid().longValue(), ((Number) event.get("user_id")).longValue());
        assertTrue(String.valueOf(event.get("data")), String.valueOf(event.get("data")).contains("\"referrer\":\"utm_source=test_campaign\""));

        // The next start runs the start's tasks again; the referrer is already recorded.
        BaseApplication app = ApplicationProvider.getApplicationContext();
        AccountTests.offMain(cont -> new InitUuidCoroutine(app).invoke(cont));
        Thread.sleep(1500);
        assertEquals(before + 1, firstOpens(store).size());
    }
}
