/*
 * Renders a user's profile header from a DetailUserInfo: name, id, coin and diamond counts, level,
 * age, sex icon, avatar, cover and VIP badge. It also reports taps on the avatar, cover and
 * profile area to one registered callback. init inflates the bound layout into this view and
 * routes all three click targets to the shared onClick, which picks the callback method by view
 * id. loadUseInfo fills everything in one pass, while updateCoin later refreshes just the two
 * balances.
 */
package com.selbera.live.view.user_info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selbera.live.databinding.ViewUserInfoBinding;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import okeelive.com.R;

public class UserInfoView extends RelativeLayout implements View.OnClickListener {
    public static final int TYPE_MY_PROFILE = 0;
    public static final int TYPE_OTHER_PROFILE = 1;

    private ViewUserInfoBinding mBinding;
    /**
     * Optional listener; while it is null, taps on the three targets are ignored.
     */
    private AvatarCoverCallback onClickAvatarCoverCallback;

    public UserInfoView(Context context) {
        super(context);
        init(context);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attach set to true puts the layout's views directly under this
        // RelativeLayout, and the binding is kept for every later update.
        mBinding = ViewUserInfoBinding.inflate(inflater, this, true);
        mBinding.profileView.setOnClickListener(this);
        mBinding.avatarImageView.setOnClickListener(this);
        mBinding.coverImageView.setOnClickListener(this);
    }

    /**
     * Hides the edit icons for another user's profile, and nothing here makes them visible again,
     * so a reused view called with TYPE_MY_PROFILE keeps whatever visibility it already has. A
     * null detailUserInfo changes only those icons and leaves earlier text and images in place.
     */
    public void loadUseInfo(DetailUserInfo detailUserInfo, int type) {
        if (type == TYPE_OTHER_PROFILE) {
            mBinding.editAvatarImageView.setVisibility(GONE);
            mBinding.editCoverImageView.setVisibility(GONE);
            mBinding.editProfileImageView.setVisibility(GONE);
        }

        if (detailUserInfo != null) {
            // The title value goes to VipView.show, where 0 hides the badge.
            mBinding.vipView.show(detailUserInfo.getTitle());
            mBinding.nameTextView.setText(detailUserInfo.getName());
            mBinding.uuidTextView.setText(detailUserInfo.getUuid());
            mBinding.numCoinTextView.setText(FormatUtils.formatShort(detailUserInfo.getCoin()));
            mBinding.numDiamondTextView.setText(FormatUtils.formatShort(detailUserInfo.getDiamond()));
            mBinding.levelTextView.setText(String.valueOf(detailUserInfo.getLevel()));
            ImageLoaderUtils.loadAvatar(getContext(), detailUserInfo.getAvatarId(), mBinding.avatarImageView);
            ImageLoaderUtils.loadCover(getContext(), detailUserInfo.getCoverId(), mBinding.coverImageView);

            // A birthday of 0 or below is treated as unknown and shown as "--" instead of being
            // passed to the age calculation.
            if (detailUserInfo.getBirthday() <= 0) {
                mBinding.ageTextView.setText("--");
            } else {
                mBinding.ageTextView.setText(String.valueOf(AppUtils.getAgeFromTimestamp(detailUserInfo.getBirthday())));
            }

            // Sex 1 and 2 select the two gendered icons; every other value, including 0, shows the
            // unknown icon.
            if (detailUserInfo.getSex() == 1) {
                mBinding.sexImageView.setImageResource(R.drawable.ic_nam);
            } else if (detailUserInfo.getSex() == 2) {
                mBinding.sexImageView.setImageResource(R.drawable.ic_nu);
            } else {
                mBinding.sexImageView.setImageResource(R.drawable.ic_sex_unknown);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because this one listener is shared by the avatar, cover and
        // profile views wired in init.
        switch (v.getId()) {
            case R.id.avatarImageView:
                if (onClickAvatarCoverCallback != null) {
                    onClickAvatarCoverCallback.onAvatarClick();
                }
                break;

            case R.id.coverImageView:
                if (onClickAvatarCoverCallback != null) {
                    onClickAvatarCoverCallback.onCoverClick();
                }
                break;

            case R.id.profileView:
                if (onClickAvatarCoverCallback != null) {
                    onClickAvatarCoverCallback.onProfileClick();
                }
                break;

            default:
                break;
        }
    }

    public void setOnClickAvatarCoverCallback(AvatarCoverCallback onClickAvatarCoverCallback) {
        this.onClickAvatarCoverCallback = onClickAvatarCoverCallback;
    }

    /**
     * Updates only the two balances, using the same short formatting as loadUseInfo, without
     * reloading images or other fields.
     */
    public void updateCoin(long coin, long diamond) {
        mBinding.numCoinTextView.setText(FormatUtils.formatShort(coin));
        mBinding.numDiamondTextView.setText(FormatUtils.formatShort(diamond));
    }

    public interface AvatarCoverCallback {
        void onAvatarClick();

        void onCoverClick();

        void onProfileClick();
    }
}
