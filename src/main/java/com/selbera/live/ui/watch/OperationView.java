/*
 * Runs the on-screen controls that sit over a live broadcast or a watched stream. It inflates its
 * binding, wires every button, sizes the bottom buttons to the screen, and turns server messages
 * handed in by the hosting activity into UI changes. The static fields sLiveId and sType are set
 * by load and showLiveInfo, and most click handlers and outgoing requests read them, so load
 * should run before the user can tap anything. Outgoing packets go through sendMessage, which does
 * nothing until ConnectionManager is initialized. Sheets registered with addPopup form a stack
 * that onBackPressed closes from the top, and the karaoke player is built by openKaraLayout and
 * torn down by closeKaraLayout.
 */
package com.selbera.live.ui.watch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.message.base.Packet;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.OperationBinding;
import com.selbera.live.kara.ClickExitListenner;
import com.selbera.live.kara.KaraConfig;
import com.selbera.live.kara.KaraView;
import com.selbera.live.kara.request.KaraControlRequest;
import com.selbera.live.kara.response.KaraControlResponse;
import com.selbera.live.kara.response.KaraSongResponse;
import com.selbera.live.kara.response.KaraTimeResponse;
import com.selbera.live.message.event.chat.ChatAmountResponse;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.event.ViewCountResponse;
import com.selbera.live.message.event.ViewUpdateResponse;
import com.selbera.live.message.event.game.LiveActionNotice;
import com.selbera.live.message.event.game.LiveFromNotice;
import com.selbera.live.message.event.game.P2pLiveResponse;
import com.selbera.live.message.event.game.P2pLiveUpdate;
import com.selbera.live.message.event2.PointRankResponse;
import com.selbera.live.message.event2.RelationTypeResponse;
import com.selbera.live.message.event2.UserListResponse;
import com.selbera.live.message.event2.UserWalletResponse;
import com.selbera.live.message.cs.chat.ChatSendRequest;
import com.selbera.live.message.cs.chat.ConCloseRequest;
import com.selbera.live.message.cs.game.GameLiveRequest;
import com.selbera.live.message.cs.gift.GiftLiveRequest;
import com.selbera.live.message.cs.request.ActionRequest;
import com.selbera.live.message.cs.request.UserIdRequest;
import com.selbera.live.message.cs.request.UserRequest;
import com.selbera.live.message.request.LiveIdOptionalRequest;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.message.object.GameInfo;
import com.selbera.live.message.object.GiftCategory;
import com.selbera.live.message.object.LiveRoomInfo;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.live.BroadcastActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.KeyboardUtils;
import com.selbera.live.utils.UserCoinUtils;
import com.selbera.live.view.BottomSheetBehaviorView;
import com.selbera.live.view.ToastUtils;
import com.selbera.live.view.barrage.BarrageScreen;
import com.selbera.live.view.game_list.GameListView;
import com.selbera.live.view.share_live.ShareLiveView;
import com.selbera.live.view.top_point.TopPointView;
import com.selbera.live.view.tutorial_view.TutorialPage;
import com.selbera.live.view.tutorial_view.TutorialView;
import com.selbera.live.view.user_info.UserInfoDialog;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

/**
 * Serves two modes chosen by sType: TYPE_LIVE for the streamer and TYPE_WATCH for a viewer. The
 * follow, heart, game, cancel and karaoke paths all branch on it. Clicks from buttons wired with
 * setOnClickListener(this) arrive in onClick.
 */
public class OperationView extends LinearLayout implements View.OnClickListener {
    /**
     * Assigned in init, so it always points at the most recently constructed view.
     */
    public static OperationView instance;
    /**
     * Static, so every instance shares it; it stays 0 until load or showLiveInfo sets it, and
     * stopLive and sendHeart send nothing while it is not positive.
     */
    public static int sLiveId;
    /**
     * Defaults to 0, which equals TYPE_LIVE, so before load runs the view behaves as if it were
     * the streamer's.
     */
    public static int sType;
    public static final int TYPE_LIVE = 0, TYPE_WATCH = 1;
    public OperationBinding mBinding;
    private ChatAdapter mChatAdapter;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    /**
     * Written only by the chat scroll listener; they are kept as fields but read nowhere else.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * When true, addMessage scrolls to the newest message even if the list is not already near the
     * bottom.
     */
    private boolean mIsLast = true;
    /**
     * How many positions from the end still count as "at the end" for the scroll listener.
     */
    private int visibleThreshold = 5;
    private boolean mIsShowChat = true;
    /**
     * mIsSendBoost and mSpeaker act as exclusive toggles: switching one on clears the other, and
     * both can be off.
     */
    private boolean mIsSendBoost = false;
    private boolean mSpeaker = false;
    private boolean isShowSendChatView = false;
    /**
     * -1 means no ChatAmountResponse has arrived yet; showChatView keeps sending a ConCloseRequest
     * while it is negative.
     */
    private int speakerAmount = -1;
    private boolean p2pCall = false;


    /**
     * Ordered stack of open bottom sheets; onBackPressed hides the last one added, so addPopup and
     * removePopup must be called in open and close order.
     */
    private List<BottomSheetBehaviorView> popups = new ArrayList<>();

    /**
     * Scratch copy used by hideAll, so changes made to popups while each sheet hides cannot
     * disturb the loop over them.
     */
    private List<BottomSheetBehaviorView> temp = new ArrayList<>();

    private boolean isLiveFinished = false;


    /**
     * Must be supplied through setBarrageManager before any message of type 2 reaches addMessage,
     * which enqueues into it without a null check.
     */
    protected BarrageScreen barrageManager;
    private CameraClickListener onEventClick;

    private SelectedGameCallback onSelectedGame;
    private ShareFacebookClickListener onShareFacebookClick;
    private RotationClickListener onRotationClick;
    private int mUserId;
    private String mName;
    private UserInfo mUserInfo;
    private KaraView playerView;

    /**
     * Set by onStreamerStartGame and onStreamerStopGame; in watch mode it decides whether the game
     * button stops the local game or offers the game list.
     */
    private boolean mStreamerPlaying;

    /**
     * Goes through sendMessage, so nothing is sent when the connection is not initialized, and the
     * chat list also scrolls to the bottom.
     */
    private void getDetailUserInfo(int userId) {

        UserRequest request = new UserRequest();
        request.setUserId(userId);
        sendMessage(request);


    }

    /**
     * Every constructor ends in init, so the binding and listeners exist however the view is
     * created.
     */
    public OperationView(Context context) {
        super(context);
        init(context);
    }

    public OperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called by stopLive after the stop request has been sent, or even when none was sent because
     * the live id was not positive.
     */
    private StopLiveClickCallback onStopLiveClickCallback;


    /**
     * Needs an Activity context, because the screen-size lookup below casts getContext() to
     * Activity. It inflates the binding attached to this view, connects the chat list, then the
     * listeners, then applies the size scaling.
     */
    private void init(Context context) {
        this.mContext = context;
        instance = this;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = OperationBinding.inflate(inflater, this, true);

        mChatAdapter = new ChatAdapter(context);
        mLayoutManager = new LinearLayoutManager(mContext);
        mBinding.chatRecyclerView.setLayoutManager(mLayoutManager);
        mBinding.chatRecyclerView.setAdapter(mChatAdapter);
        mBinding.chatButton.setOnClickListener(this);
        mBinding.rotationButton.setOnClickListener(this);
        mBinding.sendButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.followButton.setOnClickListener(this);
        mBinding.shareButton.setOnClickListener(this);
        mBinding.likeButton.setOnClickListener(this);
        mBinding.shareFacebookBonusButton.setOnClickListener(this);
        mBinding.sendGiftButton.setOnClickListener(this);
        mBinding.userInfoView.setOnClickListener(this);
        mBinding.viewCoinButton.setOnClickListener(this);
        mBinding.showViewerList.setOnClickListener(this);
        mBinding.gameButton.setOnClickListener(this);
        mBinding.cameraButton.setOnClickListener(this);
        mBinding.viewDiamondButton.setOnClickListener(this);
        // Tapping the top-point widget opens the web view popup.
        mBinding.topPointView.setOnClickCallback(new TopPointView.OnClickCallbackListener() {
            @Override
            public void onClick() {
                mBinding.webViewPopupView.show();
            }
        });


        // The gift sheet and the game list both hide the bottom bar when they open, so their hide
        // callbacks bring it back.
        mBinding.sendGiftView.setOnStateHide(new BottomSheetBehaviorView.OnStateHideListener() {
            @Override
            public void onHide() {
                showBottomView();
            }
        });

        mBinding.gameListView.setOnStateHide(new BottomSheetBehaviorView.OnStateHideListener() {
            @Override
            public void onHide() {
                showBottomView();
            }
        });


        // Turning boost on turns speaker off, and turning it off leaves speaker as it was; the
        // icons and hint are then redrawn to match.
        mBinding.sendBoostButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSendBoost = !mIsSendBoost;
                if (mIsSendBoost) {
                    mSpeaker = false;
                }
                invalidateSpeakerDrawable();
            }
        });
        // Mirror of the boost toggle: turning speaker on clears boost.
        mBinding.speakerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpeaker = !mSpeaker;
                if (mSpeaker) {
                    mIsSendBoost = false;
                }
                invalidateSpeakerDrawable();
            }
        });
        // Hides the call badge that a LiveFromNotice with action 4 shows, then opens the invite
        // list for the current live id.
        mBinding.videoCallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.callNotify.setVisibility(GONE);
                mBinding.listViewInvite.showLive(getLiveId());

            }
        });
        // Passes the opposite of the current state, so each tap alternates between hiding and
        // showing the chat.
        mBinding.showHideChatGameImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "Hide_chat");
                showOrHideChat(mBinding.chatView, !mIsShowChat);
            }
        });
        mBinding.newChatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
            }
        });

        mBinding.viewTopViewButton.setOnClickListener(this);

        // Scale the bottom buttons against a 768x1024 reference screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Scale comes from the shorter screen side: landscape divides the height by 1024 and
        // portrait divides the width by 768. Example: a 1080x1920 portrait screen gives 1080/768 =
        // 1.40625, so margin = (int)16.875 = 16, size = (int)101.25 = 101 and the bottom margin =
        // (int)30.9375 = 30 pixels.
        float scale = 1.0f;
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            scale = (float) (displayMetrics.heightPixels) / 1024.0f;
        } else {
            scale = (float) (displayMetrics.widthPixels) / 768.0f;
        }
        int margin = (int) (scale * 12f);
        int size = (int) (scale * 72f);
        // These eight buttons all get the same square size and left margin.
        View[] views = new View[]{
                mBinding.chatButton,
                mBinding.shareButton,
                mBinding.gameButton,
                mBinding.cameraButton,
                mBinding.viewSendGiftButton,
                mBinding.videoCallButton,
                mBinding.rotationButton,
                mBinding.karaButton

        };

        // LayoutParams here is LinearLayout.LayoutParams, so the bottom bar and the buttons below
        // must sit in LinearLayout parents, or the cast throws.
        LayoutParams bottomViewParams = (LayoutParams) mBinding.bottomView.getLayoutParams();
        bottomViewParams.bottomMargin = (int) (22f * scale);
        bottomViewParams.height = size;
        mBinding.bottomView.setLayoutParams(bottomViewParams);

        // The like button gets a right margin where the others get a left one.
        LayoutParams likeParam = (LayoutParams) mBinding.likeButton.getLayoutParams();
        likeParam.height = size;
        likeParam.width = size;
        likeParam.rightMargin = margin;
        mBinding.likeButton.setLayoutParams(likeParam);
        for (View view : views) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            layoutParams.leftMargin = margin;
            view.setLayoutParams(layoutParams);
        }

        // mIsLast becomes true only when it was false and the last visible row lies within
        // visibleThreshold of the end; every other scroll event sets it false. Example: with 30
        // items and row 26 visible, 30 <= 26 + 5 holds, so a scroll made while mIsLast is false
        // sets it true.
        mBinding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = mLayoutManager.getItemCount();
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (!mIsLast && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    mIsLast = true;
                } else {
                    mIsLast = false;
                }
            }
        });
        // The chat-toggle highlight shows only on TUTORIAL_4 and the gift-button highlight only on
        // TUTORIAL_3; every other page hides both.
        mBinding.tutorial1View.setOnPageChange(new TutorialView.OnPageChangeListener() {
            @Override
            public void onPageChanged(TutorialPage current) {
                if (current == TutorialPage.TUTORIAL_4) {
                    mBinding.tutorialShowHideChat.setVisibility(VISIBLE);
                } else {
                    mBinding.tutorialShowHideChat.setVisibility(GONE);
                }
                if (current == TutorialPage.TUTORIAL_3) {
                    mBinding.tutorialSendGiftButton.setVisibility(VISIBLE);
                } else {
                    mBinding.tutorialSendGiftButton.setVisibility(GONE);
                }
            }


        });
        // With a player already built, the button only shows or hides it. Otherwise it asks the
        // server to open karaoke for this live and builds the player locally at once, without
        // waiting for a reply.
        mBinding.karaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerView != null) {
                    if (playerView.isShown()) {
                        hideKaraView();
                    } else {
                        showKaraView();
                    }
                } else {
                    KaraControlRequest request = new KaraControlRequest();
                    request.setLiveId(getLiveId());
                    request.setAction(KaraConfig.ACTION_OPEN);
                    sendMessage(request);
                    openKaraLayout();
                }
            }
        });
    }

    /**
     * Sets both button icons and the input hint for the current mode. The speaker hint shows the
     * remaining count only when speakerAmount is above 0; for 0 or the unknown -1 it shows the
     * configured speaker price instead.
     */
    private void invalidateSpeakerDrawable() {
        if (mSpeaker) {
            mBinding.sendBoostButton.setImageResource(R.drawable.ic_send_nhanh);
            mBinding.speakerButton.setImageResource(R.drawable.ic_speaker_on);
            if (speakerAmount > 0) {
                mBinding.contentChatEditText.setHint(getResources().getString(R.string.speaker_remain, speakerAmount));
            } else {
                AppConfig config = AppPreferences.getAppConfig(getContext());
                mBinding.contentChatEditText.setHint(getResources().getString(R.string.speaker_fee, config.getPriceSpeaker()));
            }

        } else if (mIsSendBoost) {
            mBinding.sendBoostButton.setImageResource(R.drawable.ic_send_nhanh_red);
            mBinding.speakerButton.setImageResource(R.drawable.ic_speaker_off);
            AppConfig config = AppPreferences.getAppConfig(getContext());
            // The boost fee is truncated to an int before it is formatted with thousands
            // separators.
            mBinding.contentChatEditText.setHint(getResources().getString(R.string.boost_fee, FormatUtils.formatWithCommas((int) config.getFeeSendBoostMsg())));
        } else {
            mBinding.sendBoostButton.setImageResource(R.drawable.ic_send_nhanh);
            mBinding.speakerButton.setImageResource(R.drawable.ic_speaker_off);
            mBinding.contentChatEditText.setHint(getResources().getString(R.string.chat_hint));
        }
    }

    /**
     * Drops the packet silently while ConnectionManager is not initialized. Every successful send
     * also scrolls the chat to the bottom, whatever the packet type.
     */
    private void sendMessage(Packet packet) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(packet);
            scrollToBottom();
        }
    }

    /**
     * mIsShowChat changes at once, but the view's visibility changes only when the 300 ms slide
     * and fade ends. INVISIBLE keeps the chat's layout space, and the icon is updated after the
     * visibility change because updateIconShowHideChat reads it.
     */
    private void showOrHideChat(final View view, final boolean show) {
        mIsShowChat = show;
        view.animate().translationX(show ? 0 : -getWidth()).alpha(show ? 1.0f : 0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(show ? VISIBLE : INVISIBLE);
                updateIconShowHideChat(view);

            }
        });
    }

    private void showSendGiftView() {

        mBinding.sendGiftView.show();

    }

    public void addGiftCatInfo(List<GiftCategory> info) {
        mBinding.sendGiftView.addGiftCatInfo(info);
    }


    /**
     * Dispatches on the clicked view's id; only views registered with this listener in init arrive
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The bonus share button disappears after one tap, whether or not a listener is set.
            case R.id.shareFacebookBonusButton: {
                if (onShareFacebookClick != null) {
                    onShareFacebookClick.onShareFacebookClicked();
                }
                mBinding.shareFacebookBonusButton.setVisibility(GONE);
            }
            break;
            // Empty input sends nothing. The field is cleared before sending, and a speaker
            // message swaps in connection type 6. Only a plain message is echoed into the local
            // list, with showNew false; boost and speaker messages are not added here.
            case R.id.sendButton: {

                String text = mBinding.contentChatEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    ChatSendRequest request = new ChatSendRequest(sLiveId, 2, mIsSendBoost ? 2 : 0);

                    if (mSpeaker) {
                        request.setConType(6);
                    }
                    request.setText(text);
                    mBinding.contentChatEditText.setText("");
                    sendMessage(request);
                    if (!mIsSendBoost && !mSpeaker) {
                        ConversationMessageResponse response = new ConversationMessageResponse();
                        ChatMessage message = new ChatMessage();
                        message.setText(text);
                        message.setSender(UserSession.getUserSummary(mContext));
                        response.setChatMessage(message);
                        message.setMsgType(mIsSendBoost ? 2 : 0);
                        addMessage(response, false);
                        scrollToBottom();
                    }
                }

            }
            break;
            case R.id.viewTopViewButton:
                mBinding.topPointView.showLive(sLiveId);
                break;
            // Streamers are asked to confirm; viewers leave at once. See showYesNoDialog.
            case R.id.cancelButton:
                showYesNoDialog();
                break;
            case R.id.chatButton:
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "Chat");
                showChatView();
                break;
            // Reads mUserInfo, which is set only by showUserInfo(UserInfo), so that must have run
            // first. The button is hidden right after the follow request is sent.
            case R.id.followButton: {

                sendMessage(new ActionRequest(mUserInfo.getUserId(), 1));
                mBinding.followButton.setVisibility(View.GONE);
            }
            break;
            case R.id.showViewerList: {
                mBinding.listViewerView.showLive(sLiveId);
            }
            break;
            // The share listeners are set again on each open, replacing the previous ones, and the
            // bottom bar stays hidden until the sheet reports that it has hidden.
            case R.id.shareButton: {
                mBinding.shareLiveView.show();
                mBinding.shareLiveView.setOnShareFacebookClick(new ShareLiveView.OnShareFacebookClickListener() {
                    @Override
                    public void onClick() {
                        if (onShareFacebookClick != null) {
                            onShareFacebookClick.onShareFacebookClicked();
                        }
                        mBinding.shareLiveView.hide();
                    }
                });
                hideBottomView();
                mBinding.shareLiveView.setOnStateHide(new BottomSheetBehaviorView.OnStateHideListener() {
                    @Override
                    public void onHide() {
                        showBottomView();
                    }
                });
            }
            break;
            case R.id.likeButton: {
                sendHeart();
            }
            break;
            case R.id.sendGiftButton: {
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Send_gift", "Action", "Show_ui");
                showSendGiftView();
                hideBottomView();
            }
            break;

            // Opens only once a streamer id has been loaded. A follow change made in the dialog
            // feeds back into the follow button: action 1 hides it, and any other value shows it.
            case R.id.userInfoView: {
                if (mUserId > 0) {
                    mBinding.userInfoDialog.show();
                    mBinding.userInfoDialog.loadUserInfo(mUserId, sLiveId);
                    mBinding.userInfoDialog.setOnUpdateActionFollow(new UserInfoDialog.OnFollowActionListener() {
                        @Override
                        public void onFollowChanged(int actionFollow) {
                            if (actionFollow == 1) {
                                mBinding.followButton.setVisibility(View.GONE);
                            } else {
                                mBinding.followButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            break;
            case R.id.cameraButton: {
                if (onEventClick != null) {
                    onEventClick.onCameraClicked();
                }

            }
            break;
            case R.id.viewCoinButton: {
                mBinding.topGiftView.show(sLiveId, 1);
            }
            break;

            // Any open karaoke player is hidden first. The streamer either stops the running game
            // and hides the like button, or picks a game from the list and starts it. The streamer
            // path calls onSelectedGame without a null check, so setOnSelectedGame must have been
            // called in live mode.
            case R.id.gameButton: {
                hideKaraView();
                if (sType == TYPE_LIVE) {
                    if (onSelectedGame.isGameSelected()) {
                        AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "Hide_game");
                        onSelectedGame.stopGame();
                        mBinding.likeButton.setVisibility(GONE);
                    } else {
                        hideBottomView();
                        mBinding.gameListView.show();
                        mBinding.gameListView.setSelectedCallback(new GameListView.OnGameSelectedListener() {
                            @Override
                            public void onGameSelected(int gameId, String gameName) {
                                AnalyticsUtils.logAnalyticsEvent(getContext(), "Streamer_start_game", "Game_list", gameName);
                                if (onSelectedGame != null) {
                                    onSelectedGame.startGame(gameId);
                                    showBottomView();
                                    mBinding.likeButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                } else if (onSelectedGame != null) {

                    if (mStreamerPlaying) {
                        onSelectedGame.stopGame();
                        mBinding.likeButton.setVisibility(onSelectedGame.isGameRunning() ? INVISIBLE : VISIBLE);

                    } else {
                        hideBottomView();
                        mBinding.gameListView.show();
                        mBinding.gameListView.setSelectedCallback(new GameListView.OnGameSelectedListener() {
                            @Override
                            public void onGameSelected(int gameId, String gameName) {
                                GameLiveRequest request = new GameLiveRequest();
                                request.setLiveId(sLiveId);
                                request.setGameId(gameId);
                                sendMessage(request);
                                ToastUtils.showToast(getContext(), getContext().getString(R.string.already_asked_game_streamer));
                            }
                        });
                    }

                }

            }
            break;
            // Last case, so it needs no break.
            case R.id.rotationButton: {
                if (onRotationClick != null) {
                    onRotationClick.onRotationClicked();
                }
            }
        }
    }

    /**
     * Takes the streamer's details: the chat is shown, and mUserId, mName and mUserInfo are cached
     * for the follow button, follow notices and wallet matching. A UserIdRequest for the same id
     * is then sent.
     */
    public void showUserInfo(UserInfo userInfo) {
        showOrHideChat(mBinding.chatView, true);
        this.mUserId = userInfo.getUserId();
        this.mName = userInfo.getName();
        this.mUserInfo = userInfo;
        mBinding.nameTextView.setText(userInfo.getName());
        ImageLoaderUtils.loadAvatar(mContext, userInfo.getAvatarId(), mBinding.avatarImageView);
        mBinding.avatarFrame.setUrl(userInfo.getBorderAvatar());
        sendMessage(new UserIdRequest(userInfo.getUserId()));
    }

    /**
     * Opens the dialog for any user. The follow listener is cleared, so follow changes there leave
     * this view's follow button alone.
     */
    public void showUserInfo(int userId, int liveId) {
        mBinding.userInfoDialog.show();
        mBinding.userInfoDialog.loadUserInfo(userId, liveId);
        mBinding.userInfoDialog.setOnUpdateActionFollow(null);
    }

    private void updateIconShowHideChat(View chatView) {
        if (chatView.getVisibility() == VISIBLE) {
            mBinding.showHideChatGameImageView.setImageResource(R.drawable.ic_chat_game_hide);
        } else {
            mBinding.showHideChatGameImageView.setImageResource(R.drawable.ic_chat_game_show);
        }
    }


    /**
     * Builds "name followed streamer" from the cached mName, so showUserInfo must have run for the
     * streamer's name to appear.
     */
    public void showFollowNotify(String name) {
        mBinding.chatView.setVisibility(VISIBLE);
        mChatAdapter.showNotice(name + " " + mContext.getString(R.string.followed) + " " + mName);

    }

    /**
     * A message of type 2 also goes to the barrage queue. After the append, the list scrolls when
     * the last visible row is at most two short of the count. Example: count 20 with row 18
     * visible scrolls; with row 10 visible it stays and shows the new-message button if showNew,
     * unless mIsLast forces the scroll. With no visible rows, findLastVisibleItemPosition returns
     * -1, so a first message (count 1) still scrolls.
     */
    public void addMessage(ConversationMessageResponse msg, boolean showNew) {

        if (msg.getChatMessage().getMsgType() == 2) {
            barrageManager.enqueue(msg.getChatMessage());
        }
        mBinding.chatView.setVisibility(VISIBLE);
        mChatAdapter.addMessage(msg.getChatMessage());
        if (mChatAdapter.getItemCount() - 2 <= mLayoutManager.findLastVisibleItemPosition()) {
            mBinding.newChatButton.setVisibility(GONE);
            scrollToBottom();
        } else {
            if (showNew) {
                mBinding.newChatButton.setVisibility(VISIBLE);
            }
            if (mIsLast) {
                scrollToBottom();
            }
        }
    }

    public void showFollowNotify(String streamer, String name1) {
        mBinding.chatView.setVisibility(VISIBLE);
        mChatAdapter.showNotice(streamer + " " + mContext.getString(R.string.followed) + " " + name1);
    }

    /**
     * Sets the shared live id and mode. Type 0 (TYPE_LIVE) shows the camera and hides rotation,
     * like and gift; any other type shows gift and like and leaves rotation as it is. The tutorial
     * is told whether this is watch mode.
     */
    public void load(int type, int ownerId, int liveId) {
        sLiveId = liveId;
        sType = type;
        if (type == 0) {
            mBinding.cameraButton.setVisibility(VISIBLE);
            mBinding.rotationButton.setVisibility(GONE);
            mBinding.likeButton.setVisibility(GONE);
            hideSendGiftButton();
        } else {
            mBinding.cameraButton.setVisibility(GONE);
            mBinding.viewSendGiftButton.setVisibility(VISIBLE);
            mBinding.likeButton.setVisibility(View.VISIBLE);
        }
        updateIconShowHideChat(mBinding.chatView);
        mBinding.tutorial1View.setIsWatch(OperationView.sType == TYPE_WATCH);


    }

    /**
     * Also hides the new-message button, since the newest row becomes visible.
     */
    public void scrollToBottom() {
        mBinding.newChatButton.setVisibility(GONE);
        mLayoutManager.scrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    public void showTopView() {
        mBinding.topView.setVisibility(VISIBLE);
    }

    public void hideTopView() {
        mBinding.topView.setVisibility(GONE);
    }

    public void hideBottomView() {
        mBinding.bottomView.setVisibility(GONE);
    }

    public void showBottomView() {
        mBinding.bottomView.setVisibility(VISIBLE);
    }

    /**
     * Sizes the game spacers from root: the bottom one is root*420/768 when yt, else root*600/768,
     * and the top one is half of root. Example: root 1080 gives 590 or 843 for the bottom and 540
     * for the top. Multiplying before dividing keeps the integer rounding small.
     */
    public void updateGameVirtualViewHeight(int root, boolean yt) {


        ViewGroup.LayoutParams params = mBinding.gameBotVirtualView.getLayoutParams();
        if (yt) {
            params.height = root * 420 / 768;
        } else {
            params.height = root * 600 / 768;
        }
        mBinding.gameBotVirtualView.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = mBinding.gameTopVirtualView.getLayoutParams();
        params1.height = root * 5 / 10;
        mBinding.gameTopVirtualView.setLayoutParams(params1);

    }

    public void updateGameVirtualViewHeight(int height) {


        ViewGroup.LayoutParams params = mBinding.gameBotVirtualView.getLayoutParams();
        params.height = height;
        mBinding.gameBotVirtualView.setLayoutParams(params);

    }

    /**
     * isYt shows the bottom spacer and hides the like button. Otherwise the like button shows only
     * for viewers and the bottom spacer hides. The top spacer shows only when neither isHide nor
     * isYt is set.
     */
    public void updateGameVirtualView(boolean isHide, boolean isYt) {
        updateIconShowHideChat(mBinding.chatView);
        if (isYt) {
            mBinding.likeButton.setVisibility(GONE);
            mBinding.gameBotVirtualView.setVisibility(VISIBLE);
        } else {
            mBinding.likeButton.setVisibility(sType == TYPE_LIVE ? GONE : VISIBLE);
            mBinding.gameBotVirtualView.setVisibility(GONE);

        }
        if (isHide || isYt) {
            mBinding.gameTopVirtualView.setVisibility(GONE);
        } else {
            mBinding.gameTopVirtualView.setVisibility(VISIBLE);
        }
    }

    public void addPopup(BottomSheetBehaviorView popup) {
        popups.add(popup);
    }

    /**
     * Returns the on-screen Y of the top spacer's upper edge, read from the location array filled
     * as [x, y].
     */
    public int getTopCoinY() {
        int[] location = new int[2];
        mBinding.gameTopVirtualView.getLocationOnScreen(location);
        return location[1];
    }

    public void addMeToViewer() {
        mBinding.horizontalListViewerView.addViewer(UserSession.getUserSummary(getContext()));
    }

    /**
     * Updates both the header count and the full viewer list.
     */
    public void updateNumView(int numViewer) {
        mBinding.numViewTextView.setText(String.valueOf(numViewer));
        mBinding.listViewerView.updateNumView(numViewer);
    }


    public List<BottomSheetBehaviorView> getPopups() {
        return popups;
    }

    /**
     * Only viewers can see the follow button, and only for relation types 0 and 2; the streamer
     * never sees it.
     */
    public void checkFollow(RelationTypeResponse response) {
        if (sType == TYPE_WATCH) {
            mBinding.followButton.setVisibility(((response.getRelType() == 0) || (response.getRelType() == 2)) ? VISIBLE : GONE);
        } else {
            mBinding.followButton.setVisibility(GONE);
        }

    }

    /**
     * Returns true when it consumed the back press. The top sheet is only asked to hide and stays
     * in popups until removePopup or hideAll takes it out; next comes the chat input. False lets
     * the activity handle back itself.
     */
    public boolean onBackPressed() {
        if (popups.size() > 0) {
            popups.get(popups.size() - 1).hide();
            return true;
        } else if (isShowSendChatView) {
            hideChatView();
            return true;
        }
        return false;
    }

    /**
     * The flag clears at once, while the view change runs on the UI thread through the Activity,
     * so this may be called from any thread as long as mContext is an Activity.
     */
    public void hideChatView() {
        isShowSendChatView = false;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.sendChatView.setVisibility(GONE);
                showBottomView();
            }
        });
    }

    /**
     * Supplied by the host through setOnSelectedGame; the game button, sendHeart and
     * onStreamerStartGame call it.
     */
    public interface SelectedGameCallback {
        void startGame(int gameId);

        boolean isGameSelected();

        void stopGame();

        boolean isGameRunning();

        void onHeartSent();
    }

    /**
     * Stores the server's remaining speaker count, which turns the speaker hint from price to
     * count when the count is above 0.
     */
    public void onMessageEvent(ChatAmountResponse response) {
        speakerAmount = response.getAmount();
        invalidateSpeakerDrawable();
    }

    /**
     * Builds the player at most once. Its constructor flag is false inside WatchActivity and true
     * inside BroadcastActivity, and the player's exit button closes the whole karaoke layout.
     */
    public void addYoutubeView() {
        if (playerView == null) {
            if (mContext instanceof WatchActivity) {
                playerView = new KaraView(mContext, false);
            } else if (mContext instanceof BroadcastActivity) {
                playerView = new KaraView(mContext, true);
            }
            playerView.setLiveId(getLiveId());
            playerView.setClickExitListenner(new ClickExitListenner() {
                @Override
                public void onExit() {
                    closeKaraLayout();
                }
            });

        }
    }

    /**
     * The start and stop view notices both just carry the new viewer count.
     */
    public void startViewNotify(ViewCountResponse response) {
        updateNumView(response.getNumView());
    }

    public void stopViewNotify(ViewUpdateResponse response) {
        updateNumView(response.getNumView());
    }

    /**
     * Streamers get a yes/no dialog in which yes calls stopLive and no only dismisses it; sType is
     * checked again when the button is pressed. Viewers finish the activity without asking.
     */
    public void showYesNoDialog() {

        if (sType == TYPE_LIVE) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if (sType == TYPE_LIVE) {
                                stopLive();
                            } else {
                                ((Activity) mContext).finish();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:

                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getContext().getString(R.string.you_want_to_finish)).setPositiveButton(getContext().getString(R.string.yes), dialogClickListener)
                    .setNegativeButton(getContext().getString(R.string.no), dialogClickListener).show();
        } else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Tells the server to end the live only when an id is known, then always notifies the host.
     */
    public void stopLive() {
        if (sLiveId > 0) {
            sendMessage(new LiveIdOptionalRequest(sLiveId));
        }
        if (onStopLiveClickCallback != null) {
            onStopLiveClickCallback.onStopLiveClicked();
        }
    }

    public interface StopLiveClickCallback {
        void onStopLiveClicked();
    }

    public void setOnStopLiveClickCallback(StopLiveClickCallback onStopLiveClickCallback) {
        this.onStopLiveClickCallback = onStopLiveClickCallback;
    }

    public void removePopup(BottomSheetBehaviorView popup) {
        popups.remove(popup);
    }

    public interface RotationClickListener {
        void onRotationClicked();
    }

    public void setOnRotationClick(RotationClickListener onRotationClick) {
        this.onRotationClick = onRotationClick;
    }

    public void setOnSelectedGame(SelectedGameCallback onSelectedGame) {
        this.onSelectedGame = onSelectedGame;
    }

    public interface ShareFacebookClickListener {
        void onShareFacebookClicked();
    }

    public interface CameraClickListener {
        void onCameraClicked();
    }

    public void setOnEventClick(CameraClickListener onEventClick) {
        this.onEventClick = onEventClick;
    }

    public void setOnShareFacebookClick(ShareFacebookClickListener onShareFacebookClick) {
        this.onShareFacebookClick = onShareFacebookClick;
    }

    /**
     * Two separate checks that can both match: the streamer's wallet updates the header counts,
     * and the current user's wallet updates the stored balance and the gift sheet's coin display.
     */
    public void updateNumCoin(UserWalletResponse response) {
        if (mUserId == response.getUserId()) {
            showNumCoinLive(response.getCoin(), response.getDiamond());
        }
        if (response.getUserId() == UserSession.loadUserInfo(this.getContext()).getUserId()) {
            UserCoinUtils.updateCoinAndDiamond(this.getContext(), response.getCoin(), response.getDiamond());
            mBinding.sendGiftView.showCurrentCoin();

        }
    }

    public void hideSendGiftButton() {
        mBinding.viewSendGiftButton.setVisibility(GONE);
    }

    public void showListGame(List<GameInfo> games) {
        mBinding.gameListView.showGameList(games);
    }

    public void setBarrageManager(BarrageScreen barrageManager) {
        this.barrageManager = barrageManager;
    }

    public void hideRotationButton() {
        mBinding.rotationButton.setVisibility(GONE);
    }

    /**
     * Until a speaker count has arrived, it sends a ConCloseRequest straight to the connection,
     * not through sendMessage, so the chat does not scroll. It then shows the input, hides the
     * bottom bar, focuses the field and raises the keyboard.
     */
    public void showChatView() {

        if (speakerAmount < 0) {
            ConCloseRequest request = new ConCloseRequest();
            if (ConnectionManager.isInitialized()) {
                ConnectionManager.getInstance().sendMessage(request);
            }
        }
        this.isShowSendChatView = true;
        mBinding.sendChatView.setVisibility(VISIBLE);
        hideBottomView();
        mBinding.contentChatEditText.requestFocus();
        KeyboardUtils.showKeyboard((Activity) getContext(), mBinding.rootView);
    }

    /**
     * Closes the chat input, hides every registered sheet, empties both lists and drops the
     * keyboard.
     */
    public void hideAll() {
        hideChatView();

        temp.addAll(popups);
        for (BottomSheetBehaviorView popup : temp) {
            popup.hide();
        }
        popups.clear();
        temp.clear();
        KeyboardUtils.hideKeyboard((Activity) getContext());
    }

    public void showRotationButton() {
        mBinding.rotationButton.setVisibility(VISIBLE);
    }

    public int getLiveId() {
        return sLiveId;
    }

    public boolean isLiveFinished() {
        return isLiveFinished;
    }

    public void setLiveFinished(boolean liveFinished) {
        isLiveFinished = liveFinished;
    }

    public void showNumCoinLive(long coin, long diamond) {
        mBinding.numCoinTextView.setText(FormatUtils.formatWithCommas(coin));
        mBinding.numDiamondTextView.setText(FormatUtils.formatWithCommas(diamond));
    }

    /**
     * Only viewers send hearts, and only once a live id is known; the game callback is told after
     * each heart sent.
     */
    public void sendHeart() {
        if (sLiveId > 0 && sType == TYPE_WATCH) {
            sendMessage(new GiftLiveRequest(sLiveId));
            if (onSelectedGame != null) {
                onSelectedGame.onHeartSent();
            }
        }
    }

    public void setPlayerView(KaraView playerView) {
        this.playerView = playerView;
    }

    public void onMessageEvent(UserListResponse response) {
        mBinding.horizontalListViewerView.onMessageEvent(response);
    }

    /**
     * Every notice reaches the invite list. For this live, action 0 opens the invite confirmation,
     * and action 4 shows the call badge only in streamer mode.
     */
    public void onMessageEvent(LiveFromNotice response) {
        mBinding.listViewInvite.onMessageEvent(response);
        if (response.getParentLiveId() == getLiveId()) {
            int type = response.getAction();
            if (type == 0) {
                mBinding.inviteConfirmView.show();
            } else if (type == 4) {
                if (sType == OperationView.TYPE_LIVE) {
                    mBinding.callNotify.setVisibility(VISIBLE);
                }
            }


        }


    }

    /**
     * These P2P and action notices are only forwarded to the invite list.
     */
    public void onMessageEvent(LiveActionNotice response) {
        mBinding.listViewInvite.onMessageEvent(response);
    }

    public void onMessageEvent(P2pLiveResponse response) {
        mBinding.listViewInvite.onMessageEvent(response);
    }

    public void onMessageEvent(P2pLiveUpdate response) {
        mBinding.listViewInvite.onMessageEvent(response);
    }

    public boolean isP2pCall() {
        return p2pCall;
    }

    public void setP2pCall(boolean p2pCall) {
        this.p2pCall = p2pCall;
    }


    public KaraView getPlayerView() {
        return playerView;
    }


    /**
     * Leaves full screen first if the host watch activity is in it. Both spacers are hidden, and
     * the bottom spacer's height is set to the player's height so it matches when shown again.
     * playerView must not be null here.
     */
    public void showKaraView() {
        if (mContext instanceof BaseWatchActivity) {
            if (((BaseWatchActivity) mContext).isFullScreen()) {
                ((BaseWatchActivity) mContext).exitFullScreen();
            }
        }
        playerView.setVisibility(VISIBLE);
        mBinding.gameTopVirtualView.setVisibility(GONE);
        mBinding.gameBotVirtualView.setVisibility(GONE);
        int heightTop = mBinding.gameTopVirtualView.getHeight();
        int heightkara = mBinding.gameBotVirtualView.getHeight();
        int h = playerView.getLayoutParams().height;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBinding.gameBotVirtualView.getLayoutParams();
        int prevH = linearParams.height;
        linearParams.height = h;
        mBinding.gameBotVirtualView.setLayoutParams(linearParams);

    }

    /**
     * Does nothing without a player; otherwise the top spacer comes back.
     */
    public void hideKaraView() {
        if (playerView != null) {
            playerView.setVisibility(GONE);
            mBinding.gameTopVirtualView.setVisibility(VISIBLE);
            mBinding.gameBotVirtualView.setVisibility(GONE);

        }
    }

    public void showButtonKara(boolean isShow) {
        if (isShow) {
            mBinding.karaButton.setVisibility(VISIBLE);
        } else {
            mBinding.karaButton.setVisibility(GONE);
        }
    }

    /**
     * While the streamer plays, the like button hides only if a game is already running locally;
     * onSelectedGame must be set.
     */
    public void onStreamerStartGame() {
        mStreamerPlaying = true;
        if (mStreamerPlaying) {
            mBinding.likeButton.setVisibility(onSelectedGame.isGameRunning() ? INVISIBLE : VISIBLE);
        }
    }

    public void onStreamerStopGame() {
        mStreamerPlaying = false;
    }


    public void releaseKara() {
        if (playerView != null) {
            playerView.release();
        }
    }

    /** A viewer's player follows the streamer's karaoke: the song chosen, */
    public void onMessageEvent(KaraSongResponse response) {
        // A song can arrive before any open action, so the player is built first to give
        // chooseSong a target.
        if (playerView == null) {
            openKaraLayout();
        }
        playerView.chooseSong(response.getYtbId(), response.getName());
    }

    /** its controls, */
    public void onMessageEvent(KaraControlResponse response) {
        // ACTION_OPEN builds the player only when none exists, and AC_EXIT always closes it. Play,
        // pause and volume apply only when a player exists.
        if (response.getAction() == KaraConfig.ACTION_OPEN && playerView == null) {
            openKaraLayout();
        } else if (response.getAction() == KaraConfig.AC_EXIT) {
            closeKaraLayout();
        } else if (playerView != null) {
            if (response.getAction() == KaraConfig.AC_PLAY) playerView.play();
            if (response.getAction() == KaraConfig.AC_STOP) playerView.pause();
            if (response.getAction() == KaraConfig.AC_VOLUME) playerView.changeVolume(response.getVolume());
        }
    }

    /** and the time of the song playing. */
    public void onMessageEvent(KaraTimeResponse response) {
        // Without a player the time update is ignored.
        if (playerView != null) {
            playerView.seekTo(response.getTime());
        }
    }

    /**
     * Pauses, releases and detaches the player, then nulls it so the next open builds a fresh one.
     * Viewers also lose the karaoke button.
     */
    public void closeKaraLayout() {
        if (playerView != null) {
            playerView.pause();
            playerView.release();
            mBinding.rootView.removeView(playerView);
            playerView = null;
        }
        if (mContext instanceof WatchActivity) {
            mBinding.karaButton.setVisibility(GONE);
        }

    }

    /**
     * The player takes 1/2.5 of the root frame's height; for example 1920 pixels gives 768. It is
     * inserted at child index 2 of rootView only if not already attached, so rootView must have at
     * least two children.
     */
    public void openKaraLayout() {
        addYoutubeView();
        int height = (int) ((float) mBinding.rootFrameLayout.getHeight() / 2.5f);
        FrameLayout.LayoutParams youtubeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        playerView.setLayoutParams(youtubeParams);
        if (playerView != null) {
            int index = mBinding.rootView.indexOfChild(playerView);
            if (index == -1) {
                mBinding.rootView.addView(playerView, 2);
            } else {
                playerView.setVisibility(VISIBLE);
            }
        }

        showKaraView();
        if (mContext instanceof WatchActivity) {
            mBinding.karaButton.setVisibility(VISIBLE);
        }

    }

    /**
     * Moves and resizes an existing player; its layout params must be FrameLayout params, as
     * openKaraLayout sets.
     */
    public void resizeKaraView(int topMargin, int height) {
        if (playerView != null) {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            linearParams.height = height;
            linearParams.topMargin = topMargin;
            linearParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            playerView.setLayoutParams(linearParams);
        }
    }

    public void hideTopViewPoint() {
        mBinding.viewTopViewButton.setVisibility(GONE);
    }

    public void updateTopViewPoint(PointRankResponse response) {
        updateTopViewPoint(response.getPoint(),response.getRank());
    }

    /**
     * Showing a point or rank also makes the top-view button visible again after hideTopViewPoint.
     */
    public void updateTopViewPoint(long point, int rank) {
        mBinding.viewTopViewButton.setVisibility(VISIBLE);
        mBinding.pointTopTextView.setText(FormatUtils.formatWithCommas(point));
        mBinding.rankViewTopTextView.setText(FormatUtils.formatWithCommas(rank));
    }

    /**
     * Loads a room: the shared live id, streamer header, viewer and coin counts, and the viewer
     * strip only when isRefresh is true. The chat history is cleared last.
     */
    public void showLiveInfo(LiveRoomInfo info, boolean isRefresh) {

        sLiveId = info.getLiveId();
        showUserInfo(info.getStreamerInfo());
        updateNumView(info.getNumView());
        showNumCoinLive(info.getUserCoin(), info.getUserDiamond());
        if (isRefresh) {
            mBinding.horizontalListViewerView.refresh(info.getLiveId());
        }

        mChatAdapter.clearMessages();


    }
}
