/*
 * Runs the streamer side of a live broadcast: it previews the camera, collects options from the
 * prepare screen, sends a StartLiveRequest and, once a LiveInfoResponse with status 0 arrives,
 * publishes under the returned live id. Server replies arrive as EventBus events on the main
 * thread. P2pLiveResponse and P2pLiveUpdate events whose parent id equals liveId open and close a
 * partner video in watchingView. beautyFilter is applied to the own camera through the filterOn
 * toggle in onGameStart, while overlayFilter follows the partner's LiveStyleInfo settings.
 * stopLive and finish both release the camera, the partner stream and both filters, and they null
 * the filters so a later call skips releasing them again.
 */
package com.selbera.live.ui.live;

import android.content.pm.PackageManager;
import android.binding.BindingUtil;
import android.location.Location;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.game.live.app.gift.GiftInfo;
import com.selbera.live.activity.DebugLog;
import com.selbera.live.audio.AudioSession;
import com.selbera.live.controller.MessageCache;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.ActivityBroadcastBinding;
import com.selbera.live.message.request.LiveIdRequest;
import com.selbera.live.message.request.StartLiveRequest;
import com.selbera.live.message.cs.live.LiveBeautyRequest;
import com.selbera.live.message.cs.live.LiveToRequest;
import com.selbera.live.message.event.LiveStatsResponse;
import com.selbera.live.message.event.LiveInfoResponse;
import com.selbera.live.message.event.LiveStartResponse;
import com.selbera.live.message.event.game.EmptyLiveResponse;
import com.selbera.live.message.event.game.LiveActionNotice;
import com.selbera.live.message.event.game.LiveFromNotice;
import com.selbera.live.message.event.game.LiveStyleInfo;
import com.selbera.live.message.event.game.P2pLiveResponse;
import com.selbera.live.message.event.game.P2pLiveUpdate;
import com.selbera.live.message.event.game2.GameInfosResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.ui.watch.BaseWatchActivity;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.LocationUtils;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.ToastUtils;
import com.selbera.live.view.prepare_live.PrepareLiveView;
import com.selbera.live.view.user_info.CameraFilterDialog;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.Arrays;
import java.util.Set;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.RendererCommon;

import vivu.live.BroadcastView;
import vivu.live.WatchingView;
import vivu.live.filter.BeautyFilter;
import vivu.live.listener.CameraEventListener;
import vivu.live.listener.StatusListener;
import vivu.live.listener.StringCallback;
import vivu.live.listener.WatchingViewListener;

/**
 * onCreate registers the activity as broadcastView's listener and hands it to the countdown
 * controller. onCountdownFinished runs after the start animation, onSuccess sends a LiveIdRequest,
 * and onFailure stops the operation view.
 */
public class BroadcastActivity extends BaseWatchActivity implements
        CountdownController.CountdownListener, StringCallback {
  ViewGroup countDownLayout;

  ViewGroup prepareLayout;
  FrameLayout gameLayout;
  private ActivityBroadcastBinding binding;
  FillBackgroundImage backgroundImage;
  BroadcastView broadcastView;

  /**
   * True while beautyFilter is set on the own camera; each onGameStart call inverts it.
   */
  private boolean filterOn = false;

  private CountdownController countDownAnimator;

  /**
   * Created lazily by initFilters together with overlayFilter; stopLive and finish release it and
   * set it back to null.
   */
  private BeautyFilter beautyFilter = null;
  private BeautyFilter overlayFilter = null;
  /**
   * User id of the current partner, taken from P2pLiveResponse; the close button sends it in an
   * action-3 LiveToRequest.
   */
  private int partnerId;
  /**
   * p2p live id of the partner stream being watched; LiveStyleInfo events for any other id are
   * ignored.
   */
  private int currentRoomId;
  /**
   * Read by onPermissionsEmpty to choose between starting the broadcast and opening the camera
   * preview; onCreate sets it to false when permissions are missing.
   */
  private boolean cameraReady;

  /**
   * Server live id from a status-0 LiveInfoResponse, 0 until then; getLiveId returns it for the
   * p2p event filters.
   */
  private int liveId;
  /**
   * A new session is created in each onResume, then stopped and set to null in onPause.
   */
  private AudioSession audioManager;
  private long liveStartTime;

  @Override
  protected boolean isFullScreenEnabled() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    binding = (ActivityBroadcastBinding) BindingUtil.bindActivity(this, R.layout.activity_broadcast);
    roomType = 0;
    super.onCreate(savedInstanceState);
    // Both renderers keep their aspect ratio and crop to fill their view, so there is no
    // letterboxing.
    binding.broadcastView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    binding.watchingView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    // Facebook sharing is offered only when the current access token already carries
    // publish_actions.
    if (hasPublishPermission()) {
      binding.prepareLiveView.enableShareFacebook(true);
    } else {
      binding.prepareLiveView.enableShareFacebook(false);
    }
    // Stays false until onCountdownFinished sets it to true.
    setKeepLandscape(false);
    backgroundImage = (FillBackgroundImage) findViewById(R.id.iv_blurred);
    broadcastView = (BroadcastView) findViewById(R.id.broadcast_view);
    countDownLayout = (ViewGroup) findViewById(R.id.layout_live_count_down);
    prepareLayout = (ViewGroup) findViewById(R.id.layout_prepare_live);
    gameLayout = (FrameLayout) findViewById(R.id.layout_game);
    findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeActivity();
      }
    });
    broadcastView.setBroadCastListener(this);
    // The error text is shown on the UI thread whatever thread reports it; statusID is not used.
    broadcastView.setErrorListener(new StatusListener() {

      @Override
      public void onStatus(int statusID, final String msg) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            binding.liveErrorView.setVisibility(View.VISIBLE);
            binding.liveErrorView.show(msg);
          }
        });
      }
    });
    broadcastView.setCameraListener(new CameraEventListener() {
      @Override
      public void onCameraError(final String reason) {
        DebugLog.log("onCameraError: " + reason);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            binding.liveErrorView.setVisibility(View.VISIBLE);
            binding.liveErrorView.show(reason);
          }
        });
      }

      @Override
      public void onCameraDisconnected() {
        DebugLog.log("onCameraDisconnected: ");
      }

      @Override
      public void onFirstFrameAvailable() {
        DebugLog.log("onFirstFrameAvailable: ");
      }

      @Override
      public void onCameraOpening(String cameraName) {
        DebugLog.log("onCameraOpening: " + cameraName);
      }

      @Override
      public void onCameraFreezed(String errorDescription) {
        DebugLog.log("onCameraFreezed: " + errorDescription);

      }

      @Override
      public void onCameraClosed() {
        DebugLog.log("onCameraClosed: ");
      }

      @Override
      public void onCameraSwitchError(String errorDescription) {
        DebugLog.log("onCameraSwitchError: " + errorDescription);
        // Switch errors reach the user through onMessage, and camera errors through liveErrorView;
        // every other camera event is only logged.
        onMessage(errorDescription);
      }

      @Override
      public void onCameraSwitchDone(boolean is_front_camera) {
        DebugLog.log("onCameraSwitchDone: " + is_front_camera);
      }
    });

    countDownAnimator = new CountdownController(countDownLayout);
    // Runs once after the first layout pass, because the listener removes itself before it resizes
    // the root, and later passes would otherwise resize it again.
    binding.rootFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {

        binding.rootFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int w = binding.rootFrame.getWidth();
        int h = binding.rootFrame.getHeight();

        // force portrait size: width is the shorter side
        if (w > h) {
          int temp = w;
          w = h;
          h = temp;
        }
        // For example, a 1920x1080 landscape root becomes 1080x1920; screenSize is stored before
        // layoutRenderer places broadcastView.
        screenSize.set(w, h);
        binding.rootFrame.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        layoutRenderer(binding.broadcastView);
      }
    });
    // The partner loading markers are shown when watching starts and hidden when it stops, both on
    // the UI thread.
    binding.watchingView.setVideoListener(new WatchingViewListener() {
      @Override
      public void onWatchingStarted(WatchingView watchingView) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            setLoadingVisible(true);
          }
        });

      }

      @Override
      public void onWatchingStopped(WatchingView watchingView) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            setLoadingVisible(false);
          }
        });

      }

    });
    binding.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only sends the request; the partner view is hidden locally by the P2pLiveUpdate handler
        // and not here.
        LiveToRequest request = new LiveToRequest();
        request.setAction(3);
        request.setToId(partnerId);
        sendMessage(request);
      }
    });
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
    // The game view fills layout_game completely.
    gameLayout.addView(getGameView(), params);
    // Without permissions cameraReady stays false, so onPermissionsEmpty opens the preview instead
    // of starting the broadcast.
    if (checkPermissions()) {
      broadcastView.previewCamera();
    } else {
      cameraReady = false;
    }
    binding.prepareLiveView
            .setOnCallback(new PrepareLiveView.PrepareLiveCallback() {

              @Override
              public void onStartLive() {
                // The prepare view is hidden before startBroadcast runs, which also hides
                // prepareLayout and starts the countdown.
                binding.prepareLiveView.setVisibility(View.GONE);
                startBroadcast();
              }

              @Override
              public void onFacebookChecked() {
                // Login asks for publish_actions; its result reaches the callback registered just
                // below on callbackManager, and that callback sets the share checkbox to match.
                LoginManager.getInstance()
                        .logInWithPublishPermissions(BroadcastActivity.this,
                                Arrays.asList("publish_actions")
                        );
                LoginManager.getInstance()
                        .registerCallback(callbackManager,
                                new FacebookCallback<LoginResult>() {
                                  @Override
                                  public void onError(
                                          FacebookException error) {
                                    binding.prepareLiveView
                                            .getBinding().shareFacebookCheckBox
                                            .setChecked(false);
                                    // An authorization error while a token already exists calls
                                    // LoginManager.logOut() and asks for publish_actions again. Any
                                    // other error shows the cannot-connect toast.
                                    if (error instanceof FacebookAuthorizationException
                                            && AccessToken
                                            .getCurrentAccessToken() != null) {
                                      LoginManager.getInstance().logOut();
                                      LoginManager
                                              .getInstance()
                                              .logInWithPublishPermissions(BroadcastActivity.this,
                                                      Arrays.asList("publish_actions")
                                              );
                                    } else {
                                      ToastUtils.showToastResource(BroadcastActivity.this, R.string.cannot_connect_facebook);
                                    }
                                  }

                                  @Override
                                  public void onSuccess(LoginResult result) {
                                    binding.prepareLiveView
                                            .getBinding().shareFacebookCheckBox
                                            .setChecked(true);
                                  }

                                  @Override
                                  public void onCancel() {
                                    binding.prepareLiveView
                                            .getBinding().shareFacebookCheckBox
                                            .setChecked(false);
                                  }
                                });
              }

              @Override
              public void onOtherShareChecked() {
                // A missing location permission is requested with code 16, handled in
                // onRequestPermissionsResult. Separately, GPS being off unchecks the box and shows
                // the settings dialog whether or not permission was granted.
                if (ContextCompat.checkSelfPermission(
                        getContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                  ActivityCompat.requestPermissions(
                          BroadcastActivity.this,
                          new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                          16);
                }
                if (!LocationUtils.isGpsEnabled(BroadcastActivity.this)) {
                  binding.prepareLiveView.getBinding().shareLocationCheckBox.setChecked(false);
                  LocationUtils.showGpsDisabledDialog(BroadcastActivity.this);
                }
              }
            });

    operationView.setOnEventClick(new OperationView.CameraClickListener() {

      @Override
      public void onCameraClicked() {
        // The dialog opens with the current beautyFilter, the broadcast view and the current
        // filterOn state.
        binding.operationView.mBinding.cameraFilterDialog.show(
                beautyFilter, binding.broadcastView, filterOn);
      }
    });
    binding.operationView.mBinding.cameraFilterDialog
            .setListener(new CameraFilterDialog.OnFilterChangeListener() {

              @Override
              public void onFilterChanged(
                      com.selbera.live.message.object.BeautyFilter filterSetting,
                      boolean beautyOn) {
                // beautyOn is passed through updateFilterState, which pre-inverts filterOn so that
                // onGameStart lands on beautyOn.
                updateFilterState(beautyOn);
                // A null setting only toggles the local filter. Otherwise a LiveBeautyRequest with
                // beauty 1 or 0 goes to onPacket, and the setting is saved only when beauty is on,
                // so initFilters and startBroadcast later read the last enabled setting.
                if (filterSetting != null) {
                  LiveBeautyRequest request = new LiveBeautyRequest();
                  request.setFilter(filterSetting);
                  request.setBeauty(beautyOn ? 1 : 0);
                  if (beautyOn) {
                    AppPreferences.setFilterSetting(BroadcastActivity.this, filterSetting);
                  }
                  onPacket(request);
                }
              }
            });
    operationView.setOnStopLiveClickCallback(new OperationView.StopLiveClickCallback() {
      @Override
      public void onStopLiveClicked() {
        stopLive();
      }
    });
    // Coin and diamond counts and the user summary come from the locally stored session.
    DetailUserInfo userInfo = UserSession.loadUserInfo(BroadcastActivity.this);
    operationView.showNumCoinLive(
            userInfo.getCoin(),
            userInfo.getDiamond());
    operationView.showUserInfo(UserSession.getUserSummary(BroadcastActivity.this));
    // Set to false so that onGameStart flips it to true, which means the beauty filter is on from
    // the first frame.
    filterOn = false;
    onGameStart();
    binding.swipeFrame.setOperationView(binding.operationView,
            new View[]{binding.operationView.mBinding.chatView},
            new View[]{binding.operationView.mBinding.topView});
  }

  /**
   * onGameStart flips filterOn, so it is set to the opposite of the target first. For example,
   * beautyOn=true gives filterOn=false, and the toggle makes it true.
   */
  private void updateFilterState(boolean beautyOn) {
    filterOn = !beautyOn;
    onGameStart();
  }

  @Override
  protected void registerModules() {
    operationView = binding.operationView;
    joinRoomEffect = binding.effect;
  }

  /**
   * cameraReady chooses between starting the broadcast and opening the camera preview.
   */
  @Override
  protected void onPermissionsEmpty() {
    if (cameraReady) {
      startBroadcast();
    } else {
      broadcastView.previewCamera();
    }
  }

  private void startBroadcast() {
    // Location is attached only when the box is checked and GPS is on. oneFix asks for a single
    // fix, the admin-area reverse geocode runs in an AsyncTask off the main thread, and the
    // request is sent from onPostExecute, so the create-live message waits for the fix.
    if (binding.prepareLiveView.getBinding().shareLocationCheckBox
            .isChecked()
            && LocationUtils.isGpsEnabled(BroadcastActivity.this)) {
      try {
        SmartLocation.with(BroadcastActivity.this).location()
                .oneFix().start(new OnLocationUpdatedListener() {

                  @Override
                  public void onLocationUpdated(final Location location) {
                    new AsyncTask<Void, Void, String>() {
                      @Override
                      protected String doInBackground(
                              Void... params) {
                        return LocationUtils
                                .reverseGeocodeAdminArea(
                                        getContext(),
                                        location.getLatitude(),
                                        location.getLongitude());
                      }

                      @Override
                      protected void onPostExecute(
                              String bestMatch) {
                        Toast.makeText(
                                getContext(),
                                "Your Location is - \nLat: "
                                        + location.getLatitude()
                                        + "\nLong: "
                                        + location
                                        .getLongitude(),
                                Toast.LENGTH_LONG).show();
                        // The prepare screen's request gets latitude, longitude, the geocoded area
                        // as address, showLocation 1 and the saved filter setting.
                        StartLiveRequest request = binding.prepareLiveView.getCSCreateLive();
                        request.setLat(location
                                .getLatitude());
                        request.setLng(location
                                .getLongitude());
                        request.setAddress(bestMatch);
                        request.setShowLocation(1);
                        request.setFilter(AppPreferences.getFilterSetting(BroadcastActivity.this));
                        sendCreateLive(request);
                        super.onPostExecute(bestMatch);
                      }
                    }.execute();
                  }

                });
      } catch (Exception ex) {
        // If location tracking cannot be started, the request is sent without location data.
        sendCreateLive(binding.prepareLiveView.getCSCreateLive());
      }
    } else {
      StartLiveRequest request = binding.prepareLiveView.getCSCreateLive();
      sendCreateLive(request);

    }
    // These UI steps run at once, even while the location branch is still waiting for its fix.
    prepareLayout.setVisibility(View.GONE);
    countDownAnimator.start(BroadcastActivity.this);
    operationView.hideSendGiftButton();
    // If the user is logged in with publish permission, only the sharing toast is shown here, and
    // the post itself goes out from the LiveInfoResponse handler. If logged in without it, a login
    // asking for publish_actions is started. If not logged in, shareToFacebook is called with the
    // current shareItem.
    if (binding.prepareLiveView.isShareFacebook()) {
      if (AppUtils.isFacebookLoggedIn()) {
        if (hasPublishPermission()) {
          ToastUtils.showToastResource(this, R.string.sharing);
        } else {
          ToastUtils.showToastResource(this, R.string.no_permission_to_post_facebook);

          LoginManager
                  .getInstance()
                  .registerCallback(callbackManager,
                          new FacebookCallback<LoginResult>() {
                            @Override
                            public void onError(FacebookException error) {
                              ToastUtils.showToastResource(BroadcastActivity.this, R.string.error_try_later);
                            }

                            @Override
                            public void onSuccess(LoginResult result) {
                              if (result.getAccessToken() != null) {
                                if (hasPublishPermission()) // Ok
                                {
                                } else {
                                  ToastUtils.showToastResource(BroadcastActivity.this, R.string.no_permission_to_post_facebook);
                                }
                              } else {
                                // cancel
                                ToastUtils.showToastResource(BroadcastActivity.this, R.string.canceled);
                              }
                            }

                            @Override
                            public void onCancel() {
                              // cancel
                              ToastUtils.showToastResource(BroadcastActivity.this, R.string.canceled);
                            }
                          });
          LoginManager
                  .getInstance()
                  .logInWithPublishPermissions(this,
                          Arrays.asList("publish_actions"));
        }
      } else {
        AnalyticsUtils.logAnalyticsEvent(getContext(), "Streamer", "Action_list", "Share_begin_live");
        shareToFacebook(shareItem, null);
      }
    }
  }

  /**
   * Public entry point that sends the request unchanged.
   */
  public void sendCreateLive(StartLiveRequest request) {
    sendMessage(request);
  }

  /**
   * Type 1 responses are ignored. Status 0 records the start time, share item and liveId, shares
   * if permission exists, and publishes under liveId as a string. Status 11 only shows the
   * message, and any other status shows a dialog that finishes the activity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(
          LiveInfoResponse response) {
    if (response.getType() == 1) {
      return;
    }

    if (response.getStatus() == 0) {
      // liveStartTime feeds the duration shown by liveFinishView in stopLive.
      liveStartTime = System.currentTimeMillis();
      shareItem = response.getLiveInfo();



      liveId = response.getLiveInfo().getLiveId();
      if (binding.prepareLiveView.isShareFacebook()
              && hasPublishPermission()) {
        ToastUtils.showToastResource(this, R.string.sharing);
        shareToFacebook(shareItem, null);
      }
      broadcastView.broadcast(String.valueOf(response.getLiveInfo().getLiveId()));
      operationView.showLiveInfo(response.getLiveInfo(), true);
    } else if (response.getStatus() == 11) {
      ToastUtils.showToast(this,
              response.getMsg());
    } else {
      DialogUtils.showDialogAndFinish(BroadcastActivity.this,
              response.getMsg(), true);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(GameInfosResponse gameListResponse) {
    // The game list is shown and also stored in MessageCache.chatHistory.
    operationView.showListGame(gameListResponse.getGameInfos());
    MessageCache.chatHistory = gameListResponse.getGameInfos();
  }

  /**
   * The message is ignored; only the current liveId is sent in a LiveIdRequest.
   */
  @Override
  public void onSuccess(String message) {
    sendMessage(new LiveIdRequest(liveId));
  }

  public void showGift(GiftInfo gift) {
    binding.giftReceivedView.setVisibility(View.VISIBLE);
    binding.giftReceivedView.show(gift.subtitle, gift.title, gift.liveId, gift.note);
  }

  /**
   * After the base class handles the gift, the received-gift view is shown on the UI thread.
   */
  @Override
  public void onItemSelected(final GiftInfo gift) {
    super.onItemSelected(gift);
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showGift(gift);
      }
    });
  }

  @Override
  public void onItemChanged(GiftInfo item) {
    super.onItemChanged(item);
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        hideCountDown();
      }
    });
  }

  /**
   * Hides the gift-received view, not the countdown; onItemChanged is its caller.
   */
  public void hideCountDown() {
    binding.giftReceivedView.setVisibility(View.GONE);

  }

  /**
   * Only the operation view is stopped, on the UI thread; the camera and stream are not released
   * here.
   */
  @Override
  public void onFailure(String message) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        operationView.stopLive();
      }
    });
  }

  /**
   * Toggles the own-camera filter. initFilters ensures beautyFilter exists before it is set. For
   * example, filterOn false becomes true and beautyFilter is applied, while true becomes false and
   * null is applied.
   */
  @Override
  protected void onGameStart() {
    filterOn = !filterOn;
    initFilters();
    binding.broadcastView.setFilterEffect(filterOn ? beautyFilter : null);

  }

  /**
   * The null check on beautyFilter covers both filters because they are created and released
   * together. The saved setting configures the own filter; overlayFilter gets no setting here, and
   * LiveStyleInfo applies one later.
   */
  private void initFilters() {
    if (beautyFilter == null) {
      beautyFilter = new BeautyFilter(this);
      applyUserInfo(this.beautyFilter, AppPreferences.getFilterSetting(this));
      overlayFilter = new BeautyFilter(this);
      binding.watchingView.setFilterEffect(overlayFilter);
    }
  }

  /**
   * Returns true only when a current token exists, its permission set is not null, and the set
   * contains publish_actions; the loop stops at the first match.
   */
  public boolean hasPublishPermission() {
    if (AccessToken.getCurrentAccessToken() != null) {
      boolean checkHavePermission = false;
      Set<String> check = AccessToken.getCurrentAccessToken()
              .getPermissions();
      if (check != null) {
        for (String s : check) {
          if (s.equals("publish_actions")) {
            checkHavePermission = true;
            break;
          }
        }
      }
      return checkHavePermission;
    } else {
      return false;
    }
  }

  /**
   * super.finish runs first, then the streams and filters are released. The filters are
   * null-checked because stopLive may already have released them.
   */
  @Override
  public void finish() {
    super.finish();
    broadcastView.release();
    binding.watchingView.stop();
    binding.watchingView.release();
    if (beautyFilter != null) {
      beautyFilter.release();
      beautyFilter = null;
    }
    if (overlayFilter != null) {
      overlayFilter.release();
      overlayFilter = null;
    }
  }

  public void closeActivity() {
    finish();
  }

  /**
   * Used by the p2p handlers to match events to this broadcast.
   */
  @Override
  protected int getLiveId() {
    return liveId;
  }

  /**
   * Hides the countdown, turns keep-landscape on and shows the operation controls.
   */
  @Override
  public void onCountdownFinished() {
    countDownAnimator.hide();
    setKeepLandscape(true);
    operationView.setVisibility(View.VISIBLE);
  }

  /**
   * A new AudioSession is created each time, paired with the stop in onPause, and the volume keys
   * are routed to the music stream.
   */
  @Override
  protected void onResume() {
    super.onResume();
    binding.broadcastView.onResume();
    binding.watchingView.onResume();
    audioManager = AudioSession.create(this);
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    audioManager.start();

  }

  @Override
  protected void onPause() {
    super.onPause();
    binding.broadcastView.onPause();

    binding.watchingView.onPause();
    // The null check makes pausing without a live session a no-op.
    if (audioManager != null) {
      audioManager.stop();
      audioManager = null;
    }
  }

  /**
   * Acts only on partner streams attached to this broadcast. Any previous partner stream is
   * stopped before the new p2p id is viewed, and the loading markers show until onWatchingStopped
   * hides them.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(P2pLiveResponse video) {
    if (video.getParentLiveId() == getLiveId()) {
      binding.watchingView.setVisibility(View.VISIBLE);
      binding.watchingView.stop();
      currentRoomId = video.getP2pLiveId();
      binding.watchingView.view(video.getP2pLiveId()
              + "");
      binding.closeButton.setVisibility(View.VISIBLE);
      layoutGameViews(binding.broadcastView, binding.watchingView, binding.watchingViewContainer);
      setLoadingVisible(true);
      UserInfo calleeInfo = video.getP2pUserInfo();
      // Partner info is optional; the container, avatar, avatar frame, name and partnerId are set
      // only when it is present.
      if (calleeInfo != null) {
        partnerId = calleeInfo.getUserId();
        binding.watchingViewContainer.setVisibility(View.VISIBLE);

        ImageLoaderUtils.loadAvatar(this,
                calleeInfo.getAvatarId(), binding.calleeAvatar);
        binding.calleeAvatarFrame.setUrl(calleeInfo.getBorderAvatarUrl(72));

        binding.calleeName.setText(calleeInfo.getName());
      }
    }
  }

  /**
   * Each marker is changed only when its visibility differs from the target, so repeated calls do
   * not restart the fade animations.
   */
  private void setLoadingVisible(boolean visible) {
    View fadein = binding.calleeLoadingFadeIn;
    View fadeout = binding.calleeLoadingFadeOut;
    if (!visible) {
      if (fadein.getVisibility() == View.VISIBLE) {
        fadein.clearAnimation();
        fadein.setVisibility(View.GONE);
      }

      if (fadeout.getVisibility() == View.VISIBLE) {
        fadeout.clearAnimation();
        fadeout.setVisibility(View.GONE);
      }
    } else {
      if (fadein.getVisibility() != View.VISIBLE) {

        fadein.setVisibility(View.VISIBLE);
        fadein.clearAnimation();
        fadein.startAnimation(AnimationUtils.loadAnimation(
                this, R.anim.anim_loading_marker_fade_in));
      }
      if (fadeout.getVisibility() != View.VISIBLE) {
        fadeout.setVisibility(View.VISIBLE);
        fadeout.clearAnimation();
        fadeout.startAnimation(AnimationUtils.loadAnimation(
                this, R.anim.anim_loading_marker_fade_out));
      }
    }
  }

  /**
   * Ends the partner view for this broadcast: it stops and hides the stream, hides the close
   * button, lays broadcastView out alone again and hides the loading markers.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(P2pLiveUpdate video) {
    super.onMessageEvent(video);
    if (video.getParentLiveId() == getLiveId()) {
      binding.watchingView.stop();
      binding.watchingView.setVisibility(View.GONE);
      binding.watchingViewContainer.setVisibility(View.GONE);
      binding.closeButton.setVisibility(View.GONE);
      layoutRenderer(binding.broadcastView);
      setLoadingVisible(false);
      ToastUtils.showToastResource(this, R.string.stop_video_call);
    }
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LiveActionNotice javascriptObject) {
    super.onMessageEvent(javascriptObject);
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LiveFromNotice request) {
    super.onMessageEvent(request);
    UserInfo userInfo = request.getFromInfo();
    if (userInfo != null) {
      if (request.getAction() == 1) {
        ToastUtils.showToast(this, getString(
                R.string.invite_result_accept, userInfo.getName()));
      } else if (request.getAction() == 2) {
        ToastUtils.showToast(this, getString(
                R.string.invite_result_reject, userInfo.getName()));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EmptyLiveResponse callListResponse) {
  }

  /**
   * Status 0 loads the operation view with the live id, shows points only when enabled and
   * present, and shows the kara button only when its flag is 1. Any other status shows a dialog
   * that finishes the activity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LiveStartResponse request) {

    if (request.getStatus() == 0) {
      operationView.load(0, 0, request.getLiveId());
      if (request.getEnablePoint() == 1 && request.getStreamerPoint() != null) {
        operationView.updateTopViewPoint(request.getStreamerPoint().getPoint(), request.getStreamerPoint().getRank());
      } else {
        operationView.hideTopViewPoint();
      }

      if (request.getEnableKara() == 1) {
        operationView.mBinding.karaButton.setVisibility(View.VISIBLE);
      } else {
        operationView.mBinding.karaButton.setVisibility(View.GONE);
      }
    } else {
      DialogUtils.showDialogAndFinish(BroadcastActivity.this,
              request.getMsg(), true);
    }
  }

  /**
   * stopLive runs first so the finish view is visible before the stats are loaded into it, then
   * the controls are hidden.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LiveStatsResponse response) {
    stopLive();
    binding.liveFinishView.loadData(response);
    operationView.setVisibility(View.GONE);
  }

  /**
   * Applies only to the partner stream being watched. A nonzero beauty value applies the sent
   * filter to overlayFilter and sets it on watchingView, while 0 removes the filter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LiveStyleInfo request) {
    if (request.getLiveId() == currentRoomId) {
      boolean isOn = request.getBeauty() != 0;
      if (isOn) {
        applyUserInfo(this.overlayFilter, request.getFilter());
        binding.watchingView.setFilterEffect(this.overlayFilter);
      } else {
        binding.watchingView.setFilterEffect(null);
      }
    }
  }

  /**
   * Releases the camera, the partner stream and both filters. Then it shows the finish view with
   * the duration since liveStartTime; liveStartTime is 0 if the stream never started.
   */
  public void stopLive() {
    broadcastView.release();
    if (beautyFilter != null) {
      beautyFilter.release();
      beautyFilter = null;
    }
    binding.watchingView.stop();
    binding.watchingView.release();
    if (overlayFilter != null) {
      overlayFilter.release();
      overlayFilter = null;
    }
    binding.liveFinishView.setVisibility(View.VISIBLE);
    binding.liveFinishView.showCover(this);
    binding.liveFinishView.setClickable(false);
    operationView.setLiveFinished(true);
    binding.liveFinishView.showTime(liveStartTime);

    operationView.releaseKara();
  }

  /**
   * Request code 16 comes from onOtherShareChecked. The location box ends checked only when GPS is
   * on and fine location is granted; other codes get only the base handling.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 16:
        if (!LocationUtils.isGpsEnabled(BroadcastActivity.this)) {
          binding.prepareLiveView.getBinding().shareLocationCheckBox.setChecked(false);
        } else {
          if (ContextCompat.checkSelfPermission(getContext(),
                  android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            binding.prepareLiveView.getBinding().shareLocationCheckBox.setChecked(false);
          } else {
            binding.prepareLiveView.getBinding().shareLocationCheckBox.setChecked(true);
          }
        }
        break;
    }
  }
}
