package app.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountTests;
import app.api.user.UserInfo;
import app.login.LoginManager;
import app.resources.ResourceIds;
import com.cysatix.live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.varunest.sparkbutton.SparkButton;
import stubserver.StubServer;
import stubserver.Store;

/** The City tab from the launcher start: the list of users near the location, load more, say hi. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CityTabTest {
    private StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        server = AccountTests.server();
        DiscoveryTests.recommendShown();
    }

    private static CityAdapter cityAdapter(CityListFragment list) {
        return (CityAdapter) DiscoveryTests.recycler(list, ResourceIds.recyclerView).getAdapter();
    }

    @Test
    public void theCityListShowsTheNearestUsersAndLoadsMoreUntilThereIsNoMore() throws Exception {
        DiscoveryTests.locationAt(10, 20);
        LoginManager manager = AccountTests.registered(true);
        Store store = server.store();
        List<Store.User> near = DiscoveryTests.usersNear(store, 25, 10, 20, 2);
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            AccountTests.idleUntil(() -> {
                CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
                return list != null && list.isResumed() && cityAdapter(list).getItemCount() > 0;
            });
            CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
            CityAdapter adapter = cityAdapter(list);
            assertEquals(20, adapter.getItemCount());
            assertEquals(near.get(0).id, ((UserInfo) adapter.items.get(0)).userId);
            assertEquals(near.get(19).id, ((UserInfo) adapter.items.get(19)).userId);
            assertEquals(10, store.users.get(manager.getUid()).latitude, 1e-6);

            long others = store.users.values().stream()
                    .filter(u -> u.registered && u.id != manager.getUid() && u.id != store.serviceUserId).count();
            SmartRefreshLayout refresh = list.requireView().findViewById(ResourceIds.smartRefresh);
            while (!"No more data".equals(ShadowToast.getTextOfLatestToast())) {
                int before = adapter.getItemCount();
                refresh.autoLoadMore();
                AccountTests.idleUntil(() -> adapter.getItemCount() > before || "No more data".equals(ShadowToast.getTextOfLatestToast()));
            }
            assertEquals(others, adapter.getItemCount());
            Set<Long> ids = new HashSet<>();
            for (Object item : adapter.items) {
                ids.add(((UserInfo) item).userId);
            }
            assertEquals(others, ids.size());
            for (Store.User u : near) {
                assertTrue(ids.contains(u.id));
            }
        }
    }
}
