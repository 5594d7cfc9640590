package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.selbera.live.databinding.SignInByPhoneBinding;
import com.selbera.live.message.cs.request.ItemPurchaseRequest;
import com.selbera.live.message.cs.request.RewardRequest;
import com.selbera.live.message.cs.request.UserRequest;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.event2.NotificationGlobalResponse;
import com.selbera.live.message.event2.UserProfileResponse;
import com.selbera.live.message.cs.request.PurchaseVerifyRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.chest.ClosetActivity;
import com.selbera.live.ui.country.CountryItem;
import com.selbera.live.ui.country.CountrySelectionActivity;
import com.selbera.live.ui.feedback.FeedbackActivity;
import com.selbera.live.ui.free_coin.FreeCoinActivity;
import com.selbera.live.ui.free_coin.FreeCoinFragment;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.notification_settings.NotificationSettingActivity;
import com.selbera.live.ui.settings.SettingsActivity;
import com.selbera.live.ui.shop.ShopActivity;
import com.selbera.live.ui.shop_details.ShopDetailsActivity;
import com.selbera.live.ui.sign_in_by_phone.SignInByPhoneActivity;
import com.selbera.live.ui.web_view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ServerClient;
import okeelive.com.R;

@RunWith(RobolectricTestRunner.class)
public class ShopPathsTest {
    private final Flows flows = new Flows();
    private ServerClient other;

    @Before
    public void setUp() throws Exception {
        flows.start();
        flows.storeLogin("123456");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (other != null) other.close();
        flows.stop();
    }

    /** Opens an item of the shop (category, item), presses buy and waits for the answer's text. */
    private void buy(MainActivity main, int category, int item, String answer) {
        main.findViewById(R.id.shopButton).performClick();
        ShopActivity shop = flows.follow(ShopActivity.class);
        SuperRecyclerView list = shop.findViewById(R.id.superRecyclerView);
        flows.until(() -> Flows.items(list) == 3, "shop categories");
        Flows.tap((RecyclerView) list.getRecyclerView().getLayoutManager().findViewByPosition(category).findViewById(R.id.catRecyclerView), item);
        ShopDetailsActivity details = flows.follow(ShopDetailsActivity.class);
        details.findViewById(R.id.buyButton).performClick();
        flows.until(() -> dialogShows(answer), answer);
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Flows.shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void shopSellsAnItemForItsPriceAndRefusesWhatTheCoinsCannotPay() {
        MainActivity main = flows.main();
        buy(main, 0, 0, "Thành công");
        assertEquals(3000, flows.server.findByPhone(84, "912345678").info.getCoin());
        buy(main, 0, 1, "Bạn không đủ xu để mua Khung kim cương");
        assertEquals(3000, flows.server.findByPhone(84, "912345678").info.getCoin());
    }

    @Test
    public void topUpPageShowsTheBalanceAndItsPurchaseStaysUnpaid() throws Exception {
        MainActivity main = flows.main();
        main.findViewById(R.id.napTienButton).performClick();
        WebView web = flows.follow(WebViewActivity.class).findViewById(R.id.webview);
        String page = fetch(loaded(web));
        assertTrue(page, page.contains("Số dư: 5000 xu"));
        Matcher buy = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(buy.find());
        fetch(new URL(new URL(loaded(web)), buy.group(1).replace("&amp;", "&")).toString());
        flows.until(() -> flows.app.getString(R.string.purchasing).equals(ShadowToast.getTextOfLatestToast()), "the purchase in the app");
        flows.until(() -> dialogShows("Billing Error Code: 3. Please try again later!"), "the billing error");
        ConnectionManager.getInstance().sendMessage(new PurchaseVerifyRequest());
        flows.until(() -> dialogShows("Không xác minh được giao dịch"), "refused verification");
        assertEquals(5000, flows.server.findByPhone(84, "912345678").info.getCoin());
    }

    @Test
    public void eventAndAboutPagesComeFromTheStandIn() throws Exception {
        MainActivity main = flows.main();
        RecyclerView events = main.findViewById(R.id.eventRecyclerView);
        flows.until(() -> Flows.items(events) == 1 && events.getChildCount() == 1, "events");
        events.getChildAt(0).performClick();
        assertTrue(fetch(loaded(flows.follow(WebViewActivity.class).findViewById(R.id.webview))).contains("Sự kiện cuối năm"));
        SettingsActivity settings = flows.open(SettingsActivity.class, null);
        withText(settings.getWindow().getDecorView(), flows.app.getString(R.string.about_us)).performClick();
        assertTrue(fetch(loaded(flows.follow(WebViewActivity.class).findViewById(R.id.webview))).contains("Về chúng tôi"));
    }

    @Test
    public void closetPutsAFrameInUseAndTheProfileCarriesIt() {
        ClosetActivity closet = closet(flows.main());
        item(closet, 0, 0).findViewById(R.id.useButton).performClick();
        flows.until(() -> item(closet, 0, 0).findViewById(R.id.usingTextView).isShown(), "the frame in use");
        UserRequest request = new UserRequest();
        request.setUserId(flows.server.findByPhone(84, "912345678").info.getUserId());
        ConnectionManager.getInstance().sendMessage(request);
        flows.until(() -> !profiles.isEmpty(), "the profile");
        assertEquals(flows.server.httpBase() + "/img/frame-gold.png", profiles.get(0).getDetailUserInfo().getBorderAvatar());
    }

    @Test
    public void speakerMessageReachesEveryoneSignedInAndCostsCoinsOnceUsedUp() {
        other = flows.signIn("901234567", Map.of(103, Flows.Heard.class));
        List<ConversationMessageResponse> heard = Flows.heard;
        ClosetActivity closet = closet(flows.main());
        item(closet, 2, 0).findViewById(R.id.useButton).performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        assertEquals("Còn 1 lượt loa", input.getHint().toString());
        for (String text : new String[] {"Chào cả nhà", "Tối nay live nhé"}) {
            input.setText(text);
            ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
            flows.until(() -> heard.stream().anyMatch(m -> m.getConType() == 6 && text.equals(m.getChatMessage().getText())), text);
        }
        assertEquals("Phí loa: 1000", input.getHint().toString());
        assertEquals(4000, flows.server.findByPhone(84, "912345678").info.getCoin());
    }

    @Test
    public void freeCoinTasksArePaidOnceThroughFacebook() {
        LoginManager.getInstance().logOut();
        MainActivity main = flows.main();
        main.findViewById(R.id.freeXuButton).performClick();
        SuperRecyclerView list = flows.follow(FreeCoinActivity.class).findViewById(R.id.superRecyclerView);
        flows.until(() -> Flows.items(list) == 3 && list.getRecyclerView().getChildCount() == 3, "free-coin tasks");
        View like = list.getRecyclerView().getChildAt(0).findViewById(R.id.likeButton);
        like.performClick();
        flows.until(() -> AccessToken.getCurrentAccessToken() != null, "Facebook sign-in");
        like.performClick();
        flows.until(() -> dialogShows("Bạn nhận được 500 xu"), "like paid");
        list.getRecyclerView().getChildAt(1).findViewById(R.id.actionButton).performClick();
        flows.until(() -> dialogShows("Bạn nhận được 300 xu"), "invite paid");
        list.getRecyclerView().getChildAt(2).findViewById(R.id.actionButton).performClick();
        flows.until(() -> dialogShows("Bạn nhận được 200 xu"), "share paid");
        like.performClick();
        flows.until(() -> dialogShows("Bạn đã nhận thưởng Thích trang fanpage rồi"), "like refused");
        assertEquals(6000, flows.server.findByPhone(84, "912345678").info.getCoin());
        ((FreeCoinFragment) ((FreeCoinActivity) list.getContext()).getContentFragment()).onRefresh();
        flows.until(() -> Flows.shows(list, "Đã nhận 500 xu"), "paid task");
    }

    @Test
    public void missionIsPaidOnceWhenDone() {
        MainActivity main = flows.main();
        ItemPurchaseRequest buy = new ItemPurchaseRequest();
        buy.setItemId(4);
        buy.setAmount(1);
        ConnectionManager.getInstance().sendMessage(buy);
        flows.until(() -> flows.server.findByPhone(84, "912345678").info.getCoin() == 4500, "a purchase");
        main.findViewById(R.id.showDailyRewardButton).performClick();
        main.findViewById(R.id.dailyRewardTab2).performClick();
        String mission = "Mua 1 vật phẩm trong cửa hàng";
        flows.until(() -> row(main, mission) != null && row(main, mission).findViewById(R.id.receiveButton).isShown(), "mission done");
        row(main, mission).findViewById(R.id.receiveButton).performClick();
        flows.until(() -> row(main, mission).findViewById(R.id.receivedTextView).isShown(), "mission paid");
        RewardRequest again = new RewardRequest();
        again.setRewardType(1);
        again.setRewardId(1);
        ConnectionManager.getInstance().sendMessage(again);
        flows.until(() -> "Nhiệm vụ chưa hoàn thành hoặc đã nhận thưởng".equals(ShadowToast.getTextOfLatestToast()), "mission refused");
        assertEquals(4800, flows.server.findByPhone(84, "912345678").info.getCoin());
    }

    @Test
    public void settingsKeepTheNotificationSwitchesAndOpenTheOperatorContact() {
        flows.main();
        for (int round = 0; round < 2; round++) {
            SettingsActivity settings = flows.open(SettingsActivity.class, null);
            CompoundButton facebook = settings.findViewById(R.id.showHideFacebookSwitch);
            if (round == 0) {
                flows.until(() -> !globals.isEmpty(), "the Facebook switch");
                facebook.performClick();
            } else {
                flows.until(facebook::isChecked, "the Facebook page hidden");
                settings.findViewById(R.id.contactOperatorButton).performClick();
                assertTrue(dialogShows(flows.app.getString(R.string.contact_operator) + ": +15555550100"));
            }
            withText(settings.getWindow().getDecorView(), flows.app.getString(R.string.notification)).performClick();
            NotificationSettingActivity screen = flows.follow(NotificationSettingActivity.class);
            CompoundButton all = screen.findViewById(R.id.allSwitch);
            SuperRecyclerView users = screen.findViewById(R.id.superRecyclerView);
            flows.until(() -> users.getRecyclerView().getChildCount() == 1 && Flows.shows(users, "Thu Trang"), "followed users");
            CompoundButton one = users.getRecyclerView().getChildAt(0).findViewById(R.id.notificationSwitch);
            if (round == 0) {
                flows.until(all::isChecked, "the global switch");
                assertTrue(one.isChecked());
                all.performClick();
                one.performClick();
            } else {
                flows.until(() -> !one.isChecked(), "the user's switch off");
                assertFalse(all.isChecked());
            }
        }
    }

    @Test
    public void feedbackIsKeptAndAnEmptyOneIsNotSent() {
        flows.connect();
        FeedbackActivity screen = flows.open(FeedbackActivity.class, null);
        EditText title = screen.findViewById(R.id.titleEditText);
        EditText content = screen.findViewById(R.id.contentEditText);
        title.setText("Ứng dụng");
        screen.findViewById(R.id.sendButton).performClick();
        content.setText("Thêm nhiều quà hơn nhé");
        screen.findViewById(R.id.sendButton).performClick();
        flows.until(() -> "Thành công".equals(ShadowToast.getTextOfLatestToast()), "feedback kept");
        assertEquals(1, flows.server.shop.feedback.size());
        assertEquals("Thêm nhiều quà hơn nhé", flows.server.shop.feedback.get(0).get("content").getAsString());
    }

    @Test
    public void countryListGivesTheDialCodeOfTheSignIn() {
        flows.main();
        flows.open(SettingsActivity.class, null).findViewById(R.id.logoutButton).performClick();
        flows.follow(LoginActivity.class).findViewById(R.id.btn_login_by_phone).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sky_action_dialog_list_content)).performItemClick(null, 1, 1);
        SignInByPhoneActivity signIn = flows.follow(SignInByPhoneActivity.class);
        flows.closeFinished();
        SignInByPhoneBinding form = Flows.binding(signIn);
        form.codeEditText.setText("912345678");
        form.phoneEditText.setText("123456");
        for (String country : new String[] {"Thái Lan", "Việt Nam"}) {
            signIn.findViewById(R.id.rl_select_country).performClick();
            Intent request = flows.next(CountrySelectionActivity.class);
            CountrySelectionActivity countries = flows.open(CountrySelectionActivity.class, request);
            ListView list = countries.findViewById(R.id.lv_country);
            flows.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10, "countries");
            EditText search = countries.findViewById(R.id.contact_search_et);
            search.setText("Không có");
            flows.until(() -> list.getAdapter().getCount() == 0 && list.getChildCount() == 0, "no country found");
            search.setText("");
            flows.until(() -> list.getAdapter().getCount() == 10, "all countries again");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (country.equals(((CountryItem) list.getAdapter().getItem(i)).name)) list.performItemClick(null, i, i);
            }
            shadowOf(signIn).receiveResult(request, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
            signIn.findViewById(R.id.btn_sign_in).performClick();
            if (country.equals("Thái Lan")) {
                flows.until(() -> "Sai số điện thoại hoặc mật khẩu".equals(ShadowToast.getTextOfLatestToast()), "refused sign-in");
                assertEquals("+66", form.countryCodeTextView.getText().toString());
            }
        }
        flows.until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        }, "the main screen");
        assertEquals("+84", form.countryCodeTextView.getText().toString());
    }

    private ClosetActivity closet(MainActivity main) {
        main.findViewById(R.id.personal).performClick();
        main.findViewById(R.id.giftShopView).performClick();
        ClosetActivity closet = flows.follow(ClosetActivity.class);
        flows.until(() -> Flows.items(closet.findViewById(R.id.superRecyclerView)) == 3, "closet");
        return closet;
    }

    /** The view of an item (category, item) of the closet, once shown. */
    private View item(ClosetActivity closet, int category, int item) {
        RecyclerView categories = ((SuperRecyclerView) closet.findViewById(R.id.superRecyclerView)).getRecyclerView();
        View[] found = new View[1];
        flows.until(() -> {
            View row = categories.getLayoutManager().findViewByPosition(category);
            RecyclerView items = row == null ? null : row.findViewById(R.id.catRecyclerView);
            return items != null && (found[0] = items.getLayoutManager().findViewByPosition(item)) != null;
        }, "closet item");
        return found[0];
    }

    private final List<UserProfileResponse> profiles = new CopyOnWriteArrayList<>();
    private final List<NotificationGlobalResponse> globals = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onGlobal(NotificationGlobalResponse response) {
        globals.add(response);
    }

    @Subscribe
    public void onProfile(UserProfileResponse response) {
        profiles.add(response);
    }

    /** The row (the parent) of the text shown in the screen's daily rewards. */
    static View row(MainActivity main, String text) {
        View shown = withText(main.findViewById(R.id.dailyRewardView), text);
        return shown == null ? null : (View) shown.getParent();
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private String loaded(WebView web) {
        flows.until(() -> shadowOf(web).getLastLoadedUrl() != null, "page");
        return shadowOf(web).getLastLoadedUrl();
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
