package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.AccessToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.selbera.live.controller.UserSession;
import com.selbera.live.ui.change_password.ChangePasswordActivity;
import com.selbera.live.ui.chat_details.ChatDetailsActivity;
import com.selbera.live.ui.edit_profile.EditProfileActivity;
import com.selbera.live.ui.friend.FriendActivity;
import com.selbera.live.ui.live_list.LiveListActivity;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.personal.PersonalActivity;
import com.selbera.live.ui.personal.ProfileFragment;
import com.selbera.live.ui.photo_view.PhotoViewActivity;
import com.selbera.live.ui.rank.RankFragment;
import com.selbera.live.ui.search.SearchActivity;
import com.selbera.live.ui.search_result.SearchResultActivity;
import com.selbera.live.ui.splash.SplashActivity;
import com.selbera.live.ui.top.TopActivity;
import com.selbera.live.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okeelive.com.R;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PeoplePathsTest {
    private final Flows flows = new Flows();
    private AppServer.User me;
    private AppServer.User trang;
    private AppServer.User bao;

    @Before
    public void setUp() throws Exception {
        flows.start();
        flows.storeLogin("123456");
        me = flows.server.findByPhone(84, "912345678");
        trang = flows.server.findByPhone(84, "901234567");
        bao = flows.server.findByPhone(84, "987123456");
    }

    @After
    public void tearDown() throws Exception {
        flows.stop();
    }

    @Test
    public void ownProfileShowsTheUserAndSavesTheTabEdits() {
        MainActivity main = flows.main();
        View tab = profileTab(main);
        assertTrue(Flows.shows(tab, "Minh Anh") && Flows.shows(tab, String.valueOf(me.info.getUserId())));
        assertTrue(Flows.shows(tab, "5K") && Flows.shows(tab, "30") && Flows.shows(tab, "1"));
        assertTrue(Flows.shows(tab.findViewById(R.id.showFriendButton), "(1)") && Flows.shows(tab.findViewById(R.id.showFanButton), "(1)"));

        tab.findViewById(R.id.statusView).performClick();
        AlertDialog status = (AlertDialog) shown();
        editText(status.getWindow().getDecorView()).setText("Đang vui");
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flows.until(() -> Flows.shows(tab, "Đang vui"), "the new status");

        tab.findViewById(R.id.birthdayView).performClick();
        pickDate(2000, 4, 15);
        flows.until(() -> me.info.getBirthday() != 0, "the birthday");
        flows.until(() -> !Flows.shows(tab, main.getString(R.string.click_to_update_your_birthay)), "the birthday shown");

        LocationManager gps = gps(main);
        tab.findViewById(R.id.locationView).performClick();
        fix(gps, 10.7769, 106.7009);
        flows.until(() -> me.info.getLat() == 10.7769, "the location saved");

        tab.findViewById(R.id.facebookView).performClick();
        flows.until(() -> Flows.shows(tab, "fb/" + AccessToken.getCurrentAccessToken().getUserId()), "the linked Facebook id");
        assertEquals(AccessToken.getCurrentAccessToken().getUserId(), me.info.getFbId());
    }

    @Test
    public void editProfileSavesTheFormAndTheUserIdAndRefusesAnEmptyName() {
        View tab = profileTab(flows.main());
        tab.findViewById(R.id.profileView).performClick();
        EditProfileActivity edit = flows.follow(EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.displayNameEditText)).setText("");
        edit.findViewById(R.id.saveButton).performClick();
        flows.until(() -> dialogShows("Tên hiển thị không được để trống"), "the refusal");

        ((EditText) edit.findViewById(R.id.displayNameEditText)).setText("Minh Anh Nguyễn");
        ((EditText) edit.findViewById(R.id.changeStatusEditText)).setText("Chào cả nhà");
        edit.findViewById(R.id.femaleRadioButton).performClick();
        edit.findViewById(R.id.birthdayTextView).performClick();
        pickDate(1999, 11, 24);
        edit.findViewById(R.id.saveButton).performClick();
        flows.until(() -> dialogShows(edit.getString(R.string.successful)), "the saved profile");
        assertEquals(2, me.info.getSex());
        assertEquals("Chào cả nhà", me.info.getMind());
        assertEquals(0, me.info.getCountFreeChangeName());

        edit.findViewById(R.id.uuidTextView).performClick();
        Dialog uuid = shown();
        ((EditText) uuid.findViewById(R.id.uuidEditText)).setText(String.valueOf(trang.info.getUserId()));
        uuid.findViewById(R.id.saveButton).performClick();
        flows.until(() -> "ID này đã có người dùng".equals(ShadowToast.getTextOfLatestToast()), "the refused user id");
        ((EditText) uuid.findViewById(R.id.uuidEditText)).setText("minhanh");
        uuid.findViewById(R.id.saveButton).performClick();
        flows.until(() -> !uuid.isShowing(), "the new user id");
        assertEquals("minhanh", ((TextView) edit.findViewById(R.id.uuidTextView)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.vivuIdView).getVisibility());
        assertTrue(Flows.shows(tab, "Minh Anh Nguyễn"));
    }

    @Test
    public void avatarAndCoverArePickedUploadedAndShown() throws Exception {
        MainActivity main = flows.main();
        View tab = profileTab(main);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int image : new int[]{R.id.avatarImageView, R.id.coverImageView}) {
            sheet(tab, image).findViewById(R.id.uploadButton).performClick();
            Intent pick = flows.next(MultiImageSelectorActivity.class);
            MultiImageSelectorActivity picker = flows.open(MultiImageSelectorActivity.class, pick);
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            flows.until(() -> ((ImageView) tab.findViewById(image)).getDrawable() != null, "the uploaded picture shown");
        }
        sheet(tab, R.id.avatarImageView).findViewById(R.id.viewPhotoButton).performClick();
        assertEquals(flows.server.httpBase() + "/img/" + me.info.getAvatarId(), flows.next(PhotoViewActivity.class).getStringExtra("url"));
        sheet(tab, R.id.coverImageView).findViewById(R.id.viewPhotoButton).performClick();
        assertEquals(flows.server.httpBase() + "/file/" + me.info.getCoverId(), flows.next(PhotoViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        profileTab(flows.main()).findViewById(R.id.profileView).performClick();
        flows.follow(EditProfileActivity.class).findViewById(R.id.changePasswordButton).performClick();
        ChangePasswordActivity screen = flows.follow(ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.oldPasswordEditText)).setText("000000");
        ((EditText) screen.findViewById(R.id.newPasswordEditText)).setText("654321");
        ((EditText) screen.findViewById(R.id.repeatPasswordEditText)).setText("654321");
        screen.findViewById(R.id.saveButton).performClick();
        flows.until(() -> "Mật khẩu cũ không đúng".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        ((EditText) screen.findViewById(R.id.oldPasswordEditText)).setText("123456");
        screen.findViewById(R.id.saveButton).performClick();
        flows.until(() -> "654321".equals(me.password), "the new password");
        flows.until(() -> "654321".equals(UserSession.loadCsLogin(flows.app).getToken()), "the stored login");
        flows.storeLogin("123456");
        flows.open(SplashActivity.class, null);
        flows.connect();
        flows.follow(LoginActivity.class);
        assertTrue(dialogShows("Sai số điện thoại hoặc mật khẩu"));
    }

    @Test
    public void otherProfileFollowsTransfersAndOpensChat() {
        MainActivity main = flows.main();
        PersonalActivity profile = searchAndOpen(main, "Bảo");
        View screen = profile.getWindow().getDecorView();
        flows.until(() -> Flows.shows(screen, "Quốc Bảo") && Flows.shows(screen, "Đà Nẵng"), "the other profile");
        profile.findViewById(R.id.relButton).performClick();
        flows.until(() -> UserSession.getIdolCount(flows.app) == 2, "the own new count");
        assertEquals(1, flows.server.relations(bao, 2).size());
        assertTrue(Flows.shows(screen, main.getString(R.string.followed)));
        profile.findViewById(R.id.relButton).performClick();
        flows.until(() -> UserSession.getIdolCount(flows.app) == 1 && flows.server.relations(bao, 2).isEmpty(), "the unfollow");

        AppPreferences.setMoneyTransferTax(flows.app, 10); // as a login whose AppConfig says 10 stores it
        profile.findViewById(R.id.transferCoinButton).performClick();
        Dialog transfer = shown();
        ((EditText) transfer.findViewById(R.id.numCoinTransferEditText)).setText("9000");
        assertTrue(Flows.shows(transfer.getWindow().getDecorView(), "Phí chuyển 10%: 900"));
        transfer.findViewById(R.id.confirmButton).performClick();
        transfer.findViewById(R.id.transferButton).performClick();
        flows.until(() -> Flows.shows(transfer.getWindow().getDecorView(), "Số dư không đủ để chuyển 9000 xu"), "the refused transfer");
        transfer.findViewById(R.id.closeButton).performClick();
        profile.findViewById(R.id.transferCoinButton).performClick();
        Dialog second = shown();
        ((EditText) second.findViewById(R.id.numCoinTransferEditText)).setText("1000");
        second.findViewById(R.id.confirmButton).performClick();
        second.findViewById(R.id.transferButton).performClick();
        flows.until(() -> Flows.shows(second.getWindow().getDecorView(), main.getString(R.string.successful_transaction)), "the transfer");
        assertEquals(4000, me.info.getCoin());
        assertEquals(1750, bao.info.getCoin());

        profile.findViewById(R.id.chatButton).performClick();
        assertEquals(bao.info.getUserId(), flows.next(ChatDetailsActivity.class).getIntExtra("con_id", 0));
        profile.findViewById(R.id.showTopButton).performClick();
        flows.next(TopActivity.class);
        profile.findViewById(R.id.showFanButton).performClick();
        assertEquals(bao.info.getUserId(), flows.next(FriendActivity.class).getIntExtra("user_id", 0));
    }

    @Test
    public void friendListsComeFromTheRelationsAndOpenProfiles() {
        bao.follows.add(me.info.getUserId());
        View tab = profileTab(flows.main());
        tab.findViewById(R.id.showFanButton).performClick();
        FriendActivity fans = flows.follow(FriendActivity.class);
        flows.until(() -> Flows.shows(fans.getWindow().getDecorView(), "Quốc Bảo") && Flows.shows(fans.getWindow().getDecorView(), "Thu Trang"), "the fans");
        tab.findViewById(R.id.showFriendButton).performClick();
        FriendActivity friends = flows.follow(FriendActivity.class);
        SuperRecyclerView list = friends.findViewById(R.id.superRecyclerView);
        flows.until(() -> Flows.items(list) == 1 && list.getRecyclerView().getChildCount() == 1, "the friends");
        tap(list.getRecyclerView(), 0);
        assertEquals(trang.info.getUserId(), flows.next(PersonalActivity.class).getIntExtra("user_id", 0));
    }

    @Test
    public void diamondsBecomeCoinsUpToTheDiamondsHeld() {
        MainActivity main = flows.main();
        View tab = profileTab(main);
        tab.findViewById(R.id.diamondToCoinButton).performClick();
        Dialog dialog = shown();
        assertTrue(Flows.shows(dialog.getWindow().getDecorView(), "30"));
        ((EditText) dialog.findViewById(R.id.numCoinTransferEditText)).setText("31");
        dialog.findViewById(R.id.confirmButton).performClick();
        flows.until(() -> Flows.shows(dialog.getWindow().getDecorView(), "Không đủ kim cương để đổi 31"), "the refusal");
        tab.findViewById(R.id.diamondToCoinButton).performClick();
        Dialog second = shown();
        ((EditText) second.findViewById(R.id.numCoinTransferEditText)).setText("10");
        assertTrue(Flows.shows(second.getWindow().getDecorView(), "10,000"));
        second.findViewById(R.id.confirmButton).performClick();
        flows.until(() -> Flows.shows(tab, "15K") && Flows.shows(tab, "20"), "the new wallet");
        assertEquals(15000, me.info.getCoin());
        // away and back: the tab draws the stored profile again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        flows.until(() -> Flows.shows(tab, "15K") && Flows.shows(tab, "20"), "the wallet after coming back");
    }

    @Test
    public void ranksTabOpensTagListsAndTheTopRanksFromGifts() {
        gift(bao, trang, 300, 0);
        gift(me, trang, 500, 0);
        gift(me, bao, 4000, 3);
        gift(bao, me, 700, 20);
        for (int i = 0; i < 10; i++) flows.server.openRoom(trang, "Phòng " + i, "Hà Nội", List.of());
        MainActivity main = flows.main();
        View screen = main.getWindow().getDecorView();
        NestedScrollView page = ranksTab(main).findViewById(R.id.nestedScrollView);
        flows.until(() -> Flows.shows(screen, "trò chơi") && Flows.items(page.findViewById(R.id.allRecyclerView)) == 10, "the tags and the first page of rooms");
        page.scrollTo(0, page.getChildAt(0).getMeasuredHeight() - page.getMeasuredHeight());
        flows.until(() -> Flows.items(page.findViewById(R.id.allRecyclerView)) == 12, "the second page below it");
        clickText(main.findViewById(R.id.tagGroup), "trò chơi");
        LiveListActivity lives = flows.follow(LiveListActivity.class);
        flows.until(() -> Flows.items(lives.findViewById(R.id.superRecyclerView)) == 1, "the tag's room");

        View tab = profileTab(main);
        tab.findViewById(R.id.showTopButton).performClick();
        TopActivity top = flows.follow(TopActivity.class);
        View ranks = top.getWindow().getDecorView();
        flows.until(() -> Flows.shows(ranks, "Thu Trang") && !Flows.shows(ranks, "Quốc Bảo"), "the day's diamonds");
        top.findViewById(R.id.tab01).performClick();
        flows.until(() -> Flows.shows(ranks, "Tặng 500") && !Flows.shows(ranks, "Tặng 4.3K"), "the day's gifts sent");
        top.findViewById(R.id.tab11).performClick();
        flows.until(() -> Flows.shows(ranks, "Tặng 4.5K") && Flows.shows(ranks, "Tặng 300"), "the week's gifts sent");
        flows.until(() -> Flows.shows(ranks, "Tặng 500"), "the day's page beside it");
        assertEquals("Hạng 1: 4.5K", ((TextView) top.findViewById(R.id.tv_rank)).getText().toString());
        top.findViewById(R.id.tab12).performClick();
        flows.until(() -> Flows.shows(ranks, "Tặng 1K"), "the month's gifts sent");
        clickText(ranks, "Quốc Bảo");
        assertEquals(bao.info.getUserId(), flows.next(PersonalActivity.class).getIntExtra("user_id", 0));
    }

    @Test
    public void searchFindsByNameContactsFacebookAndNearbyOrShowsTheEmptyState() {
        MainActivity main = flows.main();
        ranksTab(main).findViewById(R.id.searchView).performClick();
        SearchActivity search = flows.follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.searchText)).setText("nobody");
        search.findViewById(R.id.searchButton).performClick();
        flows.until(() -> Flows.shows(search.getWindow().getDecorView(), search.getString(R.string.no_result)), "the empty state");

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        search.findViewById(R.id.searchInContactButton).performClick();
        SearchResultActivity contacts = flows.follow(SearchResultActivity.class);
        flows.until(() -> Flows.shows(contacts.getWindow().getDecorView(), "Quốc Bảo") && !Flows.shows(contacts.getWindow().getDecorView(), "Thu Trang"), "the contacts");

        search.findViewById(R.id.searchViaFacebookButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SearchResultActivity facebook = flows.follow(SearchResultActivity.class);
        flows.until(() -> Flows.shows(facebook.getWindow().getDecorView(), "Thu Trang") && !Flows.shows(facebook.getWindow().getDecorView(), "Quốc Bảo"), "the Facebook friends");

        LocationManager gps = gps(main);
        search.findViewById(R.id.searchNearlyButton).performClick();
        SearchResultActivity nearby = flows.follow(SearchResultActivity.class);
        fix(gps, 16.4637, 107.5909);
        RecyclerView rows = ((SuperRecyclerView) nearby.findViewById(R.id.superRecyclerView)).getRecyclerView();
        flows.until(() -> rows.getChildCount() == 2, "the nearby users");
        assertTrue(Flows.shows(rows.getChildAt(0), "Quốc Bảo") && Flows.shows(rows.getChildAt(1), "Thu Trang"));
        assertTrue(Flows.shows(rows.getChildAt(0), "79.6 km"));
    }

    /** The phone book the contacts search reads: one number of a user, one of nobody. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"+84 987-123-456"});
            cursor.addRow(new Object[]{"0933 000 111"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The profile tab of the main screen, once it shows the user. */
    private View profileTab(MainActivity main) {
        main.findViewById(R.id.personal).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) {
                flows.until(() -> Flows.shows(f.getView(), me.info.getName()), "the profile tab");
                // the location permission asked on the first launch
                while (shadowOf(main.getApplication()).getNextStartedActivity() != null) ;
                return f.getView();
            }
        }
        throw new AssertionError("no profile tab");
    }

    private static View ranksTab(MainActivity main) {
        main.findViewById(R.id.chat).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof RankFragment) return f.getView();
        throw new AssertionError("no ranks tab");
    }

    /** The ranks tab's search by name, and the first user found opened. */
    private PersonalActivity searchAndOpen(MainActivity main, String text) {
        ranksTab(main).findViewById(R.id.searchView).performClick();
        SearchActivity search = flows.follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.searchText)).setText(text);
        search.findViewById(R.id.searchButton).performClick();
        flows.until(() -> search.findViewById(R.id.superRecyclerView) != null, "the results");
        RecyclerView rows = ((SuperRecyclerView) search.findViewById(R.id.superRecyclerView)).getRecyclerView();
        flows.until(() -> rows.getChildCount() == 1, "a user found");
        rows.getChildAt(0).performClick();
        return flows.follow(PersonalActivity.class);
    }

    /** The dialog just opened, once on the screen (its events are taken from then on). */
    private Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        flows.until(() -> dialog.getWindow().getDecorView().isAttachedToWindow(), "the dialog");
        return dialog;
    }

    /** The sheet of choices for the avatar or cover, once its buttons are set. */
    private Dialog sheet(View tab, int image) {
        tab.findViewById(image).performClick();
        Dialog sheet = shown();
        flows.until(() -> sheet.findViewById(R.id.uploadButton).hasOnClickListeners(), "the avatar's choices");
        return sheet;
    }

    private void gift(AppServer.User from, AppServer.User to, long coin, int daysAgo) {
        AppServer.Gift gift = new AppServer.Gift();
        gift.from = from;
        gift.to = to;
        gift.coin = coin;
        gift.time -= daysAgo * 86400000L;
        flows.server.gifts.add(gift);
    }

    /** The location permission granted and the GPS on, as SmartLocation needs them. */
    private static LocationManager gps(Activity screen) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    /** A GPS fix at a place. */
    private static void fix(LocationManager gps, double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(here);
    }

    private void pickDate(int year, int month, int day) {
        flows.until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, "the date picker");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Flows.shows(dialog.getWindow().getDecorView(), text);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the first view showing the text, or the nearest of its parents that takes clicks. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clicked = view;
            while (!clicked.hasOnClickListeners()) clicked = (View) clicked.getParent();
            return clicked.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A finger's tap on a row of a list. */
    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
