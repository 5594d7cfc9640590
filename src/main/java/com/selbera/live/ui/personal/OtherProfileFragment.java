/*
 * Shows another user's profile. It reads the target user id from its arguments, sends a user
 * request when its view is created, and fills the layout once a matching profile response arrives
 * on the event bus. The loaded DetailUserInfo is the shared state, and every click handler does
 * nothing until it is set. The follow button changes the cached relation type locally and sends an
 * action request. The other buttons open friend lists, the top list, chat, the photo viewer or the
 * coin transfer dialog.
 */
package com.selbera.live.ui.personal;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentOtherProfileBinding;
import com.selbera.live.message.cs.request.ActionRequest;
import com.selbera.live.message.cs.request.UserRequest;
import com.selbera.live.message.event2.UserProfileResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.chat_details.ChatDetailsActivity;
import com.selbera.live.ui.friend.FriendActivity;
import com.selbera.live.ui.photo_view.PhotoViewActivity;
import com.selbera.live.ui.top.TopActivity;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.LocationUtils;
import com.selbera.live.view.user_info.UserInfoView;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherProfileFragment extends EventFragment implements View.OnClickListener {

    private FragmentOtherProfileBinding binding;
    /**
     * Target user id. It is set from the arguments in onCreateView and used to ignore profile
     * responses for any other user.
     */
    private int userId;
    /**
     * Null until a UserProfileResponse for userId arrives; openPhoto and every click handler check
     * it before use.
     */
    private DetailUserInfo userInfo;
    /**
     * Stores the id under "user_id", the key onCreateView reads back; a fragment built another way
     * has no arguments for that read.
     */
    public static OtherProfileFragment newInstance(int userId) {
        OtherProfileFragment fragment = new OtherProfileFragment();
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies userInfo into the bound views and shows the relation/transfer area that loadUserInfo
     * hid. It returns early when nothing has loaded yet.
     */
    private void bindUserInfo() {
        if (userInfo == null) {
            return;
        }
        binding.relTransferView.setVisibility(View.VISIBLE);
        binding.setUserInfo(userInfo);
        binding.userInfoView.loadUseInfo(userInfo, 1);
        binding.showFriendButton.setCount(userInfo.getNumFriend());
        binding.showFanButton.setCount(userInfo.getNumFan());
        binding.showFollowButton.setCount(userInfo.getNumIdol());
        // A latitude and longitude of exactly 0,0 count as no location and hide the row.
        if (userInfo.getLat() == 0 && userInfo.getLng() == 0) {
            binding.locationView.setVisibility(View.GONE);
        } else {
            LocationUtils.setTextOrUnknown(getContext(), binding.locationTextView, userInfo.getAddress());
            // Each row that is shown reuses the status text's typeface with the NORMAL style.
            binding.locationTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        }
        // A birthday of 0 hides the row; any other value is rendered by FormatUtils.timeAgo.
        if (userInfo.getBirthday() == 0) {
            binding.birthdayView.setVisibility(View.GONE);
        } else {
            binding.birthdayTextView.setText(FormatUtils.timeAgo(userInfo.getBirthday()));
            binding.birthdayTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        }
        if (TextUtils.isEmpty(userInfo.getMind())) {
            binding.statusView.setVisibility(View.GONE);
        } else {
            binding.statusTextView.setText(userInfo.getMind());
            binding.statusTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        }
        // The fb row is set visible or gone explicitly in both branches, and the id is shown with
        // an "fb/" prefix.
        if (!TextUtils.isEmpty(userInfo.getFbId())) {
            binding.facebookView.setVisibility(View.VISIBLE);
            binding.facebookTextView.setText("fb/" + userInfo.getFbId());
            binding.facebookTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        } else {
            binding.facebookView.setVisibility(View.GONE);
        }
        updateFollowButton(userInfo, binding.relImageView);
    }

    /**
     * Picks the icon and label from the relation type. isTypeThree must be tested first, because a
     * type that passes it also passes isTypeOneOrThree and would otherwise get the tick icon
     * instead of the friend icon.
     */
    private void updateFollowButton(DetailUserInfo userInfo, ImageView imageView) {
        if (AppUtils.isTypeThree(userInfo.getRelType())) {
            imageView.setImageResource(R.drawable.ic_friend_red);
            binding.relTextView.setText(getString(R.string.followed));
        } else if (AppUtils.isTypeOneOrThree(userInfo.getRelType())) {
            imageView.setImageResource(R.drawable.ic_tick_red);
            binding.relTextView.setText(getString(R.string.followed));
        } else {
            imageView.setImageResource(R.drawable.ic_add_red);
            binding.relTextView.setText(getString(R.string.follow));
        }
    }

    /**
     * Records the id, asks the server for the profile and hides the relation/transfer area until
     * bindUserInfo shows it again. The reply comes back through onMessageEvent.
     */
    private void loadUserInfo(int userId) {
        this.userId = userId;
        UserRequest userRequest = new UserRequest();
        userRequest.setUserId(userId);
        sendMessage(userRequest);
        binding.relTransferView.setVisibility(View.GONE);
    }

    /**
     * Type 0 opens the avatar through buildImageUrl; any other value opens the cover through
     * buildResourceUrl.
     */
    private void openPhoto(int type) {
        if (userInfo == null) {
            return;
        }

        if (type == 0) {
            PhotoViewActivity.start(getContext(), ImageLoaderUtils.buildImageUrl(getContext(), userInfo.getAvatarId()));
        } else {
            PhotoViewActivity.start(getContext(), ImageLoaderUtils.buildResourceUrl(getContext(), userInfo.getCoverId()));
        }
    }

    @Override
    public void onClick(View v) {
        // All four buttons stay inert until a profile has loaded, including the top-list button
        // that does not use the profile.
        if (userInfo == null) {
            return;
        }

        switch (v.getId()) {
            // The friend, follow and fan lists share FriendActivity and differ only by the int
            // passed (2, 1, 0) and the title.
            case R.id.showFriendButton:
                FriendActivity.start(getContext(), 2, getString(R.string.friend), userInfo.getUserId());
                break;
            case R.id.showFollowButton:
                FriendActivity.start(getContext(), 1, getString(R.string.follow), userInfo.getUserId());
                break;
            case R.id.showFanButton:
                FriendActivity.start(getContext(), 0, getString(R.string.fan), userInfo.getUserId());
                break;
            case R.id.showTopButton:
                startActivity(new Intent(getContext(), TopActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_frofile, container, false);
        binding = FragmentOtherProfileBinding.bind(view);

        // Read before the listeners are attached and before loadUserInfo, so that responses can be
        // matched against it.
        userId = getArguments().getInt("user_id");

        binding.showFriendButton.setOnClickListener(this);
        binding.showFollowButton.setOnClickListener(this);
        binding.showFanButton.setOnClickListener(this);
        binding.showTopButton.setOnClickListener(this);

        binding.facebookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getFbId())) {
                    AppUtils.openFacebookPage(getContext(), userInfo.getFbId());
                }
            }
        });

        binding.userInfoView.setOnClickAvatarCoverCallback(new UserInfoView.AvatarCoverCallback() {
            @Override
            public void onProfileClick() {

            }

            @Override
            public void onAvatarClick() {
                openPhoto(0);
            }

            @Override
            public void onCoverClick() {
                openPhoto(1);
            }
        });

        binding.relButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    return;
                }

                // The relation type is changed locally. isTypeThree sends action 0 and sets 2.
                // Otherwise isTypeOneOrThree sends action 0 and sets 0. Anything else sends action
                // 1 and sets 3 if isTypeTwo accepts the old type, else 1.
                if (AppUtils.isTypeThree(userInfo.getRelType())) {
                    ActionRequest actionRequest = new ActionRequest(userInfo.getUserId(), 0);
                    // The request is sent only when the connection manager is initialized. The
                    // local type and the button change right away without waiting for a reply.
                    if (ConnectionManager.isInitialized()) {
                        ConnectionManager.getInstance().sendMessage(actionRequest);
                    }
                    userInfo.setRelType(2);
                } else if (AppUtils.isTypeOneOrThree(userInfo.getRelType())) {
                    ActionRequest actionRequest = new ActionRequest(userInfo.getUserId(), 0);
                    if (ConnectionManager.isInitialized()) {
                        ConnectionManager.getInstance().sendMessage(actionRequest);
                    }
                    userInfo.setRelType(0);
                } else {
                    ActionRequest actionRequest = new ActionRequest(userInfo.getUserId(), 1);
                    if (ConnectionManager.isInitialized()) {
                        ConnectionManager.getInstance().sendMessage(actionRequest);
                    }
                    if (AppUtils.isTypeTwo(userInfo.getRelType())) {
                        userInfo.setRelType(3);
                    } else {
                        userInfo.setRelType(1);
                    }
                }

                // Redraws the follow button from the type just set.
                updateFollowButton(userInfo, binding.relImageView);
            }
        });

        binding.transferCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    // Passes the display name and id to the dialog, which sends the transfer
                    // request itself.
                    new TransferCoinDialog(getContext()).showForUser(getActivity(), userInfo.getName(), userInfo.getUserId());
                }
            }
        });

        binding.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    ChatDetailsActivity.start(getContext(), userInfo.getName(), 0, userInfo.getUserId(), 0, 0);
                }
            }
        });

        // Starts the profile request after all listeners are attached.
        loadUserInfo(userId);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserProfileResponse event) {
        // Drops responses that have no profile or whose user id differs from userId, so only the
        // requested profile is bound.
        if (event.getDetailUserInfo() == null || userId != event.getDetailUserInfo().getUserId()) {
            return;
        }

        userInfo = event.getDetailUserInfo();
        bindUserInfo();
    }
}
