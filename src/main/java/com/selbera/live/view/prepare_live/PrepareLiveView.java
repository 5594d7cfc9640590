/*
 * Builds the pre-broadcast form: title and tag fields, Facebook and location share toggles, a
 * start button and the user's avatar. User intents go to a single PrepareLiveCallback set with
 * setOnCallback. The host reads the form back through getCSCreateLive, isShareFacebook or
 * getBinding. Tapping a share row flips its checkbox, and the checkbox's listener raises the
 * callback, so rows and boxes share one path. Avatar data is read from the stored session once,
 * during construction.
 */
package com.selbera.live.view.prepare_live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.PrepareLiveBinding;
import com.selbera.live.message.request.StartLiveRequest;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

import okeelive.com.R;

public class PrepareLiveView extends LinearLayout {

    private PrepareLiveBinding mBinding;
    private PrepareLiveCallback onCallback;

    public PrepareLiveView(Context context) {
        super(context);
        init(context);
    }

    public PrepareLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrepareLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = PrepareLiveBinding.inflate(inflater, this, true);

        // These focus listeners only log an analytics event when a field gains focus; losing focus
        // does nothing.
        mBinding.titleTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsUtils.logAnalyticsEvent(getContext(), "Streamer", "Action_list", "Insert_text");
                }
            }
        });

        mBinding.tagTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsUtils.logAnalyticsEvent(getContext(), "Streamer", "Action_list", "Insert_tag");
                }
            }
        });

        // Tapping anywhere on the row toggles the checkbox, which then fires the checked-change
        // listener below, just as a direct tap on the box would.
        mBinding.shareFacebookView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.shareFacebookCheckBox.setChecked(!mBinding.shareFacebookCheckBox.isChecked());
            }
        });

        mBinding.shareLocationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.shareLocationCheckBox.setChecked(!mBinding.shareLocationCheckBox.isChecked());
            }
        });

        // The host is asked to handle Facebook only when the box becomes checked while no Facebook
        // login exists. Unchecking, or checking while logged in, does nothing.
        mBinding.shareFacebookCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b && !AppUtils.isFacebookLoggedIn()) {
                    if (onCallback != null)
                        onCallback.onFacebookChecked();
                }
            }
        });
        // Any change to checked notifies the host, whatever the login state; unchecking is
        // ignored.
        mBinding.shareLocationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (onCallback != null)
                        onCallback.onOtherShareChecked();
                }
            }
        });

        /**
         * button start live
         * */
        mBinding.startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts characters, so a 101-character title shows the toast and no
                // callback runs, while exactly 100 passes.
                if (mBinding.titleTextView.length() > 100) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.title_must_not_characters));
                } else {
                    if (onCallback != null)
                        onCallback.onStartLive();
                }
            }
        });

        // Runs at the end of construction. If no user info is stored, the avatar views keep their
        // layout defaults.
        loadData();
    }

    private void loadData() {
        DetailUserInfo dui = UserSession.loadUserInfo(getContext());
        if (dui != null) {
            ImageLoaderUtils.loadAvatar(getContext(), dui.getAvatarId(), mBinding.avatarImageView);
            mBinding.avatarFrame.setUrl(dui.getBorderAvatar());
        }
    }

    /**
     * CompoundButton only fires its listener when the state actually changes. So passing true
     * while unchecked and not logged in to Facebook reaches onFacebookChecked again.
     */
    public void enableShareFacebook(boolean value) {
        mBinding.shareFacebookCheckBox.setChecked(value);
    }

    public PrepareLiveBinding getBinding() {
        return mBinding;
    }

    /**
     * Builds a new request from the current form on each call. Beauty is always 1, and the filter
     * comes from saved preferences.
     */
    public StartLiveRequest getCSCreateLive() {
        StartLiveRequest csCreateLive = new StartLiveRequest();
        csCreateLive.setTitle(mBinding.titleTextView.getText().toString());
        csCreateLive.setBeauty(1);
        csCreateLive.setFilter(AppPreferences.getFilterSetting(getContext()));
        // Tags are split on '#'. For example, "#music#live" gives ["", "music", "live"], because
        // String.split keeps a leading empty string and drops trailing ones.
        String[] splitStr = mBinding.tagTextView.getText().toString().split("#");
        ArrayList<String> tagList = new ArrayList<>(Arrays.asList(splitStr));
        csCreateLive.setTags(tagList);

        return csCreateLive;
    }

    public boolean isShareFacebook() {
        return mBinding.shareFacebookCheckBox.isChecked();
    }

    public void setOnCallback(PrepareLiveCallback onCallback) {
        this.onCallback = onCallback;
    }

    /**
     * Every method is invoked from click or checked-change listeners in this view; onStartLive
     * runs only after the title length check passes.
     */
    public interface PrepareLiveCallback {
        void onStartLive();

        void onFacebookChecked();
        void onOtherShareChecked();
    }
}
