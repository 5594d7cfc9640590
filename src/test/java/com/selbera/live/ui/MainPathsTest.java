package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selbera.live.controller.UserSession;
import com.selbera.live.message.cs.request.RewardRequest;
import com.selbera.live.message.event2.RewardInfoResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.settings.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okeelive.com.R;

@RunWith(RobolectricTestRunner.class)
public class MainPathsTest {
    private final Flows flows = new Flows();
    private final List<RewardInfoResponse> taken = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onTaken(RewardInfoResponse response) {
        taken.add(response);
    }

    @Before
    public void setUp() throws Exception {
        flows.start();
        flows.storeLogin("123456");
    }

    @After
    public void tearDown() throws Exception {
        flows.stop();
    }

    @Test
    public void mainShowsTheHomeRoomsAndEventsAndOpensItsTabs() {
        MainActivity main = flows.main();
        View screen = main.getWindow().getDecorView();
        ViewPager pages = main.findViewById(R.id.viewpager);
        flows.until(() -> Flows.shows(screen, "Hát cho nhau nghe") && Flows.shows(screen, "Chơi Bầu Cua cùng Bảo"), "home rooms");
        flows.until(() -> Flows.items(main.findViewById(R.id.eventRecyclerView)) == 1, "events");
        assertEquals(View.VISIBLE, main.findViewById(R.id.dailyRewardView).getVisibility());
        EventBus.getDefault().register(this);
        RewardRequest request = new RewardRequest();
        request.setRewardId(1);
        ConnectionManager.getInstance().sendMessage(request);
        ConnectionManager.getInstance().sendMessage(request);
        flows.until(() -> taken.size() == 2, "the day's reward");
        EventBus.getDefault().unregister(this);
        assertEquals(0, taken.get(0).getStatus());
        assertEquals(2, taken.get(0).getRewardInfo().getState());
        assertEquals(1, taken.get(1).getStatus());
        assertEquals(5100, flows.server.findByPhone(84, "912345678").info.getCoin());
        flows.until(() -> main.findViewById(R.id.receivedGiftsTextView).getVisibility() == View.VISIBLE, "the reward shown as taken");

        main.findViewById(R.id.guild).performClick();
        flows.until(() -> Flows.shows(screen, "Ok, mình sẽ vào xem"), "conversations");
        main.findViewById(R.id.chat).performClick();
        flows.until(() -> Flows.shows(screen, "âm nhạc") && Flows.items(main.findViewById(R.id.allRecyclerView)) == 2, "rank lists");
        main.findViewById(R.id.personal).performClick();
        assertEquals(3, pages.getCurrentItem());
        assertTrue(Flows.shows(screen, "Minh Anh"));
    }

    @Test
    public void logoutReturnsToLogin() {
        flows.open(SettingsActivity.class, null).findViewById(R.id.logoutButton).performClick();
        flows.next(LoginActivity.class);
        assertFalse(UserSession.isLoggedIn(flows.app));
    }
}
