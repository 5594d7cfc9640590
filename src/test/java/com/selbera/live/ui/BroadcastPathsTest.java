package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.selbera.live.databinding.ActivityBroadcastBinding;
import com.selbera.live.kara.KaraConfig;
import com.selbera.live.kara.KaraView;
import com.selbera.live.kara.request.KaraControlRequest;
import com.selbera.live.kara.request.KaraSongRequest;
import com.selbera.live.message.cs.chat.ChatSendRequest;
import com.selbera.live.message.cs.game.GameLiveRequest;
import com.selbera.live.message.cs.gift.GiftSendRequest;
import com.selbera.live.message.request.LiveIdWithDefaultRequest;
import com.selbera.live.message.cs.live.LiveToRequest;
import com.selbera.live.message.request.LiveIdRequest;
import com.selbera.live.message.request.StartLiveRequest;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.view.user_info.CameraFilterDialog;
import com.selbera.live.message.cs.request.ListRequest;
import com.selbera.live.message.request.LiveActionRequest;
import com.selbera.live.ui.live.BroadcastActivity;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.ui.watch.WatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;


import okeelive.com.R;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class BroadcastPathsTest {
    private final Flows flows = new Flows();
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        flows.start();
        flows.storeLogin("123456");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        peer = new Peer(flows.server, "901234567");
        OperationView.sLiveId = 0;
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
        flows.stop();
    }

    /** From the stored login: Main, its camera button, the prepare form filled and the live started and published. */
    private BroadcastActivity goLive(String title, String tags) {
        MainActivity main = flows.main();
        main.findViewById(R.id.cameraButton).performClick();
        BroadcastActivity live = flows.follow(BroadcastActivity.class);
        ActivityBroadcastBinding binding = Flows.binding(live);
        binding.prepareLiveView.getBinding().titleTextView.setText(title);
        binding.prepareLiveView.getBinding().tagTextView.setText(tags);
        binding.prepareLiveView.getBinding().startButton.performClick();
        flows.until(() -> binding.operationView.getVisibility() == View.VISIBLE
                && binding.operationView.mBinding.rankViewTopTextView.length() > 0, "the live started");
        return live;
    }

    @Test
    public void goingLiveFromMainOpensARoomThatOthersSee() throws Exception {
        BroadcastActivity live = goLive("Đêm nhạc mộc", "#acoustic#guitar");
        OperationView operation = ((ActivityBroadcastBinding) Flows.binding(live)).operationView;
        AppServer.Room room = flows.server.rooms.get(OperationView.sLiveId);
        assertEquals("Minh Anh", room.streamer.info.getName());
        assertEquals("Đêm nhạc mộc", room.title);
        assertEquals(View.VISIBLE, operation.mBinding.viewTopViewButton.getVisibility());
        assertTrue(Flows.shows(operation, "Minh Anh"));

        LiveActionRequest list = new LiveActionRequest();
        peer.send(list);
        JsonObject rooms = peer.await(52);
        assertTrue(rooms.toString().contains("Đêm nhạc mộc"));
        peer.send(new ListRequest());
        assertTrue(peer.await(25).getAsJsonArray("tags").toString().contains("acoustic"));
    }

    @Test
    public void aViewerIsCountedAndListedAndItsChatAndGiftReachTheHost() throws Exception {
        BroadcastActivity live = goLive("Gặp gỡ", "");
        OperationView operation = ((ActivityBroadcastBinding) Flows.binding(live)).operationView;
        enter();
        flows.until(() -> "1".contentEquals(operation.mBinding.numViewTextView.getText()), "the viewer's count");
        operation.mBinding.showViewerList.performClick();
        flows.until(() -> Flows.shows(operation.mBinding.listViewerView, "Thu Trang"), "the viewer list");
        ChatSendRequest line = new ChatSendRequest(OperationView.sLiveId, 2, 0);
        line.setText("Chào chị");
        peer.send(line);
        flows.until(() -> Flows.shows(operation, "Thu Trang: Chào chị"), "the viewer's line");
        GiftSendRequest gift = new GiftSendRequest();
        gift.setLiveId(OperationView.sLiveId);
        gift.setGiftId(2);
        gift.setNumGift(1);
        peer.send(gift);
        flows.until(() -> Flows.shows(live.findViewById(R.id.giftQueueView), "Thu Trang"), "the gift's animation");
        flows.until(() -> "50".contentEquals(operation.mBinding.pointTopTextView.getText()), "the host's points");
    }

    @Test
    public void theStyleSetOnTheCameraGoesToTheViewers() throws Exception {
        BroadcastActivity live = goLive("Trò chuyện", "");
        OperationView operation = ((ActivityBroadcastBinding) Flows.binding(live)).operationView;
        enter();
        assertEquals(OperationView.sLiveId, peer.await(90).get("liveId").getAsInt());
        peer.heard.clear();
        operation.mBinding.cameraButton.performClick();
        CameraFilterDialog dialog = operation.mBinding.cameraFilterDialog;
        ((SeekBar) dialog.findViewById(R.id.sb_grind)).setProgress(80);
        dialog.findViewById(R.id.btn_ok).performClick();
        JsonObject style = peer.await(90);
        assertEquals(OperationView.sLiveId, style.get("liveId").getAsInt());
        assertEquals(1, style.get("beauty").getAsInt());
        assertEquals(0.6f, style.getAsJsonObject("filter").get("grindRatio").getAsFloat(), 0.01f);
        assertEquals(0.6f, AppPreferences.getFilterSetting(live).grindRatio, 0.01f);
    }

    @Test
    public void aViewerAskingToGoLiveTogetherIsTakenAndLetGo() throws Exception {
        BroadcastActivity live = goLive("Song ca", "");
        ActivityBroadcastBinding binding = Flows.binding(live);
        OperationView operation = binding.operationView;
        enter();
        peer.send(liveTo(4, 0));
        assertEquals(0, peer.await(6102).get("status").getAsInt());
        flows.until(() -> operation.mBinding.callNotify.getVisibility() == View.VISIBLE, "the call marker");
        operation.mBinding.videoCallButton.performClick();
        RecyclerView list = ((SuperRecyclerView) operation.mBinding.listViewInvite.findViewById(R.id.superRecyclerView)).getRecyclerView();
        flows.until(() -> Flows.items(list) == 1 && Flows.shows(list, "Thu Trang"), "the viewers asking");
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_ok).performClick();
        assertEquals(1, peer.await(6103).get("action").getAsInt());

        StartLiveRequest call = new StartLiveRequest();
        call.setType(1);
        call.setParentLiveId(OperationView.sLiveId);
        peer.send(call);
        int callId = peer.await(50).getAsJsonObject("liveInfo").get("liveId").getAsInt();
        peer.send(new LiveIdRequest(callId));
        flows.until(() -> binding.watchingViewContainer.getVisibility() == View.VISIBLE && Flows.shows(binding.calleeName, "Thu Trang"), "the guest");
        assertEquals(callId, peer.await(6104).get("p2pLiveId").getAsInt());

        binding.closeButton.performClick();
        assertEquals(callId, peer.await(6105).get("p2pLiveId").getAsInt());
        flows.until(() -> binding.watchingViewContainer.getVisibility() == View.GONE, "the call's end");
    }

    @Test
    public void anInvitedViewerAcceptsAndGoesLiveInTheRoom() throws Exception {
        WatchActivity watch = watch("Hát cho nhau nghe");
        int liveId = OperationView.sLiveId;
        peer.send(liveTo(0, flows.server.findByPhone(84, "912345678").info.getUserId()));
        assertEquals(0, peer.await(6102).get("status").getAsInt());
        OperationView operation = watch.findViewById(R.id.operationView);
        View confirm = operation.mBinding.inviteConfirmView;
        flows.until(() -> confirm.findViewById(R.id.btn_ok).isShown(), "the invitation");
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, peer.await(6103).get("action").getAsInt());
        // the guest's stream is published in the room
        JsonObject call = peer.await(6104);
        assertEquals("Minh Anh", call.getAsJsonObject("p2pUserInfo").get("name").getAsString());
        assertEquals(liveId, call.get("parentLiveId").getAsInt());
    }

    /** From the stored login: Main, and the room of the home list that shows the title. */
    private WatchActivity watch(String title) {
        MainActivity main = flows.main();
        flows.until(() -> Flows.shows(main.getWindow().getDecorView(), title), "the room " + title);
        Flows.row(main.getWindow().getDecorView(), title).performClick();
        return flows.follow(WatchActivity.class);
    }

    @Test
    public void theStreamerStartsARoomGameAndHearsAViewerAskForOne() throws Exception {
        BroadcastActivity live = goLive("Chơi game", "");
        ActivityBroadcastBinding binding = Flows.binding(live);
        OperationView operation = binding.operationView;
        enter();
        GameLiveRequest ask = new GameLiveRequest();
        ask.setLiveId(OperationView.sLiveId);
        ask.setGameId(2);
        peer.send(ask);
        assertEquals(0, peer.await(521).get("status").getAsInt());
        flows.until(() -> Flows.shows(binding.giftReceivedView, "Tài Xỉu"), "the viewer's ask");

        operation.mBinding.gameButton.performClick();
        RecyclerView[] games = new RecyclerView[1];
        flows.until(() -> (games[0] = list(operation.mBinding.gameListView)) != null && games[0].getChildCount() == 4, "the room's games");
        Flows.tap(games[0], 0);
        assertEquals(View.INVISIBLE, operation.mBinding.likeButton.getVisibility());
        // the engine, once its surface runs, takes the game held for it
        live.onReady();
        assertTrue(live.isGameAvailable(1));
    }

    @Test
    public void karaokeFindsTheSongsAndTheRoomHearsTheOneChosen() throws Exception {
        KaraView.searchUrl = flows.server.httpBase() + "/youtube/v3/search?q=%s&maxResults=25&part=snippet&type=video&key=";
        BroadcastActivity live = goLive("Karaoke", "");
        OperationView operation = ((ActivityBroadcastBinding) Flows.binding(live)).operationView;
        enter();
        operation.mBinding.karaButton.performClick();
        assertEquals(1, peer.await(6202).get("action").getAsInt());
        KaraView kara = operation.getPlayerView();
        RecyclerView songs = kara.findViewById(R.id.listView);
        flows.until(() -> Flows.items(songs) == 3, "the seeded songs");
        EditText search = kara.findViewById(R.id.edtSearch);
        search.setText("mùa thu");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        flows.until(() -> Flows.items(songs) == 2 && songs.getChildCount() == 2, "the songs found");
        songs.getChildAt(0).performClick();
        assertEquals("kara-0001", peer.await(6205).get("ytbId").getAsString());
        // the player cues the song and plays it: the room hears the time it started
        peer.await(6206);
        assertEquals(2, peer.await(6202).get("action").getAsInt());
        assertTrue(Flows.shows(kara, "Hà Nội mùa thu Karaoke"));
    }

    @Test
    public void aViewersPlayerFollowsTheStreamersKaraoke() throws Exception {
        WatchActivity watch = watch("Hát cho nhau nghe");
        int liveId = OperationView.sLiveId;
        KaraSongRequest song = new KaraSongRequest();
        song.setLiveId(liveId);
        song.setYtbId("kara-0002");
        song.setName("Diễm xưa Karaoke");
        peer.send(song);
        assertEquals(0, peer.await(6204).get("status").getAsInt());
        OperationView operation = watch.findViewById(R.id.operationView);
        flows.until(() -> operation.getPlayerView() != null && operation.getPlayerView().findViewById(R.id.youtube_player_view).isShown()
                && "Diễm xưa Karaoke".contentEquals(((TextView) operation.getPlayerView().findViewById(R.id.edtSearch)).getText()), "the streamer's song");
        KaraControlRequest exit = new KaraControlRequest();
        exit.setLiveId(liveId);
        exit.setAction(KaraConfig.AC_EXIT);
        peer.send(exit);
        flows.until(() -> operation.getPlayerView() == null, "the karaoke's end");
    }

    @Test
    public void endingTheLiveShowsItsStatsAndClosesTheRoom() throws Exception {
        BroadcastActivity live = goLive("Tạm biệt", "");
        ActivityBroadcastBinding binding = Flows.binding(live);
        int liveId = OperationView.sLiveId;
        enter();
        binding.operationView.mBinding.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView viewers = binding.liveFinishView.findViewById(R.id.numViewer);
        flows.until(() -> binding.liveFinishView.isShown() && "1".contentEquals(viewers.getText()), "the live's stats");
        assertFalse(flows.server.rooms.containsKey(liveId));
        assertEquals(1, peer.await(59).get("totalView").getAsInt());
        peer.send(new LiveActionRequest());
        assertFalse(peer.await(52).toString().contains("Tạm biệt"));
    }

    /** The first list inside a view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The peer enters the room being broadcast. */
    private void enter() throws Exception {
        peer.send(new LiveIdWithDefaultRequest(OperationView.sLiveId));
        assertEquals(0, peer.await(61).get("status").getAsInt());
    }

    private static LiveToRequest liveTo(int action, int toId) {
        LiveToRequest request = new LiveToRequest();
        request.setAction(action);
        request.setToId(toId);
        return request;
    }
}
