package com.selbera.live.ui.watch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.selbera.live.activity.GameActivity;
import com.selbera.live.kara.response.KaraControlResponse;
import com.selbera.live.kara.response.KaraSongResponse;
import com.selbera.live.kara.response.KaraTimeResponse;
import com.selbera.live.message.event.ViewCountResponse;
import com.selbera.live.message.event.ViewUpdateResponse;
import com.selbera.live.message.event.chat.ChatAmountResponse;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.event.game.LiveActionNotice;
import com.selbera.live.message.event.game.LiveFromNotice;
import com.selbera.live.message.event.game.P2pLiveResponse;
import com.selbera.live.message.event.game.P2pLiveUpdate;
import com.selbera.live.message.event2.PointRankResponse;
import com.selbera.live.message.event2.RelationCountResponse;
import com.selbera.live.message.event2.UserListResponse;
import com.selbera.live.message.event2.UserWalletResponse;
import com.selbera.live.message.object.LiveRoomInfo;
import com.selbera.live.ui.shop.JoinRoomEffect;
import com.selbera.live.utils.FacebookShareHelper;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.barrage.BarrageScreen;
import com.selbera.live.view.gift.GiftQueueManager;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vivu.live.filter.BeautyFilter;

/**
 * Common base of the viewer room (WatchActivity) and the streamer room (BroadcastActivity). The
 * subclass sets its content view and roomType before calling onCreate; registerModules then
 * assigns operationView and joinRoomEffect. Room messages that OperationView shows arrive here and
 * are forwarded to it.
 */
public abstract class BaseWatchActivity extends GameActivity {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final String SHARE_URL = "https://app.example/home";

    /** 0: streamer room, 1: viewer room. */
    protected int roomType;
    /** Portrait screen size; subclasses set it on their first layout pass. */
    protected Point screenSize = new Point();
    protected LiveRoomInfo shareItem;
    protected OperationView operationView;
    protected JoinRoomEffect joinRoomEffect;
    protected ImageView nextCoverView, prevCoverView;
    protected CallbackManager callbackManager;
    private GiftQueueManager giftQueueManager;

    protected abstract void registerModules();

    protected void onPermissionsEmpty() {
    }

    protected boolean isFullScreenEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreenEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        callbackManager = CallbackManager.Factory.create();
        registerModules();
        nextCoverView = findViewById(R.id.nextImageView);
        prevCoverView = findViewById(R.id.prevImageView);
        operationView.setBarrageManager(new BarrageScreen(this, new Handler()));
        giftQueueManager = new GiftQueueManager(this);
        giftQueueManager.bindContainer(findViewById(R.id.giftQueueView));
        operationView.setOnSelectedGame(new OperationView.SelectedGameCallback() {
            @Override
            public void startGame(int gameId) {
                BaseWatchActivity.this.startGame(gameId);
            }

            @Override
            public boolean isGameSelected() {
                return BaseWatchActivity.this.isGameRunning();
            }

            @Override
            public void stopGame() {
                // Only the game; WatchActivity's releaseGame also tears down the call layout.
                BaseWatchActivity.super.releaseGame();
            }

            @Override
            public boolean isGameRunning() {
                return BaseWatchActivity.this.isGameRunning();
            }

            @Override
            public void onHeartSent() {
            }
        });
        operationView.setOnShareFacebookClick(new OperationView.ShareFacebookClickListener() {
            @Override
            public void onShareFacebookClicked() {
                shareToFacebook(shareItem, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        giftQueueManager.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!operationView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * True when camera and microphone are granted; otherwise asks for them and calls
     * onPermissionsEmpty once they are granted.
     */
    public boolean checkPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        onPermissionsEmpty();
    }

    /** Portrait until allowed; then the screen follows the sensor. */
    public void setKeepLandscape(boolean allowed) {
        setRequestedOrientation(allowed ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isFullScreen() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void shareToFacebook(LiveRoomInfo item, FacebookShareHelper.ShareCallback callback) {
        FacebookShareHelper helper = new FacebookShareHelper(this);
        helper.setShareCallback(callback);
        helper.shareAfterLogin(callbackManager, SHARE_URL);
    }

    /** Blurred covers of the neighbour rooms, shown while swiping. */
    protected void loadSwipeCovers(String prevCoverId, String nextCoverId) {
        ImageLoaderUtils.loadBlurredCover(this, prevCoverId, prevCoverView);
        ImageLoaderUtils.loadBlurredCover(this, nextCoverId, nextCoverView);
    }

    /** The main renderer fills its frame. */
    protected void layoutRenderer(View renderer) {
        place(renderer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
    }

    /**
     * Call layout: the main renderer on the left half and the partner (with its card container) on
     * the right half, both 3:4 and starting below the room header.
     */
    protected void layoutGameViews(View main, View pip, RelativeLayout container) {
        int width = screenSize.x / 2;
        int height = width * 4 / 3;
        int top = operationView.getTopCoinY();
        place(main, width, height, 0, top);
        place(pip, width, height, width, top);
        place(container, width, height, width, top);
    }

    private void place(View view, int width, int height, int left, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.LEFT;
        }
        view.setLayoutParams(params);
    }

    /** Copies a beauty setting into a GL filter (the same mapping as CameraFilterDialog). */
    protected void applyUserInfo(BeautyFilter filter, com.selbera.live.message.object.BeautyFilter setting) {
        if (setting == null) return;
        filter.setSmoothLevel(setting.grindRatio);
        filter.setSkinColorRatio(setting.ruddyRatio);
        filter.setRuddyLevel(setting.whitenRatio);
        filter.setWhitenLevel(setting.luminanceRatio);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveActionNotice response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveFromNotice response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(P2pLiveResponse response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(P2pLiveUpdate response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RelationCountResponse response) {
    }

    /** Room chat only: conversation type 2 (or 6, speaker) of the current live. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageResponse response) {
        if (response.getConId() == OperationView.sLiveId && (response.getConType() == 2 || response.getConType() == 6)) {
            operationView.addMessage(response, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatAmountResponse response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserListResponse response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserWalletResponse response) {
        operationView.updateNumCoin(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewCountResponse response) {
        operationView.startViewNotify(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewUpdateResponse response) {
        operationView.stopViewNotify(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KaraSongResponse response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KaraControlResponse response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KaraTimeResponse response) {
        operationView.onMessageEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PointRankResponse response) {
        operationView.updateTopViewPoint(response);
    }
}
