/*
 * Plays one live room in the main WatchingView, lets the user swipe to neighbouring rooms from a
 * server-supplied list, and overlays a peer-to-peer call on top of the room. The call is either
 * the user's own camera broadcast in broadcastView or another viewer's call stream in
 * watchingView2. onCreate reads the intent, wires the player, camera and swipe listeners, then
 * calls loadSection, which starts playback and asks the server for room details. Server replies
 * arrive as event-bus events on the main thread: the LiveEndResponse handler fills room info and
 * filters and requests the room list, and the list handler computes the swipe neighbours. The call
 * handlers move callState between 0, 1 and 2, while sectionId, landscapeFrame and the three lazily
 * created BeautyFilter objects are shared by the layout, filter and teardown code.
 */
package com.selbera.live.ui.watch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.binding.BindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.game.live.app.gift.GiftInfo;
import com.selbera.live.audio.AudioSession;
import com.selbera.live.controller.MessageCache;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.WatchActivityBinding;
import com.selbera.live.activity.DebugLog;
import com.selbera.live.message.request.LiveActionRequest;
import com.selbera.live.message.request.LiveIdCheckRequest;
import com.selbera.live.message.request.LiveIdOptionalRequest;
import com.selbera.live.message.request.LiveIdRequest;
import com.selbera.live.message.request.LiveIdWithDefaultRequest;
import com.selbera.live.message.request.StartLiveRequest;
import com.selbera.live.message.cs.gift.GiftListRequest;
import com.selbera.live.message.cs.live.LiveBeautyRequest;
import com.selbera.live.message.event.LiveEndResponse;
import com.selbera.live.message.event.LiveInfoResponse;
import com.selbera.live.message.event.LiveListResponse;
import com.selbera.live.message.event.ViewerStatsResponse;
import com.selbera.live.message.event.game.LiveActionNotice;
import com.selbera.live.message.event.game.LiveFromNotice;
import com.selbera.live.message.event.game.LiveStyleInfo;
import com.selbera.live.message.event.game.P2pLiveResponse;
import com.selbera.live.message.event.game.P2pLiveUpdate;
import com.selbera.live.message.event.game2.GameInfosResponse;
import com.selbera.live.message.event.gift.GiftCatalogResponse;
import com.selbera.live.message.event2.RelationCountResponse;
import com.selbera.live.message.event2.RelationTypeResponse;
import com.selbera.live.message.event2.UserProfileResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.GameInfo;
import com.selbera.live.message.object.LiveRoomInfo;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.ScreenOrientationListener;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.SwipeFrame;
import com.selbera.live.view.ToastUtils;
import com.selbera.live.view.user_info.CameraFilterDialog;

import java.util.List;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.RendererCommon;

import vivu.live.WatchingView;
import vivu.live.filter.BeautyFilter;
import vivu.live.listener.CameraEventListener;
import vivu.live.listener.ResolutionListener;
import vivu.live.listener.StatusListener;
import vivu.live.listener.StringCallback;
import vivu.live.listener.WatchingViewListener;

/**
 * 視聴画面
 * **/
public class WatchActivity extends BaseWatchActivity {

    /**
     * Assigned first in onCreate, before super.onCreate, because registerModules reads
     * binding.operationView.
     */
    private WatchActivityBinding binding;

    /**
     * Created in onResume and stopped and nulled in onPause, so it is non-null only while the
     * activity is resumed.
     */
    private AudioSession audioSession;

    /**
     * sectionId is the room being watched, or -1 after playback stops. liveId is this user's own
     * call stream. actionType comes from the intent and is sent with every live list request.
     */
    private int liveId, sectionId, actionType;

    /**
     * Ring of rooms from the last accepted LiveListResponse. It stays null until one arrives, and
     * only lists of more than two entries are stored.
     */
    private List<LiveRoomInfo> sectionList;
    /**
     * Swipe targets computed by updateNeighbors. While both are null, a swipe reloads the current
     * room instead.
     */
    private LiveRoomInfo nextSection, prevSection;

    // 0: none, 1: own p2p call, 2: watching a p2p call
    private int callState = 0;
    /**
     * True only when the main frame is wider than tall and no call is active. It gates the
     * rotation button, the rotated layout and the orientation-driven rotation.
     */
    private boolean landscapeFrame = false;

    /**
     * Relation type from the last RelationTypeResponse, or -1 before one arrives. It is handed to
     * the watch-finish view.
     */
    private int followState = -1;

    /**
     * Whether the main view shows mainFilterEffect. onGameStart flips it on every call, so callers
     * set it to the opposite of the wanted value first (see setFilterState).
     */
    private boolean filterEnabled = false;
    /**
     * The three filters are created together by initFilters and released and nulled together in
     * finish and onDestroy.
     */
    private BeautyFilter mainFilterEffect = null;
    private BeautyFilter sideFilterEffect = null;
    /**
     * Set by loadSection and read by stopPlayback to report how long the room was watched.
     */
    private long watchStartTime;
    /**
     * Also mirrors the beauty flag of a watched call, and is passed to the camera filter dialog as
     * its initial state.
     */
    private boolean cameraFilterEnabled = true;//カメラのフィルターを有効化
    private BeautyFilter pipFilterEffect = null;

    /**
     * Sizes and scales the main video from screenSize, landscapeFrame and the frame rotation. In a
     * portrait screen, a landscape frame rotated by 90 or 270 fills the whole screen. An unrotated
     * landscape frame sits below the operation view's top coin row and is letterboxed.
     */
    private void updateVideoLayout() {
        if(screenSize.x > screenSize.y) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)binding.watchingView.getLayoutParams();
            layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
            binding.watchingView.setLayoutParams(layoutParams);
            binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
        else {
            // A rotated landscape frame now matches the tall screen, so filling the screen crops
            // little.
            if (landscapeFrame) {
                int rotation = binding.watchingView.getFrameRotation();
                if(rotation == 90 || rotation == 270) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.watchingView.getLayoutParams();
                    layoutParams.width = screenSize.x;
                    layoutParams.height = screenSize.y;
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.topMargin = 0;
                    binding.watchingView.setLayoutParams(layoutParams);
                    binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                }
                else if(rotation == 0 || rotation == 180) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)binding.watchingView.getLayoutParams();
                    layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.topMargin = binding.operationView.getTopCoinY();
                    binding.watchingView.setLayoutParams(layoutParams);
                    binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                }
            }
            else {
                // Portrait frames fill the screen centred, with any top margin left from the
                // landscape case cleared.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)binding.watchingView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = 0;
                binding.watchingView.setLayoutParams(layoutParams);
                binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            }
        }
    }

    /**
     * Swipe cover images need both neighbours, so nothing is loaded until updateNeighbors has
     * found them.
     */
    private void refreshNeighbors() {
        if(prevSection != null && nextSection != null) {
            loadSwipeCovers(prevSection.getStreamerInfo().getCoverOrAvatarId(), nextSection.getStreamerInfo().getCoverOrAvatarId());
        }
    }

    public int getCallState() { return callState; }

    /**
     * Tags the request with the current sectionId so the LiveListResponse handler can drop a reply
     * for a room the user has already swiped away from.
     */
    private void sendLiveListRequest() {
        LiveActionRequest request = new LiveActionRequest(actionType, 1);
        request.setLiveId(sectionId);
        sendMessage(request);
    }

    /**
     * Uses the gift categories cached in MessageCache when present. Otherwise it requests them,
     * and the GiftCatalogResponse handler fills the cache and the view.
     */
    private void loadGiftCategories() {
        if(MessageCache.notices == null) sendMessage(new GiftListRequest());
        else operationView.addGiftCatInfo(MessageCache.notices);
    }
    private void stopPlayback() {
        // Watch time in whole seconds, truncated by integer division. 90500 ms after loadSection
        // set watchStartTime is reported as "90".
        AnalyticsUtils.logAnalyticsEvent(this, "Watch_live", "Time", String.valueOf((System.currentTimeMillis()-watchStartTime) / 1000));
        //ライブ停止
        if (sectionId > 0) {
            // Only a positive room id is reported. Setting sectionId to -1 afterwards means the
            // second call, when finish and then onDestroy both run this method, sends nothing
            // more.
            sendMessage(new LiveIdCheckRequest(sectionId));
            sectionId = -1;
        }
        // Cleared so the next room starts without rotated layout until its own onResolution
        // reports a frame size.
        landscapeFrame = false;
        binding.preLoading.setVisibility(View.VISIBLE);
        binding.watchingView.stop();
        binding.broadcastView.stop();
        binding.watchingView2.stop();
    }
    /**
     * Treats sectionList as a ring and finds the neighbours of sectionId. With rooms [A,B,C,D],
     * being on A gives prev D and next B, being on D gives prev C and next A, and being on C gives
     * B and D. It needs at least two entries, which the list handler's size check provides.
     */
    private void updateNeighbors() {
        if (sectionList == null) return;
        for (int i = 0;i < sectionList.size(); i++) {
            if (sectionList.get(i).getLiveId() == sectionId) {
                if (i == 0) {
                    prevSection = sectionList.get(sectionList.size() - 1);
                    nextSection = sectionList.get(1);
                } else if ((sectionList.size() - 1) == i) {
                    prevSection = sectionList.get(sectionList.size() - 2);
                    nextSection = sectionList.get(0);
                } else {
                    prevSection = sectionList.get(i - 1);
                    nextSection = sectionList.get(i + 1);
                }
                return;
            } else if ((sectionList.size() - 1) == i) {
                prevSection = sectionList.get(0);
                nextSection = sectionList.get(1);
            }
        }
    }
    /**
     * Creates all three filters once, guarded by mainFilterEffect. It attaches the side filter to
     * the camera broadcast and the pip filter to the watched call view, and leaves the main view
     * to onGameStart and the LiveStyleInfo handler. cameraFilterEnabled is reset to true only on
     * that first creation.
     */
    private void initFilters() {
        if (mainFilterEffect == null) {
            cameraFilterEnabled = true;
            mainFilterEffect = new BeautyFilter(this);
            sideFilterEffect = new BeautyFilter(this);
            pipFilterEffect = new BeautyFilter(this);
            binding.broadcastView.setFilterEffect(sideFilterEffect);
            binding.watchingView2.setFilterEffect(pipFilterEffect);
        }
    }

    /**
     * The extras are read back in onCreate, where gameId becomes sectionId. FLAG_ACTIVITY_NEW_TASK
     * allows starting from a non-activity context, and FLAG_ACTIVITY_CLEAR_TOP clears any
     * activities above an existing instance in the task.
     */
    public static void start(Context context, int action, int gameId) {
        Intent starter = new Intent(context, WatchActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("section_id", gameId);
        starter.putExtra("action", action);
        context.startActivity(starter);
    }
    /**
     * Repeats the teardown in finish so players and filters are released even when the activity is
     * destroyed without finish. Filters are nulled after release so the second pass skips them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        stopPlayback();
        binding.watchingView.release();
        binding.watchingView2.release();
        binding.broadcastView.release();
        if (mainFilterEffect != null) {
            mainFilterEffect.release();
            mainFilterEffect = null;
        }
        if (pipFilterEffect != null) {
            pipFilterEffect.release();
            pipFilterEffect = null;
        }
        if (sideFilterEffect != null) {
            sideFilterEffect.release();
            sideFilterEffect = null;
        }
    }


    /**
     * lightBoot is true when the info comes from the server's LiveEndResponse and false when it is
     * the neighbour entry shown at once during a swipe.
     */
    private void showLiveInfo(LiveRoomInfo stream, boolean lightBoot) {
        operationView.showLiveInfo(stream, lightBoot);
    }


    /**
     * changing size and position of cover and video frame
     * @param enlarged to control the UI size
     */
    private void applyPlayerLayout(boolean enlarged) {
        // Call layout: the loading markers shrink to 128dp, and rootFrame takes half the screen
        // width below the top coin row. For example, screenSize.x 1080 gives a width of 540. Both
        // markers share one LayoutParams object.
        if(enlarged) {
            FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams)binding.ivLoadingMarkerFadeIn.getLayoutParams();
            layoutParams.height = FormatUtils.dpToPx(getResources(), 128);
            binding.ivLoadingMarkerFadeIn.setLayoutParams(layoutParams);
            binding.ivLoadingMarkerFadeOut.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams frameParams =(FrameLayout.LayoutParams)binding.rootFrame.getLayoutParams();
            frameParams.topMargin = operationView.getTopCoinY();
            frameParams.width = screenSize.x / 2;
            binding.rootFrame.setLayoutParams(frameParams);
        }
        else {
            // Normal layout: 350dp markers and a full-width rootFrame with no top margin.
            FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams)binding.ivLoadingMarkerFadeIn.getLayoutParams();
            layoutParams.height = FormatUtils.dpToPx(getResources(), 350);
            binding.ivLoadingMarkerFadeIn.setLayoutParams(layoutParams);
            binding.ivLoadingMarkerFadeOut.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams frameParams =(FrameLayout.LayoutParams)binding.rootFrame.getLayoutParams();
            frameParams.topMargin = 0;
            frameParams.width = screenSize.x;
            binding.rootFrame.setLayoutParams(frameParams);
        }
    }

    /**
     * Order matters here. The start time is set before anything else, so stopPlayback measures
     * from this point. sectionId is set before updateNeighbors, which searches the list for it.
     * The details request goes last, after the player is already started.
     */
    private void loadSection(int sectionId) {
        watchStartTime = System.currentTimeMillis();
        //初期化
        this.sectionId = sectionId;
        updateNeighbors();
        binding.liveErrorView.setVisibility(View.GONE);
        binding.watchFinishView.setVisibility(View.GONE);
        binding.videoLoadingView.show();
        //再生
        binding.watchingView.view(String.valueOf(sectionId));
        //全てを非表示
        setOverlayVisible(false);
        operationView.hideTopViewPoint();
        sendMessage(new LiveIdWithDefaultRequest(sectionId));
    }

    /**
     * Shows or hides the loading markers over the watched call view. It only touches a marker
     * whose visibility actually changes, so a running fade animation is not restarted by repeated
     * calls.
     */
    private void setLoadingIndicator(boolean check) {
        View one = binding.calleeLoadingFadeIn, two = binding.calleeLoadingFadeOut;
        if(!check) {
            if(one.getVisibility() == View.VISIBLE) {
                one.clearAnimation();
                one.setVisibility(View.GONE);
            }
            if(two.getVisibility() == View.VISIBLE) {
                two.clearAnimation();
                two.setVisibility(View.GONE);
            }
        } else {
            if(one.getVisibility() != View.VISIBLE) {
                one.setVisibility(View.VISIBLE);
                one.clearAnimation();
                one.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading_marker_fade_in));
            }
            if(two.getVisibility() != View.VISIBLE) {
                two.setVisibility(View.VISIBLE);
                two.clearAnimation();
                two.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading_marker_fade_out));
            }
        }
    }

    /**
     * Same pattern as setLoadingIndicator, applied to the main loading markers: shown when main
     * playback starts and hidden on stop or when a new room loads.
     */
    private void setOverlayVisible(boolean check) {
        View one = binding.ivLoadingMarkerFadeIn, two = binding.ivLoadingMarkerFadeOut;
        if(!check) {
            if(one.getVisibility() == View.VISIBLE) {
                one.clearAnimation();
                one.setVisibility(View.GONE);
            }
            if(two.getVisibility() == View.VISIBLE) {
                two.clearAnimation();
                two.setVisibility(View.GONE);
            }
        } else {
            if(one.getVisibility() != View.VISIBLE) {
                one.setVisibility(View.VISIBLE);
                one.clearAnimation();
                one.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading_marker_fade_in));
            }
            if(two.getVisibility() != View.VISIBLE) {
                two.setVisibility(View.VISIBLE);
                two.clearAnimation();
                two.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading_marker_fade_out));
            }
        }
    }

    /**
     * Because onGameStart flips the flag, this leaves filterEnabled as the opposite of check.
     * Callers pass beauty == 0, so beauty 0 gives true, flipped to false (no main filter), and
     * beauty 1 gives false, flipped to true.
     */
    private void setFilterState(boolean check) {
        filterEnabled = check;
        onGameStart();
    }

    /**
     * Id of the other viewer's call shown in watchingView2, or -1 after a call update.
     * LiveStyleInfo events carrying this id restyle the pip filter.
     */
    private int watchedCallId;

    /**
     * Enabled at the end of onCreate and disabled in onDestroy.
     */
    private ScreenOrientationListener orientationListener;

    /**
     * runOnUiThread lets this run from any thread. When called on the main thread, as from the
     * LiveEndResponse handler, the action runs at once.
     */
    @Override
    public void onProgress(int gameId) {
        super.onProgress(gameId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationView.onStreamerStartGame();
            }
        });
    }

    /**
     * A changed item hides the gift banner on the UI thread.
     */
    @Override
    public void onItemChanged(GiftInfo itemInfo) {
        super.onItemChanged(itemInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBanner();
            }
        });
    }

    /**
     * Flips filterEnabled and makes sure the filters exist before attaching or removing the main
     * filter. The call at the end of onCreate turns false into true, so the main view starts
     * filtered.
     */
    @Override
    protected void onGameStart() {
        filterEnabled = !filterEnabled;
        initFilters();
        binding.watchingView.setFilterEffect(filterEnabled ? mainFilterEffect : null);
    }

    /**
     * A null item is ignored and no banner is shown.
     */
    @Override
    public void onItemSelected(final GiftInfo info) {
        super.onItemSelected(info);
        if(info != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBanner(info);
                }
            });
        }
    }
    /**
     * Returns to the single-view layout: hides both call views, resets callState, puts only the
     * main renderer back in place and restores full width. Swipes call this before stopping
     * playback.
     */
    @Override
    public void releaseGame() {
        super.releaseGame();
        binding.broadcastView.setVisibility(View.GONE);
        binding.watchingView2.setVisibility(View.GONE);
        callState = 0;
        layoutRenderer(binding.watchingView);
        binding.watchingViewContainer.setVisibility(View.GONE);
        applyPlayerLayout(false);
    }

    /**
     * Shows the received-gift banner with the item's texts and id; hideBanner removes it.
     */
    public void showBanner(GiftInfo info) {
        binding.giftReceivedView.setVisibility(View.VISIBLE);
        binding.giftReceivedView.show(info.subtitle, info.title, info.liveId, info.note);
    }

    public void hideBanner() {
        binding.giftReceivedView.setVisibility(View.GONE);
    }

    /**
     * Same teardown as onDestroy. stopPlayback only notifies the server on the first of the two
     * runs because it clears sectionId.
     */
    @Override
    public void finish() {
        super.finish();
        stopPlayback();
        binding.watchingView.release();
        binding.watchingView2.release();
        binding.broadcastView.release();
        if (mainFilterEffect != null) {
            mainFilterEffect.release();
            mainFilterEffect = null;
        }
        if (pipFilterEffect != null) {
            pipFilterEffect.release();
            pipFilterEffect = null;
        }
        if (sideFilterEffect != null) {
            sideFilterEffect.release();
            sideFilterEffect = null;
        }
    }

    /**
     * Returns the watched room id, not the user's own call id in liveId. The call handlers match
     * parent ids against this.
     */
    @Override
    protected int getLiveId() {
        return sectionId;
    }

    /**
     * Like onProgress, hops to the UI thread before telling the operation view the streamer's game
     * stopped.
     */
    @Override
    public void onReset() {
        super.onReset();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationView.onStreamerStopGame();
            }
        });
    }

    /**
     * Only shows a toast naming the new orientation; layout changes are driven by frame size and
     * rotation instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is created and roomType is set before super.onCreate, so both are in place for
        // anything the base class does during creation.
        binding = BindingUtil.bindActivity(this, R.layout.activity_watch);
        roomType = 1;
        super.onCreate(savedInstanceState);

        // All three renderers start in FILL; the resolution listeners switch to FIT for landscape
        // frames.
        binding.watchingView2.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        binding.broadcastView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        // Once the own camera broadcast is up, the own call id is reported with LiveIdRequest.
        binding.broadcastView.setBroadCastListener(new StringCallback() {
            @Override
            public void onSuccess(String result) {
                LiveIdRequest request = new LiveIdRequest(liveId);
                sendMessage(request);
            }

            @Override
            public void onFailure(String error) {

            }
        });

        // A broadcast error shows its text and ends the user's own call.
        binding.broadcastView.setErrorListener(new StatusListener() {
            @Override
            public void onStatus(int errorCode, final String errorText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(WatchActivity.this, errorText);
                        endP2pCall();
                    }
                });
            }
        });

        // Only onCameraError ends the call. A failed camera switch shows a toast and leaves the
        // call running, and the other events are only logged.
        binding.broadcastView.setCameraListener(new CameraEventListener() {
            @Override
            public void onCameraOpening(String s) {
                DebugLog.log("onCameraOpening: " + s);
            }

            @Override
            public void onFirstFrameAvailable() {
                DebugLog.log("onFirstFrameAvailable: ");
            }

            @Override
            public void onCameraError(final String s) {
                DebugLog.log("onCameraError: " + s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(WatchActivity.this, s);
                        endP2pCall();
                    }
                });
            }

            @Override
            public void onCameraDisconnected() {
                DebugLog.log("onCameraDisconnected: ");
            }

            @Override
            public void onCameraFreezed(String s) {
                DebugLog.log("onCameraFreezed: " + s);
            }

            @Override
            public void onCameraSwitchDone(boolean b) {
                DebugLog.log("onCameraSwitchDone: " + b);
            }

            @Override
            public void onCameraSwitchError(String s) {
                DebugLog.log("onCameraSwitchError: " + s);
                ToastUtils.showToast(WatchActivity.this, s);
            }

            @Override
            public void onCameraClosed() {
                DebugLog.log("onCameraClosed: ");
            }
        });

        // The base class's game view fills the game layout.
        FrameLayout gameLayout = findViewById(R.id.layout_game);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        gameLayout.addView(getGameView(), layoutParams);
        // Measures secondaryFrame once, removing the listener on the first layout pass. Width and
        // height are swapped if needed so screenSize.x is the short side: a measured 1920x1080
        // becomes (1080, 1920), and the frame is pinned to that portrait size.
        ViewTreeObserver vto = binding.secondaryFrame.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.secondaryFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //update screen size and layout size
                int screenWidth = binding.secondaryFrame.getWidth();
                int screenHeight = binding.secondaryFrame.getHeight();
                if(screenWidth > screenHeight) {
                    int helper = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = helper;
                }
                screenSize.set(screenWidth, screenHeight);
                binding.secondaryFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
                layoutRenderer(binding.watchingView);
            }
        });

        // Both extras default to 0. A room id of 0 is still loaded, but stopPlayback does not
        // report it because it only reports positive ids.
        sectionId = getIntent().getIntExtra("section_id", 0);
        actionType = getIntent().getIntExtra("action", 0);
        binding.operationView.load(1, actionType, sectionId);
        loadGiftCategories();

        // Main player start shows the fading loading markers, and stop hides the loading views and
        // markers.
        binding.watchingView.setVideoListener(new WatchingViewListener() {
            @Override
            public void onWatchingStarted(WatchingView v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setOverlayVisible(true);//begin fadeIn fadeOut
                    }
                });
            }

            @Override
            public void onWatchingStopped(WatchingView v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.videoLoadingView.hide();
                        binding.preLoading.setVisibility(View.GONE);
                        //すべて非表示
                        setOverlayVisible(false);
                    }
                });
            }
        });

        // The watched call view drives the callee loading markers in the same way.
        binding.watchingView2.setVideoListener(new WatchingViewListener() {
            @Override
            public void onWatchingStarted(WatchingView v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingIndicator(true);
                    }
                });
            }

            @Override
            public void onWatchingStopped(WatchingView v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingIndicator(false);
                    }
                });
            }
        });

        // Main player errors show the error view with the status text; loadSection hides it again
        // for the next room.
        binding.watchingView.setErrorListener(new StatusListener() {
            @Override
            public void onStatus(int errorCode, final String status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.liveErrorView.setVisibility(View.VISIBLE);
                        binding.liveErrorView.show(status);
                    }
                });
            }
        });

        // Only ends the user's own call; endP2pCall does nothing unless callState is 1.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endP2pCall();
            }
        });

        // Opens the filter dialog on the side filter and camera broadcast, starting from
        // cameraFilterEnabled.
        binding.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.operationView.mBinding.cameraFilterDialog.show(sideFilterEffect, binding.broadcastView, cameraFilterEnabled);
            }
        });
        binding.operationView.mBinding.cameraFilterDialog.setListener(new CameraFilterDialog.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(com.selbera.live.message.object.BeautyFilter filter, boolean enable) {
                // The chosen filter is saved as a preference only when enabled, and
                // StartLiveRequest reuses that saved value for later calls. The request goes
                // through onPacket rather than sendMessage.
                cameraFilterEnabled = enable;
                if (enable) {
                    AppPreferences.setFilterSetting(WatchActivity.this, filter);
                }
                LiveBeautyRequest liveBeautyRequest = new LiveBeautyRequest();
                liveBeautyRequest.setFilter(filter);
                liveBeautyRequest.setBeauty(enable?1:0);
                onPacket(liveBeautyRequest);
            }
        });
        binding.watchingView.setTimeLoadingReport(3000L);
        binding.watchingView.setFrameSizeChangeListener(new ResolutionListener() {
            @Override
            public void onResolution(final int frameX, final int frameY) {
                // Posted to the view's thread because everything after it changes layout. With no
                // call, frame shape decides landscapeFrame and the rotation button: 1280x720 turns
                // both on, and 720x1280 turns both off. During a call, landscape handling stays
                // off and only the scaling follows the shape.
                binding.watchingView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callState == 0) {
                            if(frameX > frameY) {
                                landscapeFrame = true;
                                operationView.showRotationButton();
                            }
                            else {
                                landscapeFrame = false;
                                operationView.hideRotationButton();
                            }
                            updateVideoLayout();
                        }
                        else {
                            operationView.hideRotationButton();
                            landscapeFrame = false;
                            if(frameX > frameY) {
                                binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                            }
                            else {
                                binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                            }
                        }
                    }
                });
            }
        });

        // Wide call frames are letterboxed and tall ones fill; no layout change is needed here.
        binding.watchingView2.setFrameSizeChangeListener(new ResolutionListener() {
            @Override
            public void onResolution(int x, int y) {
                if(x > y) {
                    binding.watchingView2.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                }
                else {
                    binding.watchingView2.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                }
            }
        });
        // Toggles the main frame between 0 and 90 degrees, only when no call is active. 180 maps
        // to 90 and 270 maps to 0.
        operationView.setOnRotationClick(new OperationView.RotationClickListener() {
            @Override
            public void onRotationClicked() {
                if(callState == 0) {
                    int rotation = binding.watchingView.getFrameRotation();
                    if(rotation == 90 || rotation == 270) {
                        binding.watchingView.setFrameRotation(0);
                        updateVideoLayout();
                    }
                    else if(rotation == 0 || rotation == 180) {
                        binding.watchingView.setFrameRotation(90);
                        updateVideoLayout();
                    }
                }
            }
        });
        // Started after all player listeners are attached, so the first start, stop and resolution
        // callbacks are caught.
        loadSection(sectionId);
        orientationListener = new ScreenOrientationListener(this) {
            @Override
            public void onOrientationChangedTo(int orientation) {

            }

            @Override
            public void onRotationAngleChanged(final int angle) {
                // The auto-rotate setting is checked before posting and again inside the posted
                // action, since it can change in between. Only a landscape frame whose rotation
                // differs from the device angle is turned.
                if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    binding.watchingView.post(new Runnable() {
                        @Override
                        public void run() {
                            int autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                            if (landscapeFrame && binding.watchingView.getFrameRotation() != angle) {
                                if (autoRotate == 1) {
                                    binding.watchingView.setFrameRotation(angle);
                                    updateVideoLayout();
                                }
                            }
                        }
                    });
                }
            }
        };
        orientationListener.enable();
        // First flip of filterEnabled, from false to true.
        onGameStart();
        // The swipe frame moves the operation view, chat view and top view during a drag and shows
        // the neighbour cover images, which refreshNeighbors loads.
        binding.swipeFrame.setOperationView(binding.operationView, new View[] {binding.operationView.mBinding.chatView},
                new View[] {binding.operationView.mBinding.topView});
        binding.swipeFrame.setImageView(binding.nextImageView, binding.prevImageView);
        binding.swipeFrame.setSwipeListener(new SwipeFrame.SwipeListener() {
            @Override
            public void onNext() {
                onSwipeNext();
            }

            @Override
            public void onPrevious() {
                onSwipePrevious();
            }
        });

        // The test button is hidden on this screen.
        binding.operationView.mBinding.testButton.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveInfoResponse response) {
        // Starts the user's own outgoing call only for a call live (type 1), with no error, that belongs
        // to the room being watched. Rotation is reset to 0 and landscape handling is disabled,
        // because the main view shares the screen with the camera preview.
        if (response.getType() != 0) {
            // Call requests for other rooms, and failed ones, are ignored here.
            if (response.getStatus() == 0 && response.getParentLiveId() == getLiveId()) {
                callState = 1;
                binding.operationView.setP2pCall(true);
                binding.watchingView2.setVisibility(View.GONE);
                binding.broadcastView.setVisibility(View.VISIBLE);
                liveId = response.getLiveInfo().getLiveId();
                binding.watchingView.setFrameRotation(0);
                landscapeFrame = false;
                operationView.hideRotationButton();
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.cameraButton.setVisibility(View.VISIBLE);
                binding.broadcastView.broadcast(""+response.getLiveInfo().getLiveId());
                layoutGameViews(binding.watchingView, binding.broadcastView, binding.watchingViewContainer);

                // The main view shrinks to half width while the camera preview occupies the call
                // container.
                applyPlayerLayout(true);

                // The container shows the user's own avatar and name, since the camera preview is
                // their own.
                UserInfo info = UserSession.getUserSummary(this);
                if(info != null) {
                    binding.watchingViewContainer.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.loadAvatar(this, info.getAvatarId(), binding.calleeAvatar);
                    binding.calleeAvatarFrame.setUrl(info.getBorderAvatarUrl(72));
                    binding.calleeName.setText(info.getName());
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserProfileResponse response) {
        if(response.getStatus() == 0) {
            DetailUserInfo info = response.getDetailUserInfo();
            if(info.getLiveId() == sectionId) {
            }
        }
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RelationCountResponse response) {
        binding.watchFinishView.onMessageEvent(response);
    }
    /**
     * followState is kept so the finish view, shown later by the ViewerStatsResponse handler, can
     * reflect the relation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RelationTypeResponse response) {
        followState = response.getRelType();
        operationView.checkFollow(response);
        binding.watchFinishView.onMessageEvent(response);
    }

    /**
     * Game list is shown and stored in the MessageCache.chatHistory field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GameInfosResponse gameInfos) {
        operationView.showListGame(gameInfos.getGameInfos());
        MessageCache.chatHistory = gameInfos.getGameInfos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveListResponse response) {
        // Accepts only a successful list of more than two rooms that answers the current room. A
        // late reply for a room already swiped away from fails the id check and is dropped.
        if (response.getStatus() == 0 && response.getLiveInfos().size() > 2 && response.getLiveId() == sectionId) {
            sectionList = response.getLiveInfos();
            updateNeighbors();
            refreshNeighbors();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftCatalogResponse response) {
        // Caches the categories so later visits skip the GiftListRequest in loadGiftCategories.
        if(response.getStatus() == 0) {
            MessageCache.notices = response.getGiftCatInfos();
            operationView.addGiftCatInfo(MessageCache.notices);
        }
    }
    /**
     * Routes a style update by id: the watched call's id restyles the pip filter, the current
     * room's id restyles the main filter, and any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveStyleInfo response) {
        if(response.getLiveId() == (watchedCallId)) {
            initFilters();
            if(response.getBeauty() != 0) {
                applyUserInfo(pipFilterEffect, response.getFilter());
                binding.watchingView2.setFilterEffect(pipFilterEffect);
            }
            else {
                binding.watchingView2.setFilterEffect(null);
            }
        }
        else if(response.getLiveId() == (getLiveId())) {
            // Leaves filterEnabled equal to beauty != 0 (see setFilterState), which also ensures
            // mainFilterEffect exists before it is used below.
            setFilterState(response.getBeauty() == 0);
            if(filterEnabled) {
                applyUserInfo(mainFilterEffect, response.getFilter());
                binding.watchingView.setFilterEffect(mainFilterEffect);
            }
            else {
                binding.watchingView.setFilterEffect(null);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveActionNotice response) {
        super.onMessageEvent(response);
        // Action 1 sends a call request for the watched room, with beauty on and the saved filter.
        // The LiveInfoResponse handler is what starts broadcasting once a call live for the same
        // parent room is reported.
        if(response.getStatus() == 0) {
            if(response.getAction() == 1) {
                StartLiveRequest startLiveRequest = new StartLiveRequest();
                startLiveRequest.setParentLiveId(getLiveId());
                startLiveRequest.setBeauty(1);
                startLiveRequest.setFilter(AppPreferences.getFilterSetting(WatchActivity.this));
                startLiveRequest.setType(1);
                sendMessage(startLiveRequest);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveFromNotice response) {
        super.onMessageEvent(response);
        // Only notices for the watched room count. Action 3 ends the user's own call and action 1
        // sends the same call request as the LiveActionNotice handler.
        if(response.getParentLiveId() == getLiveId()) {
            if (response.getAction() == 3) {
                endP2pCall();
            }
            else if(response.getAction() == 1) {
                StartLiveRequest startLiveRequest = new StartLiveRequest();
                startLiveRequest.setBeauty(1);
                startLiveRequest.setFilter(AppPreferences.getFilterSetting(WatchActivity.this));
                startLiveRequest.setParentLiveId(getLiveId());
                startLiveRequest.setType(1);
                sendMessage(startLiveRequest);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(P2pLiveResponse response) {
        super.onMessageEvent(response);
        // The id check skips the user's own call, so their broadcast is not also played back as a
        // remote stream.
        if(response.getParentLiveId() == getLiveId() &&
                liveId != response.getP2pLiveId()) {
            binding.broadcastView.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
            binding.cameraButton.setVisibility(View.GONE);
            binding.watchingView2.setVisibility(View.VISIBLE);
            // Stopping first replaces any call stream already shown before viewing the new id.
            binding.watchingView2.stop();
            binding.watchingView2.view(""+response.getP2pLiveId());
            callState = 2;
            landscapeFrame = false;
            // The watched call's beauty flag decides both the pip filter and the dialog's initial
            // state.
            cameraFilterEnabled = response.getBeauty() != 0;
            if(cameraFilterEnabled) {
                applyUserInfo(pipFilterEffect, response.getFilter());
                binding.watchingView2.setFilterEffect(pipFilterEffect);
            }
            else {
                binding.watchingView2.setFilterEffect(null);
            }
            watchedCallId = response.getP2pLiveId();
            // The main frame is unrotated and landscape handling stays off while it shares the
            // screen with the call.
            binding.watchingView.setFrameRotation(0);
            operationView.hideRotationButton();
            layoutGameViews(binding.watchingView, binding.watchingView2, binding.watchingViewContainer);
            setLoadingIndicator(true);
            applyPlayerLayout(true);

            UserInfo info = response.getP2pUserInfo();
            if(info != null) {
                binding.watchingViewContainer.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadAvatar(this, info.getAvatarId(), binding.calleeAvatar);
                binding.calleeAvatarFrame.setUrl(info.getBorderAvatarUrl(72));
                binding.calleeName.setText(info.getName());
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(P2pLiveUpdate response) {
        super.onMessageEvent(response);
        // Updates for other rooms are ignored. endP2pCall builds its event with a matching parent
        // id so it passes here.
        if(response.getParentLiveId() != getLiveId()) {
            return;
        }
        //状態を更新
        ToastUtils.showToastResource(this, R.string.stop_video_call);

        //視聴者P2Pオーバーレイを停止
        binding.watchingView2.stop();
        binding.watchingView2.setVisibility(View.GONE);

        //コール者P2Pオーバーレイを停止
        binding.broadcastView.stop();
        binding.broadcastView.setVisibility(View.GONE);

        //レイアウトを復元
        binding.watchingViewContainer.setVisibility(View.GONE);

        callState = 0;

        binding.operationView.setP2pCall(false);
        layoutRenderer(binding.watchingView);
        // Cleared so later LiveStyleInfo events no longer restyle the pip filter.
        watchedCallId = -1;
        applyPlayerLayout(false);
        setLoadingIndicator(false);
        // Restores landscape handling from the current frame. A 1280x720 frame shows the rotation
        // button again. A size of 0 means no frame yet, and onResolution decides later.
        int frameX = binding.watchingView.getFrameWidth();
        int frameY = binding.watchingView.getFrameHeight();
        if(frameX > 0 && frameY > 0) {
            if(frameX > frameY) {
                landscapeFrame = true;
                operationView.showRotationButton();
            }
            else {
                landscapeFrame = false;
                operationView.hideRotationButton();
            }
            updateVideoLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveEndResponse response) {
        // Status 0 fills the room; status 12 only requests the room list; any other status shows
        // the message and closes the screen.
        if(response.getStatus() == 0) {
            shareItem = response.getLiveInfo();
            showLiveInfo(response.getLiveInfo(), true);
            operationView.addMeToViewer();
            binding.videoLoadingView.hide();
            // setFilterState runs onGameStart, which calls initFilters, so mainFilterEffect is
            // non-null by the next line.
            setFilterState(shareItem.getBeauty() == 0);
            applyUserInfo(mainFilterEffect, shareItem.getFilter());
            GameInfo info = response.getLiveInfo().getGameInfo();
            if(info != null) {
                // A room that already has a game running tells the operation view at once.
                onProgress(info.getGameId());
            }
            sendLiveListRequest();
            // Streamer points are shown only when enabled and present; otherwise the point view is
            // hidden.
            if (response.getEnablePoint() == 1 && response.getStreamerPoint() != null) {
                operationView.updateTopViewPoint(response.getStreamerPoint().getPoint(), response.getStreamerPoint().getRank());
            }
            else operationView.hideTopViewPoint();
        } else if(response.getStatus() == 12) {
            sendLiveListRequest();
        } else {
            DialogUtils.showDialogAndFinish(this, response.getMsg(), true);
        }
    }

    /** swipeleftright **/
    protected void onSwipeNext() {
        operationView.closeKaraLayout();
        releaseGame();
        binding.operationView.hideAll();
        int currentId = sectionId;
        stopPlayback();

        if (nextSection != null) {
            showLiveInfo(nextSection, false);
            loadSection(nextSection.getLiveId());
            binding.videoLoadingView.showCover(nextCoverView.getDrawable());
        } else {
            loadSection(currentId);
        }
    }
    /**
     * Mirror of onSwipeNext using the previous neighbour and its cover.
     */
    protected void onSwipePrevious() {
        operationView.closeKaraLayout();
        releaseGame();
        binding.operationView.hideAll();
        int currentId = sectionId;
        stopPlayback();

        if (prevSection != null) {
            showLiveInfo(prevSection, false);
            loadSection(prevSection.getLiveId());
            binding.videoLoadingView.showCover(prevCoverView.getDrawable());
        } else {
            loadSection(currentId);
        }
    }

    /**
     * Only the caller side (callState 1) acts: it tells the server the own call ended with
     * LiveIdOptionalRequest, then tears down locally.
     */
    public void endP2pCall() {
        if(callState == 1) {
            sendMessage(new LiveIdOptionalRequest(liveId));
            P2pLiveUpdate p2pLiveUpdate = new P2pLiveUpdate();
            p2pLiveUpdate.setP2pLiveId(liveId);
            p2pLiveUpdate.setParentLiveId(getLiveId());
            // The local teardown reuses the P2pLiveUpdate handler with a built event. Its parent
            // id is set to getLiveId so the guard at the top of that handler lets it
            // through.
            onMessageEvent(p2pLiveUpdate);
        }
    }

    /**
     * Shows the finish view with the viewer stats and the last known followState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewerStatsResponse response) {
        binding.watchFinishView.show(this, response, followState);
        binding.watchFinishView.setVisibility(View.VISIBLE);
    }



    /**
     * Pauses all three renderers and stops the audio session; onResume creates a new session.
     */
    @Override
    protected void onPause() {
        super.onPause();
        binding.broadcastView.onPause();

        binding.watchingView.onPause();
        binding.watchingView2.onPause();
        if (audioSession != null) {
            audioSession.stop();
            audioSession = null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        binding.watchingView.onResume();
        binding.watchingView2.onResume();
        binding.broadcastView.onResume();

        // A fresh session is made on every resume, and volume keys are pointed at the music
        // stream.
        audioSession = AudioSession.create(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioSession.start();
    }


    /**
     * Hands the base class the operation view and join effect. It reads binding, which onCreate
     * assigns before calling super.onCreate.
     */
    @Override
    protected void registerModules() {
        operationView = binding.operationView;
        joinRoomEffect = binding.effect;
    }

    /**
     * Tells the user with a toast when the permission set is empty.
     */
    @Override
    protected void onPermissionsEmpty() {
        ToastUtils.showToastResource(this, R.string.watch_can_live);
    }
}
