/*
 * Bottom-sheet profile card for a user in a live session. It is filled from server replies and
 * offers follow, chat, coin transfer, invite, report, stop-chat and admin-block actions.
 * loadUserInfo resets every field to a placeholder, clears the cached profile and sends a
 * UserRequest. The UserProfileResponse for the same user id then fills the card and stores
 * mDetailUserInfo, which onClick needs before any button works. Replies arrive through EventBus
 * handlers that show registers and hide unregisters, so they arrive only while the sheet is shown.
 * Most actions send packets through sendMessage and report results as toasts or dialogs.
 */
package com.selbera.live.view.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.PopupUserInfoBinding;
import com.selbera.live.message.cs.chat.ConUserActionRequest;
import com.selbera.live.message.cs.chat.ConUserRequest;
import com.selbera.live.message.cs.live.LiveToRequest;
import com.selbera.live.message.cs.request.ActionRequest;
import com.selbera.live.message.cs.request.SendMessageRequest;
import com.selbera.live.message.cs.request.UserRequest;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.event.chat.BlockChatResponse;
import com.selbera.live.message.event.chat.ChatAckResponse;
import com.selbera.live.message.event.special.SpecialResponse;
import com.selbera.live.message.event.game.LiveActionNotice;
import com.selbera.live.message.event2.MissionResponse;
import com.selbera.live.message.event2.UserProfileResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.chat_details.ChatDetailsActivity;
import com.selbera.live.ui.personal.TransferCoinDialog;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.LocationUtils;
import com.selbera.live.view.BottomSheetBehaviorView;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.ToastUtils;

import app.message.base.Packet;

import okeelive.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoDialog extends BottomSheetBehaviorView implements View.OnClickListener {
    private PopupUserInfoBinding mBinding;
    /**
     * Profile of the user now shown. It is null between loadUserInfo and the matching reply, and
     * while it is null onClick ignores every button.
     */
    private DetailUserInfo mDetailUserInfo = null;
    private OnFollowActionListener onUpdateActionFollow;
    private BlockUserDialog dlgAdmin;
    private TransferCoinDialog dlgTransfer;
    /**
     * Ids from the last loadUserInfo call. mUserId filters profile replies; mLiveId is the
     * conversation id used for stop-chat, admin block and block-state checks.
     */
    private int mUserId, mLiveId;
    /**
     * Guards EventBus registration, so a repeated show does not register twice (EventBus rejects
     * that with an exception) and a repeated hide does not unregister twice.
     */
    private boolean registered = false;

    public UserInfoDialog(Context context) {
        super(context);
    }

    public UserInfoDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void sendMessage(Packet packet) {
        // Packets are dropped without notice when the connection manager has not been initialized.
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(packet);
        }
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void hide() {
        super.hide();
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    @Override
    public void init(Context context) {
        mBinding = PopupUserInfoBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        mBinding.followButton.setOnClickListener(this);
        mBinding.chatButton.setOnClickListener(this);
        mBinding.transferCoinButton.setOnClickListener(this);
        mBinding.inviteButton.setOnClickListener(this);
        mBinding.reportButton.setOnClickListener(this);
        mBinding.blockChatButton.setOnClickListener(this);
        mBinding.adminBlockButton.setOnClickListener(this);
        mBinding.inviteButton.setOnClickListener(this);
        super.init(context);
    }


    public void loadUserInfo(int userId, int liveId) {
        // The admin block button appears only when the signed-in user's role is 1.
        mBinding.adminBlockButton.setVisibility(UserSession.loadUserInfo(getContext()).getRole() == 1 ? VISIBLE : GONE);
        // Invite appears only when OperationView.sType is 0 and the profile is not the signed-in
        // user's own.
        mBinding.inviteButton.setVisibility(OperationView.sType == 0 && userId != UserSession.getUserId(getContext())
                ? VISIBLE : GONE);

        // Report and stop-chat stay hidden until the profile reply decides them.
        mBinding.reportButton.setVisibility(GONE);

        mBinding.blockChatButton.setVisibility(GONE);
        mBinding.ageTextView.setText("--");
        mBinding.tvLocation.setText("--");
        mBinding.tvId.setText("--");
        mBinding.name.setText("--");
        mBinding.bio.setText("");
        mBinding.diamond.setText("--");
        mBinding.coin.setText("--");
        mBinding.followNumber.setText("--");
        mBinding.level.setText("--");
        mBinding.vipView.show(0);
        UserRequest packet = new UserRequest();
        packet.setUserId(userId);
        this.mUserId = userId;
        this.mLiveId = liveId;
        // Clearing the cached profile disables the buttons until the reply for userId arrives, so
        // a profile left from an earlier user cannot be acted on.
        mDetailUserInfo = null;
        sendMessage(packet);
    }

    @Override
    public void onClick(View v) {
        if (mDetailUserInfo != null)
            switch (v.getId()) {
                case R.id.blockChatButton:
                    // Stop-chat runs only after the user confirms; the negative button does
                    // nothing.
                    DialogInterface.OnClickListener stopChatListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    AnalyticsUtils.logAnalyticsEvent(getContext(), "Streamer", "Action_list", "Stop_chat");
                                    // Stop-chat request for conversation mLiveId with conType 2
                                    // and action 1 on the shown user; the result comes back as
                                    // ChatAckResponse.
                                    ConUserRequest stopChatRequest = new ConUserRequest();
                                    stopChatRequest.setConId(mLiveId);
                                    stopChatRequest.setConType(2);
                                    stopChatRequest.setUserId(mDetailUserInfo.getUserId());
                                    stopChatRequest.setAction(1);
                                    sendMessage(stopChatRequest);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:

                                    break;
                            }
                        }
                    };

                    new AlertDialog.Builder(getContext())
                            .setMessage("Are you sure?").setPositiveButton("Yes", stopChatListener).setNegativeButton("No", stopChatListener)
                            .show();
                    break;
                case R.id.adminBlockButton:
                {

                    // Created on first use and reused for later clicks.
                    if (dlgAdmin == null)
                        dlgAdmin = new BlockUserDialog(getContext());
                    dlgAdmin.showBlockDialog(mLiveId, mDetailUserInfo.getUserId());
                    break;
                }
                case R.id.followButton: {
                    // relType 1 or 3 counts as followed, so a click unfollows (action 0); any
                    // other value follows (action 1). The local relType and the button label
                    // change at once, without waiting for a reply: for example, 3 sends 0, stores
                    // 0, and the label then reads follow.
                    if (mDetailUserInfo.getRelType() == 1 || mDetailUserInfo.getRelType() == 3) {
                        sendMessage(new ActionRequest(mDetailUserInfo.getUserId(), 0));
                        mDetailUserInfo.setRelType(0);
                        updateRelType(mDetailUserInfo.getRelType());
                        if (onUpdateActionFollow != null) {
                            onUpdateActionFollow.onFollowChanged(0);
                        }
                    } else {
                        sendMessage(new ActionRequest(mDetailUserInfo.getUserId(), 1));
                        mDetailUserInfo.setRelType(1);
                        updateRelType(mDetailUserInfo.getRelType());
                        if (onUpdateActionFollow != null) {
                            onUpdateActionFollow.onFollowChanged(1);
                        }
                    }
                    break;
                }
                case R.id.chatButton: {
                    // Opens the chat screen for this user by name and id, with the other numeric
                    // arguments left at zero.
                    ChatDetailsActivity.start(getContext(), mDetailUserInfo.getName(), 0, mDetailUserInfo.getUserId(), 0L, 0);
                    break;
                }
                case R.id.transferCoinButton: {
                    if (dlgTransfer == null)
                        dlgTransfer = new TransferCoinDialog(getContext());
                    // The view's context must be an Activity, because it is cast here.
                    dlgTransfer.showForUser(((Activity) getContext()), mDetailUserInfo.getName(), mDetailUserInfo.getUserId());
                    break;
                }
                case R.id.reportButton: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setTitle((getContext().getResources().getString(R.string.invalid_range_report)));
                    // Each string is both the item shown in the list and the text sent as the
                    // report.
                    final String reasons[] = {"Nội dung 18+", "Chống phá đảng nhà nước", "Chửi bới lăng mạ", "Vi phạm pháp luật", "Tuyên truyền văn hóa phẩm 18+"};
                    builder.setItems(reasons,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the tapped item's index into reasons.
                                    String reason = reasons[which];
                                    // The report goes out as a message addressed to the shown user
                                    // and carries only the chosen reason text.
                                    SendMessageRequest reportRequest = new SendMessageRequest();
                                    reportRequest.setText(reason);
                                    reportRequest.setToId(mDetailUserInfo.getUserId());
                                    sendMessage(reportRequest);
                                }
                            });
                    builder.create().show();
                    break;
                }
                case R.id.inviteButton: {
                    // Invites the shown user with action 0; the outcome is handled by the
                    // LiveActionNotice handler.
                    LiveToRequest liveToRequest = new LiveToRequest();
                    liveToRequest.setAction(0);
                    liveToRequest.setToId(mDetailUserInfo.getUserId());
                    sendMessage(liveToRequest);
                    break;
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialResponse response) {
        if (response.getStatus() == 0) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.successful));
        } else {
            ToastUtils.showToast(getContext(), response.getMsg());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MissionResponse missionResponse) {
        if (missionResponse.getStatus() == 0) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.report_success_thank_you));
        } else {
            ToastUtils.showToast(getContext(), missionResponse.getMsg());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserProfileResponse userProfileResponse) {
        DetailUserInfo detailUserInfo = userProfileResponse.getDetailUserInfo();
        // Replies for any other user id, such as one requested by an earlier loadUserInfo, are
        // ignored.
        if (detailUserInfo != null && mUserId == detailUserInfo.getUserId()) {
            this.mDetailUserInfo = detailUserInfo;
            if (detailUserInfo == null) return;
            ImageLoaderUtils.loadAvatar(getContext(), detailUserInfo.getAvatarId(), mBinding.avatar);
            mBinding.avatarFrame.setUrl(detailUserInfo.getBorderAvatar(200));
            mBinding.tvId.setText(getResources().getString(R.string.id_format, detailUserInfo.getUuid()));
            if (TextUtils.isEmpty(detailUserInfo.getMind()))
                mBinding.bio.setText("");
            else {
                mBinding.bio.setText(detailUserInfo.getMind());
            }
            mBinding.coin.setText(FormatUtils.formatWithCommas(detailUserInfo.getCoin()));
            mBinding.diamond.setText(FormatUtils.formatWithCommas(detailUserInfo.getDiamond()));
            mBinding.vipView.show(detailUserInfo.getTitle());
            mBinding.level.setText(getResources().getString(R.string.level_format, detailUserInfo.getLevel()));
            // A birthday of zero or less is treated as unknown.
            if (detailUserInfo.getBirthday() <= 0) {
                mBinding.ageTextView.setText("--");
            } else {
                mBinding.ageTextView.setText(String.valueOf(AppUtils.getAgeFromTimestamp(detailUserInfo.getBirthday())));
            }

            // Sex values 1 and 2 have their own icons; any other value shows the unknown icon.
            if (detailUserInfo.getSex() == 1) {
                mBinding.sexImageView.setImageResource(R.drawable.ic_nam);
            } else if (detailUserInfo.getSex() == 2) {
                mBinding.sexImageView.setImageResource(R.drawable.ic_nu);
            } else {
                mBinding.sexImageView.setImageResource(R.drawable.ic_sex_unknown);
            }
            LocationUtils.setTextOrUnknown(getContext(), mBinding.tvLocation, detailUserInfo.getAddress());
            mBinding.name.setText(detailUserInfo.getName());
            updateRelType(detailUserInfo.getRelType());
            mBinding.followNumber.setText(FormatUtils.formatWithCommas(detailUserInfo.getNumFan()));
            // When sType is 1, the stop-chat button stays hidden. Otherwise, for a user other than
            // the signed-in one, the block state is queried and BlockChatResponse decides whether
            // the button shows.
            if (OperationView.sType == 1) {
                mBinding.blockChatButton.setVisibility(GONE);
            } else {
                if (detailUserInfo.getUserId() == UserSession.getUserId(getContext())) {
                    mBinding.blockChatButton.setVisibility(GONE);
                } else {
                    // Ask whether this user is blocked from chatting; the answer toggles the block button
                    ConUserActionRequest conUserActionRequest = new ConUserActionRequest();
                    conUserActionRequest.setUserId(detailUserInfo.getUserId());
                    conUserActionRequest.setConId(mLiveId);
                    conUserActionRequest.setConType(2);
                    // Sent through ConnectionManager directly, without the isInitialized check
                    // that sendMessage makes.
                    ConnectionManager.getInstance().sendMessage(conUserActionRequest);
                }
            }
            // The report button is shown only for other users when sType is 1; in every other case
            // it keeps the GONE that loadUserInfo set.
            if (detailUserInfo.getUserId() == UserSession.getUserId(getContext()))
                mBinding.reportButton.setVisibility(GONE);
            else if (OperationView.sType == 1)
                mBinding.reportButton.setVisibility(VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatAckResponse response) {
        // Reacts to any ChatAckResponse received while the sheet is shown. Success shows a dialog
        // and hides the stop-chat button; failure shows the server's message.
        if (response.getStatus() == 0) {
            DialogUtils.showSuccessDialog(getContext());
            mBinding.blockChatButton.setVisibility(GONE);
        } else {
            DialogUtils.showDialog(getContext(), response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlockChatResponse response) {
        // The cached profile is needed to compare ids, so a reply that arrives before the profile
        // is dropped.
        if (mDetailUserInfo == null) return;
        // Only the reply for this user in this conversation counts: blocked hides the stop-chat
        // button and not blocked shows it.
        if (response.getUserId() == mDetailUserInfo.getUserId() && response.getConId() == mLiveId) {
            if (response.getIsBlock())
                mBinding.blockChatButton.setVisibility(GONE);
            else
                mBinding.blockChatButton.setVisibility(VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveActionNotice t) {
        // Only notices whose parent live id matches OperationView.sLiveId produce a toast.
        if (t.getParentLiveId() == OperationView.sLiveId) {
            if (t.getStatus() == 0) {
                ToastUtils.showToastResource(getContext(), R.string.invite_live_success);
            } else {
                ToastUtils.showToast(getContext(), t.getMsg());
            }
        }
    }


    public void setOnUpdateActionFollow(OnFollowActionListener onUpdateActionFollow) {
        this.onUpdateActionFollow = onUpdateActionFollow;
    }

    @Override
    public void show() {
        super.show();
        if (!registered) {
            registered = true;
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Used by both the profile reply and the follow click, with the same rule that relType 1 and 3
     * mean followed.
     */
    public void updateRelType(int type) {
        if (type == 1 || type == 3) {
            mBinding.followButton.setText(getResources().getString(R.string.followed));
        } else {
            mBinding.followButton.setText(getResources().getString(R.string.follow));
        }
    }


    /**
     * Receives 0 after an unfollow click and 1 after a follow click.
     */
    public interface OnFollowActionListener {
        void onFollowChanged(int type);
    }


}
