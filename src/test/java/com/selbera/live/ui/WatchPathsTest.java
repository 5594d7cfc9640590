package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.game.live.app.net.request.BossBetRequest;
import com.google.gson.JsonObject;
import com.facebook.AccessToken;
import com.selbera.live.databinding.OperationBinding;
import com.selbera.live.message.cs.ban.BanRequest;
import com.selbera.live.databinding.WatchActivityBinding;
import com.selbera.live.message.cs.chat.ChatSendRequest;
import com.selbera.live.message.request.LiveIdWithDefaultRequest;
import com.selbera.live.ui.chat_details.ChatDetailsActivity;
import com.selbera.live.ui.game_live.GameLiveActivity;
import com.selbera.live.ui.home.HomeAdapter;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.watch.WatchActivity;
import com.selbera.live.view.SwipeFrame;
import com.selbera.live.view.level_up.UpLevelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okeelive.com.R;
import stubserver.AppServer;
import vivu.live.PeerManager;
import vivu.live.peer.PeerConnectionClient;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class WatchPathsTest {
    private final Flows flows = new Flows();
    private final List<Other> others = new CopyOnWriteArrayList<>();
    private MainActivity main;

    /** Another signed-in user of the app's server (a viewer or the host), keeping what it hears. */
    class Other extends Peer {
        Other(String phone) throws Exception {
            super(flows.server, phone);
            others.add(this);
        }

        Other enter(int liveId) throws Exception {
            send(new LiveIdWithDefaultRequest(liveId));
            next(61);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        flows.start();
        flows.storeLogin("123456");
    }

    @After
    public void tearDown() throws Exception {
        for (Other other : others) other.close();
        flows.stop();
    }

    /** Main from the start (once), then a tap on the home row of a room. */
    WatchActivity tap(String title) {
        if (main == null) {
            main = flows.main();
        }
        flows.until(() -> Flows.shows(main.getWindow().getDecorView(), title), "home rooms");
        RecyclerView rows = find(main.getWindow().getDecorView());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Flows.shows(rows.getChildAt(i), title)) rows.getChildAt(i).performClick();
        }
        return flows.follow(WatchActivity.class);
    }

    /** The room of a home row, once its host shows. */
    WatchActivity watch(String title) {
        WatchActivity watch = tap(title);
        flows.until(() -> Flows.shows(watch.getWindow().getDecorView(), title.equals("Hát cho nhau nghe") ? "Thu Trang" : "Quốc Bảo"), "the room's host");
        return watch;
    }

    static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeAdapter) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static OperationBinding room(WatchActivity watch) {
        return Flows.<WatchActivityBinding>binding(watch).operationView.mBinding;
    }

    AppServer.User user(String phone) {
        return flows.server.findByPhone(84, phone);
    }

    @Test
    public void enteringARoomFromHomeShowsItsHostViewersAndVideo() throws Exception {
        Other bao = new Other("987123456").enter(1);
        PeerConnectionClient before = PeerManager.getInstance().findByKey("1");
        WatchActivity watch = watch("Hát cho nhau nghe");
        OperationBinding room = room(watch);
        assertEquals(2, bao.next(62).get("numView").getAsInt());
        flows.until(() -> "2".contentEquals(room.numViewTextView.getText()) && Flows.items(room.horizontalListViewerView) == 2, "viewers");
        flows.until(() -> PeerManager.getInstance().findByKey("1") != before && PeerManager.getInstance().findByKey("1").getState() == 7, "the video");
        room.showViewerList.performClick();
        flows.until(() -> Flows.items(room.listViewerView.findViewById(R.id.superRecyclerView)) == 2, "the viewer list");

        bao.send(new com.selbera.live.message.request.LiveIdCheckRequest(1));
        flows.until(() -> "1".contentEquals(room.numViewTextView.getText()), "a viewer's leaving");
        assertEquals(1, flows.server.rooms.get(1).viewers.size());
    }

    @Test
    public void chatReachesEveryoneInTheRoomAndBarragePaysItsCoins() throws Exception {
        Other bao = new Other("987123456").enter(1);
        WatchActivity watch = watch("Hát cho nhau nghe");
        OperationBinding room = room(watch);
        View screen = watch.getWindow().getDecorView();
        room.chatButton.performClick();
        room.contentChatEditText.setText("   ");
        room.sendButton.performClick();
        room.contentChatEditText.setText("Chào cả nhà");
        room.sendButton.performClick();
        assertEquals("Chào cả nhà", bao.next(103).getAsJsonObject("chatMessage").get("text").getAsString());
        flows.until(() -> Flows.shows(screen, "Minh Anh: Chào cả nhà"), "the own line");
        ChatSendRequest line = new ChatSendRequest(1, 2, 0);
        line.setText("Chào Minh Anh");
        bao.send(line);
        flows.until(() -> Flows.shows(screen, "Quốc Bảo: Chào Minh Anh"), "the other's line");

        // Robolectric's animation runner ends a bubble's run at once: its arrival on the barrage view is what is seen
        List<String> barrage = new CopyOnWriteArrayList<>();
        ((ViewGroup) watch.findViewById(R.id.ll_barrage_screen)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                barrage.add(((TextView) child.findViewById(R.id.tv_barrage_sender_msg)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        room.sendBoostButton.performClick();
        room.contentChatEditText.setText("Tin nhắn nhanh");
        room.sendButton.performClick();
        assertEquals(2, bao.next(103).getAsJsonObject("chatMessage").get("msgType").getAsInt());
        flows.until(() -> barrage.contains("Tin nhắn nhanh"), "the barrage");
        assertEquals(4900, user("912345678").info.getCoin());
        flows.until(() -> Flows.shows(room.sendGiftView, "4.9K"), "the wallet in the gift sheet");
    }

    /** Picks a gift of the send-gift sheet by its name (a tap on its cell) and sends it. */
    void sendGift(View sheet, String name) {
        flows.until(() -> Flows.shows(sheet, name), "the gift " + name);
        View cell = text(sheet, name);
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        RecyclerView grid = (RecyclerView) cell.getParent();
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        sheet.findViewById(R.id.sendGiftButton).performClick();
    }

    static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void giftsPayTheHostShowToEveryoneAndRankTheirSenders() throws Exception {
        Other host = new Other("987123456");
        WatchActivity watch = watch("Chơi Bầu Cua cùng Bảo");
        OperationBinding room = room(watch);
        room.sendGiftButton.performClick();
        sendGift(room.sendGiftView, "Trái tim");
        JsonObject shown = host.next(70);
        assertEquals("Minh Anh", shown.getAsJsonObject("userInfo").get("name").getAsString());
        assertEquals("Trái tim", shown.getAsJsonObject("giftInfo").get("name").getAsString());
        assertEquals(50, host.next(41).get("diamond").getAsLong());
        flows.until(() -> Flows.shows(watch.findViewById(R.id.giftQueueView), "Minh Anh"), "the gift's animation");
        flows.until(() -> "50".contentEquals(room.pointTopTextView.getText()), "the host's points");
        assertEquals(4950, user("912345678").info.getCoin());
        assertEquals(1, flows.server.gifts.size());

        sendGift(room.sendGiftView, "Lâu đài");
        flows.until(() -> "Bạn không đủ xu để tặng quà này".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        assertEquals(4950, user("912345678").info.getCoin());

        room.viewCoinButton.performClick();
        flows.until(() -> Flows.shows(room.topGiftView, "Minh Anh"), "the top gifts");
        room.viewTopViewButton.performClick();
        flows.until(() -> Flows.shows(room.topPointView, "Quốc Bảo") && Flows.shows(room.topPointView, "50"), "the top points");
    }

    @Test
    public void theUserCardFollowsOpensTheChatAndPutsAViewerOut() throws Exception {
        Other bao = new Other("987123456").enter(1);
        WatchActivity watch = watch("Hát cho nhau nghe");
        OperationBinding room = room(watch);
        AppServer.User trang = user("901234567");
        room.userInfoView.performClick();
        flows.until(() -> Flows.shows(room.userInfoDialog, "Đã theo dõi") && fans(room).equals("1"), "the host's card");
        room.userInfoDialog.findViewById(R.id.followButton).performClick();
        flows.until(() -> room.followButton.getVisibility() == View.VISIBLE && flows.server.relations(trang, 2).isEmpty(), "the unfollow");
        room.userInfoView.performClick();
        flows.until(() -> Flows.shows(room.userInfoDialog, "Theo dõi") && fans(room).equals("0"), "the fans' count");
        room.userInfoDialog.findViewById(R.id.followButton).performClick();
        flows.until(() -> room.followButton.getVisibility() == View.GONE && flows.server.relations(trang, 2).size() == 1, "the follow");
        room.userInfoDialog.findViewById(R.id.chatButton).performClick();
        flows.next(ChatDetailsActivity.class);

        BanRequest refused = new BanRequest();
        refused.setLiveId(1);
        refused.setUserId(user("912345678").info.getUserId());
        bao.send(refused);
        assertEquals(1, bao.next(10003).get("status").getAsInt());
        int baoId = user("987123456").info.getUserId();
        flows.until(() -> row(room.horizontalListViewerView, baoId) != null, "the viewer in the list");
        row(room.horizontalListViewerView, baoId).performClick();
        flows.until(() -> Flows.shows(room.userInfoDialog, "Quốc Bảo") && room.userInfoDialog.findViewById(R.id.adminBlockButton).isShown(), "the viewer's card");
        room.userInfoDialog.findViewById(R.id.adminBlockButton).performClick();
        Dialog block = ShadowDialog.getLatestDialog();
        ((RadioGroup) block.findViewById(R.id.rg_action)).check(R.id.block_live);
        block.findViewById(R.id.okButton).performClick();
        assertEquals(2, bao.next(61).get("status").getAsInt());
        flows.until(() -> "1".contentEquals(room.numViewTextView.getText()) && "Thành công".equals(ShadowToast.getTextOfLatestToast()), "the viewer put out");
        bao.send(new LiveIdWithDefaultRequest(1));
        assertEquals(2, bao.next(61).get("status").getAsInt());
    }

    static View row(RecyclerView list, int userId) {
        for (int i = 0; i < list.getChildCount(); i++) if (Integer.valueOf(userId).equals(list.getChildAt(i).getTag())) return list.getChildAt(i);
        return null;
    }

    static String fans(OperationBinding room) {
        return ((TextView) room.userInfoDialog.findViewById(R.id.follow_number)).getText().toString();
    }

    @Test
    public void theBackKeyLeavesAndTheHostsEndShowsTheFinishCard() throws Exception {
        Other trang = new Other("901234567").enter(2);
        AppServer.Room bauCua = flows.server.rooms.get(2);
        watch("Chơi Bầu Cua cùng Bảo").onBackPressed();
        flows.closeFinished();
        assertEquals(1, trang.next(65).get("numView").getAsInt());
        assertEquals(1, bauCua.viewers.size());

        WatchActivity watch = watch("Chơi Bầu Cua cùng Bảo");
        flows.server.closeRoom(bauCua);
        flows.media.end("2");
        View finish = watch.findViewById(R.id.watchFinishView);
        flows.until(() -> finish.isShown() && Flows.shows(finish, "Quốc Bảo") && Flows.shows(finish, "Theo dõi"), "the finish card");
        trang.next(59);
        finish.findViewById(R.id.followButton).performClick();
        flows.until(() -> Flows.shows(finish, "Đã theo dõi") && user("912345678").follows.contains(bauCua.streamer.info.getUserId()), "the follow");
        finish.findViewById(R.id.backButton).performClick();
        assertTrue(watch.isFinishing());

        WatchActivity again = tap("Chơi Bầu Cua cùng Bảo");
        View error = again.findViewById(R.id.liveErrorView);
        flows.until(() -> error.isShown() && Flows.shows(error, "The live is not on air"), "the live error view");
        flows.until(() -> ShadowDialog.getLatestDialog() != null
                && Flows.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buổi live đã kết thúc"), "the server's word");
    }

    @Test
    public void aSwipeWithNoOtherRoomKnownWatchesTheRoomAgain() throws Exception {
        Other bao = new Other("987123456").enter(1);
        WatchActivity watch = watch("Hát cho nhau nghe");
        assertEquals(2, bao.next(62).get("numView").getAsInt());
        View tutorial = room(watch).tutorial1View;
        while (tutorial.getVisibility() != View.GONE) tutorial.performClick();
        SwipeFrame frame = Flows.<WatchActivityBinding>binding(watch).swipeFrame;
        float x = frame.getWidth() / 2f, y = frame.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + 300, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + 300, 0));
        assertEquals(1, bao.next(65).get("numView").getAsInt());
        assertEquals(2, bao.next(62).get("numView").getAsInt());
    }

    @Test
    public void theRoomIsSharedOnFacebookAndAGiftRaisesTheSendersLevel() throws Exception {
        WatchActivity watch = watch("Chơi Bầu Cua cùng Bảo");
        OperationBinding room = room(watch);
        AccessToken.setCurrentAccessToken(null);
        room.shareButton.performClick();
        flows.until(() -> room.shareLiveView.getState() == BottomSheetBehavior.STATE_EXPANDED, "the share sheet");
        room.shareLiveView.findViewById(R.id.shareFacebookButton).performClick();
        flows.until(() -> AccessToken.getCurrentAccessToken() != null && room.shareLiveView.getState() == BottomSheetBehavior.STATE_HIDDEN, "the share");

        room.sendGiftButton.performClick();
        sendGift(room.sendGiftView, "Siêu xe");
        flows.until(() -> ShadowDialog.getLatestDialog() instanceof UpLevelDialog && ShadowDialog.getLatestDialog().isShowing(), "the level-up");
        View levelUp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Flows.shows(levelUp, "2") && Flows.shows(levelUp, "+200"));
        assertEquals(2, user("912345678").info.getLevel());
        assertEquals(2200, user("912345678").info.getCoin());
    }

    @Test
    public void gameLivesListTheRoomsPlayingTheChosenGame() throws Exception {
        flows.server.tables.running = false;
        BossBetRequest start = new BossBetRequest();
        start.liveId = 1;
        start.gameId = 2;
        start.bet = 100;
        Other trang = new Other("901234567");
        trang.send(start);
        trang.next(506);
        flows.main();
        GameLiveActivity games = flows.open(GameLiveActivity.class, new Intent(flows.app, GameLiveActivity.class).putExtra("position", 0));
        View screen = games.getWindow().getDecorView();
        flows.until(() -> Flows.shows(screen, "Quốc Bảo") && Flows.shows(screen, "Chơi Bầu Cua cùng Bảo"), "the Bầu Cua room");
        assertFalse(Flows.shows(screen, "Hát cho nhau nghe"));
        RecyclerView page = (RecyclerView) ((ViewPager) games.findViewById(R.id.view_pager)).getChildAt(0);
        Flows.tap(page, 1);
        flows.until(() -> Flows.shows(screen, "Hát cho nhau nghe") && !Flows.shows(screen, "Chơi Bầu Cua cùng Bảo"), "the Tài Xỉu room");
        Flows.row(screen, "Hát cho nhau nghe").performClick();
        assertEquals(1, flows.next(WatchActivity.class).getIntExtra("section_id", 0));
        Flows.tap(page, 2);
        flows.until(() -> Flows.shows(screen, flows.app.getString(R.string.no_result)), "no room of Đua thú");
    }
}
