/*
 * Runs the main screen: a four-page ViewPager of fragments with matching tab buttons, a right-side
 * drawer, a daily reward panel with a touch overlay, and a horizontal event strip. onCreate checks
 * the session, builds the fragments, wires the click handlers, starts the LiveFacade connection
 * and sends the push, clear and device-id requests; handleIntent then records any section id from
 * a deep link or extras. Server responses arrive through the onMessageEvent handlers on the main
 * thread and update markers, toasts, the event list and the session. A watch screen opens only
 * once the LiveFacade connection has succeeded and a positive section id is stored, whichever
 * comes last.
 */
package com.selbera.live.ui.main;

import android.content.Context;
import android.content.Intent;
import android.binding.BindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.selbera.live.activity.EventActivity;
import com.selbera.live.databinding.ActivityMainBinding;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.badge.BadgeVisibility;
import com.selbera.live.message.event.BanResponse;
import com.selbera.live.message.event.LiveListResponse;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.event.chat.UnreadResponse;
import com.selbera.live.message.event2.EventListResponse;
import com.selbera.live.message.event2.ErrorMessageResponse;
import com.selbera.live.message.event2.FlagSetResponse;
import com.selbera.live.message.event2.ReadyResponse;
import com.selbera.live.message.event2.RelationCountResponse;
import com.selbera.live.message.event2.RewardListResponse;
import com.selbera.live.message.event2.TipReceivedResponse;
import com.selbera.live.message.cs.request.ClearRequest;
import com.selbera.live.message.cs.request.InviteRequest;
import com.selbera.live.message.cs.request.LoadRequest;
import com.selbera.live.message.cs.request.RefreshRequest;
import com.selbera.live.message.cs.request.RegisterPushRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.chat_private.ConversationListFragment;
import com.selbera.live.ui.free_coin.FreeCoinActivity;
import com.selbera.live.ui.home.HotListFragment;
import com.selbera.live.ui.live.BroadcastActivity;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.personal.ProfileFragment;
import com.selbera.live.ui.rank.RankFragment;
import com.selbera.live.ui.settings.SettingsActivity;
import com.selbera.live.ui.shop.ShopActivity;
import com.selbera.live.ui.watch.WatchActivity;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vivu.live.LiveFacade;
import vivu.live.listener.ResultListener;

public class MainActivity extends EventActivity {

    /**
     * Section id waiting to be opened in WatchActivity; 0 means nothing is pending. Set by
     * handleIntent and reset by openPendingWatch once the watch screen starts.
     */
    private int pendingSectionId = 0;
    /**
     * Action extra stored alongside pendingSectionId and reset together with it.
     */
    private int pendingAction = 0;
    /**
     * Holds the LiveFacade connect result; until it is true, a pending section is held back.
     */
    private boolean canWatch = false;
    /**
     * Shared statically; onCreate replaces it on each creation, and onActivityResult forwards
     * results to it so the game request dialog's callback fires.
     */
    public static CallbackManager callbackManager;
    GameRequestDialog gameRequestDialog;
    private HotListFragment hallFragment;
    private ConversationListFragment chatFragment;
    private RankFragment rankFragment;
    private ProfileFragment personalFragment;
    /**
     * Index last passed to selectTab; the ConversationMessageResponse handler uses it to keep the
     * unread marker hidden while page 1 is shown.
     */
    private int currentTab;

    /**
     * Builds an intent that brings an existing MainActivity to the top, clearing activities above
     * it, with the section id and action that handleIntent reads in onCreate or onNewIntent.
     */
    public static Intent createIntent(Context context, int action, int sectionId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("action", action);
        return intent;
    }

    /**
     * Applies a tab switch: top bar buttons, tab selection states and title. Index 3 shows the
     * settings button in place of the daily reward button. With isAction true and index equal to
     * the page already shown, the press also runs that page's own action, e.g. pressing tab 0
     * while on page 0 scrolls the hall list to the top.
     */
    private void selectTab(int index, boolean isAction) {
        currentTab = index;
        if (index == 3) {
            binding.showSettingsButton.setVisibility(View.VISIBLE);
            binding.showDailyRewardButton.setVisibility(View.GONE);
        } else {
            binding.showSettingsButton.setVisibility(View.GONE);
            binding.showDailyRewardButton.setVisibility(View.VISIBLE);
        }
        // The comparison reads the pager's item before setCurrentItem below changes it, so it only
        // matches a re-press of the visible tab; calls from onPageSelected pass false and skip
        // this.
        if (isAction && index == binding.viewPager.getCurrentItem()) {
            switch (index) {
                case 0:
                    hallFragment.scrollToTop();
                    break;
                case 2:
                    rankFragment.onTabHidden();
                    break;
                case 3:
                    personalFragment.onProfileRefresh();
                    break;
            }
        }

        binding.viewPager.setCurrentItem(index);
        binding.hallTab.setSelected(index == 0);
        binding.guildTab.setSelected(index == 1);
        binding.chatTab.setSelected(index == 2);
        binding.personalTab.setSelected(index == 3);
        // The chat fragment is hidden first and made visible again only in case 1, so it counts as
        // visible only while page 1 is selected.
        chatFragment.setVisible(false);
        switch (index) {
            case 0:
                binding.titleTextView.setText(getString(R.string.hall));
                break;
            case 1:
                AnalyticsUtils.logAnalyticsEvent(MainActivity.this, "Button_click", "Button", "Open_Chat_tab");
                binding.titleTextView.setText(getString(R.string.chat));
                // Page 1 also hides the unread marker and calls refreshIfPending on the chat
                // fragment.
                setFooterVisible(false);
                chatFragment.setVisible(true);
                chatFragment.refreshIfPending();
                break;
            case 2:
                binding.titleTextView.setText(getString(R.string.rank));
                break;
            case 3:
                binding.titleTextView.setText(getString(R.string.personal));
                break;
        }
    }

    /**
     * Same flags as createIntent but no extras, so handleIntent reads section id 0 and opens
     * nothing.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    private ActivityMainBinding binding;

    /**
     * The order of addFragment calls fixes the page indices that selectTab and openTab use: 0
     * hall, 1 chat fragment, 2 rank, 3 personal.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(hallFragment, getString(R.string.hall));
        adapter.addFragment(chatFragment, getString(R.string.game));
        adapter.addFragment(rankFragment, getString(R.string.rank));
        adapter.addFragment(personalFragment, getString(R.string.personal));
        viewPager.setAdapter(adapter);
        // A limit of 4 covers the other three pages from any position, so every page stays loaded
        // while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through selectTab with isAction false, so the top bar and tab states
                // follow the pager without running re-press actions.
                selectTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Only the unreadTextView marker is shown or hidden here.
     */
    private void setFooterVisible(boolean visible) {
        if (visible) {
            binding.unreadTextView.setVisibility(View.VISIBLE);
        } else {
            binding.unreadTextView.setVisibility(View.GONE);
        }
    }


    /**
     * List-backed adapter; fragments and titles are appended in pairs, so the same index gives a
     * page and its title.
     */
    private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * The rank page gets loadOnce before being shown; other tabs switch directly. Called by
     * openChat, openRank, openHall and openPersonal with isAction true.
     */
    private void openTab(int action) {
        if (action == 2) {
            rankFragment.loadOnce();
        }
        selectTab(action, true);
    }

    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so Facebook dialogs registered on callbackManager, such as the game
        // request dialog, receive their outcome.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored login that the server has not yet answered triggers the login message. With no
        // stored login, the screen finishes and LoginActivity opens, but the rest of onCreate
        // still runs.
        if (UserSession.isLoggedIn(this)) {
            if (!UserSession.isLoginAnswered()) {
                UserSession.sendCsLogin(this);
            }
        } else {
            finish();
            LoginActivity.start(this, null);
        }

        // FlagSetResponse.initialized may already be set before this activity is created; the
        // FlagSetResponse handler covers a later arrival, and sendDeviceId clears the flag after
        // sending.
        if (FlagSetResponse.initialized) {
            sendDeviceId();
        }
        binding = BindingUtil.bindActivity(this, R.layout.activity_main);
        callbackManager = CallbackManager.Factory.create();
        hallFragment = new HotListFragment();
        chatFragment = ConversationListFragment.newInstance();
        rankFragment = RankFragment.newInstance(null);
        personalFragment = ProfileFragment.newInstance(-1);
        binding.showNotificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        binding.showSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        binding.napTienButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logAnalyticsEvent(MainActivity.this, "Button_click", "Button", "Buy_gold_home");
                WebViewActivity.startWithUrlType(MainActivity.this, getString(R.string.gold_recharge), 1);
            }
        });
        binding.freeXuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeCoinActivity.start(MainActivity.this);
            }
        });
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                binding.showNotificationButton.clearAnimation();
                binding.notificationPointImage.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        setupViewPager(binding.viewPager);

        // The callback stores the outcome in canWatch and tries any section id that handleIntent,
        // called later in onCreate, has stored; whichever of the two finishes second opens the
        // watch screen.
        LiveFacade.connect(this, "YOUR_APP_ID", "YOUR_APP_SECRET", new ResultListener() {
            @Override
            public void onResult(boolean isSuccess, String message) {
                canWatch = isSuccess;
                openPendingWatch();
            }
        });
        // If getting the push token throws, the stack trace is printed and startup continues
        // without registering.
        try {

            sendMessage(new RegisterPushRequest(FirebaseInstanceId.getInstance().getToken()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        binding.showDailyRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logAnalyticsEvent(MainActivity.this, "Button_click", "Button", "Daily_bonus");
                // Sends a RefreshRequest and shows the reward panel at once; the
                // RewardListResponse handler later passes the reply to dailyRewardView.
                RefreshRequest request = new RefreshRequest();
                ConnectionManager.getInstance().sendMessage(request);
                binding.dailyRewardView.show();
                binding.touchView.setVisibility(View.VISIBLE);
            }
        });
        binding.dailyRewardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves the touch to the panel's own handling.
                return false;
            }
        });
        binding.touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch on touchView, which is shown together with the panel, hides both and
                // consumes the event.
                binding.dailyRewardView.hide();
                binding.touchView.setVisibility(View.GONE);
                return true;
            }
        });
        // Covers a ready flag already set before onCreate; showBonusDialog clears it so the panel
        // shows once per signal.
        if (ReadyResponse.ready) {
            showBonusDialog();
        }
        binding.shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopActivity.start(MainActivity.this);
            }
        });
        handleIntent(getIntent());

        gameRequestDialog = new GameRequestDialog(this);
        gameRequestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(GameRequestDialog.Result gameRequestResult) {
                // After a completed Facebook game request, the recipients and the current Facebook
                // access token go to the server in an InviteRequest.
                InviteRequest request = new InviteRequest();
                request.setInvitedIds(gameRequestResult.getRequestRecipients());
                request.setFbToken(AccessToken.getCurrentAccessToken().getToken());
                sendMessage(request);
            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        sendMessage(new ClearRequest());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TipReceivedResponse response) {
        // The toast shows the sender's name followed by the coin amount.
        ToastUtils.showToast(MainActivity.this, response.getFromInfo().getName() + " da gui " + response.getCoin());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReadyResponse response) {
        showBonusDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorMessageResponse response) {
        ToastUtils.showToast(MainActivity.this, response.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventListResponse response) {

        // Each event list replaces the strip with a fresh adapter and horizontal layout, so items
        // from an earlier response are dropped rather than appended.
        EventAdapter adapter = new EventAdapter(this);
        binding.eventRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.eventRecyclerView.setAdapter(adapter);
        adapter.addItems(response.getEventInfos());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RelationCountResponse response) {
        // Counts are saved only for status 0.
        if (response.getStatus() == 0) {
            UserSession.saveCounts(MainActivity.this, response.getNumFan(), response.getNumIdol(), response.getNumFriend());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardListResponse response) {
        binding.dailyRewardView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagSetResponse response) {
        sendDeviceId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadResponse response) {
        setFooterVisible(response.getHasUnread());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageResponse response) {
        // A new message of type 0 or 1 shows the unread marker unless page 1 is current, e.g. on
        // page 0 it becomes visible, while on page 1 it is set to GONE.
        if (response != null && (response.getConType() == 0 || response.getConType() == 1)) {
            setFooterVisible(currentTab == 1 ? false : true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveListResponse response) {
        // Only page 1 of action 4 drives the notification marker: a non-empty list while the end
        // drawer is closed shakes the button and shows the dot; otherwise both are cleared.
        // Opening the drawer also clears them.
        if (response.getAction() == 4 && response.getPage() == 1) {
            if (response.getLiveInfos() != null && response.getLiveInfos().size() > 0 && !binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
                binding.showNotificationButton.startAnimation(shakeAnimation);
                binding.notificationPointImage.setVisibility(View.VISIBLE);
            } else {
                binding.showNotificationButton.clearAnimation();
                binding.notificationPointImage.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponse response) {
        // A login reply with non-zero status while a session is stored logs out and returns to the
        // login screen.
        if (response.getStatus() != 0 && UserSession.isLoggedIn(this)) {
            UserSession.logout(this);
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BadgeVisibility response) {
        // Only a value of 1 shows the shop button; any other value hides it.
        if (response.getShow() == 1) {
            binding.shopButton.setVisibility(View.VISIBLE);
        } else {
            binding.shopButton.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BanResponse response) {
        // The condition holds only for action 2: the session is cleared with logout(this, false)
        // and LoginActivity receives the ban reason.
        if (response.getAction() != 1 && response.getAction() == 2) {
            UserSession.logout(this, false);
            LoginActivity.start(this, response.getReason());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent such as one from createIntent that reaches an existing instance arrives here
        // and gets the same handling as in onCreate.
        handleIntent(intent);
    }

    private void openPendingWatch() {
        // Both conditions must hold; e.g. section 42 stored before the connection succeeds waits
        // until the callback sets canWatch and calls this again.
        if (canWatch && pendingSectionId > 0) {
            WatchActivity.start(this, 0, pendingSectionId);
            // Resetting after the start keeps a later connect callback or intent from opening the
            // same section twice.
            pendingSectionId = 0;
            pendingAction = 0;
        }
    }

    // A deep link carries the section id as its first path segment; otherwise it comes from the extras.
    private void handleIntent(Intent intent) {

        if (!ConnectionManager.isInitialized()) {
            ConnectionManager.init(getApplicationContext());
        }
        Uri appLinkData = intent.getData();
        if (appLinkData != null) {
            try {
                List<String> pathSegments = appLinkData.getPathSegments();
                // A link with no path segments changes nothing.
                if (pathSegments != null && pathSegments.size() > 0) {
                    // A non-numeric first segment throws NumberFormatException, which is caught
                    // below and ignored, leaving the previous pendingSectionId. E.g. path /123
                    // opens section 123, while /0 falls back to the extras.
                    pendingSectionId = Integer.parseInt(pathSegments.get(0));
                    if (pendingSectionId > 0) {
                        openPendingWatch();
                    } else {
                        pendingSectionId = intent.getIntExtra("section_id", 0);
                        pendingAction = intent.getIntExtra("action", 0);
                        openPendingWatch();
                    }
                }
            } catch (Exception e) {
            }
        } else {
            pendingSectionId = intent.getIntExtra("section_id", 0);
            pendingAction = intent.getIntExtra("action", 0);
            openPendingWatch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the session again each time the screen resumes and sends the user to login if
        // none is stored.
        if (!UserSession.isLoggedIn(this)) {
            LoginActivity.start(this, "");
            finish();
        }
    }

    private void showBonusDialog() {
        // Clearing the shared flag first keeps the onCreate check from showing the panel again for
        // the same signal.
        ReadyResponse.ready = false;
        binding.dailyRewardView.show();
        binding.touchView.setVisibility(View.VISIBLE);
    }

    public void openChat(View view) {
        openTab(1);
    }

    public void openRank(View view) {
        openTab(2);
    }

    public void openHall(View view) {
        openTab(0);
    }

    public void openPersonal(View view) {
        openTab(3);
    }

    public void startCamera(View view) {
        startActivity(new Intent(MainActivity.this, BroadcastActivity.class));
    }

    /**
     * Sends the device's ANDROID_ID in a LoadRequest, then clears FlagSetResponse.initialized so
     * onCreate does not send it again. If anything throws first, the exception is ignored and the
     * flag stays set, so the next onCreate tries again.
     */
    private void sendDeviceId() {
        try {
            LoadRequest request = new LoadRequest();
            request.setLoadId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            sendMessage(request);
            FlagSetResponse.initialized = false;
        } catch (Exception e) {

        }
    }
}
