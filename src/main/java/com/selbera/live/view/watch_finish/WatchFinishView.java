/*
 * Fills the finished-watch screen for the user in a ViewerStatsResponse, showing time, name, view
 * and share counts, avatar, frame and blurred cover, and drives a follow button from a
 * relation-type value. show stores the user id and either uses the given relation type or, when it
 * is -1, sends a request for it. The answers arrive as EventBus events whose handlers store the
 * type and redraw the button through checkRelType. Those handlers run only while this view is
 * registered with EventBus, which this class does not do itself.
 */
package com.selbera.live.view.watch_finish;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selbera.live.databinding.ViewWatchFinishBinding;
import com.selbera.live.message.event.ViewerStatsResponse;
import com.selbera.live.message.event2.RelationCountResponse;
import com.selbera.live.message.event2.RelationTypeResponse;
import com.selbera.live.message.cs.request.ActionRequest;
import com.selbera.live.message.cs.request.UserIdRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchFinishView extends LinearLayout {
    private ViewWatchFinishBinding mBinding;
    private Context mContext;

    /**
     * Set in show and read by the follow button's listener when it sends the follow action.
     */
    private int mUserId;
    /**
     * Relation type reflected by the button; -1 passed to show means it is unknown and triggers a
     * request.
     */
    private int mRelType;

    public WatchFinishView(Context context) {
        super(context);
        init(context);
    }

    public WatchFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void checkRelType() {
        // For types that AppUtils.isTypeOneOrThree accepts, the followed state is shown and the
        // listener is removed so further taps do nothing; otherwise the follow state is shown with
        // a listener attached.
        if (AppUtils.isTypeOneOrThree(mRelType)) {
            mBinding.followImageView.setImageResource(R.drawable.ic_tick_followed);
            mBinding.followTextView.setText(getContext().getString(R.string.followed));
            mBinding.followButton.setOnClickListener(null);
        } else {
            mBinding.followImageView.setImageResource(R.drawable.ic_add_follow);
            mBinding.followTextView.setText(getContext().getString(R.string.follow));
            mBinding.followButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the follow action and sets mRelType to 1 locally without waiting for a
                    // reply, then redraws through checkRelType; a later relation event overwrites
                    // this value.
                    ActionRequest actionRequest = new ActionRequest(mUserId, 1);
                    ConnectionManager.getInstance().sendMessage(actionRequest);
                    mRelType = 1;
                    checkRelType();
                }
            });
        }
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ViewWatchFinishBinding.inflate(inflater, this, true);
    }

    /**
     * Both handlers are delivered on the main thread, which checkRelType needs because it changes
     * views and listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RelationCountResponse relationCountResponse) {
        mRelType = relationCountResponse.getRelType();
        checkRelType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RelationTypeResponse relationTypeResponse) {
        mRelType = relationTypeResponse.getRelType();
        checkRelType();
    }

    public void show(final Activity activity, ViewerStatsResponse viewerStatsResponse, int relType) {
        mUserId = viewerStatsResponse.getUserInfo().getUserId();
        mBinding.timeTextView.setText(FormatUtils.formatChatTime(viewerStatsResponse.getTime()));
        mBinding.nameTextView.setText(viewerStatsResponse.getUserInfo().getName());
        mBinding.totalViewTextView.setText(String.valueOf(viewerStatsResponse.getTotalView()));
        mBinding.numShareTextView.setText(String.valueOf(viewerStatsResponse.getNumShared()));
        ImageLoaderUtils.loadAvatar(getContext(), viewerStatsResponse.getUserInfo().getAvatarId(), mBinding.avatarImageView);
        mBinding.avatarFrame.setUrl(viewerStatsResponse.getUserInfo().getBorderAvatar());
        // Back finishes the activity passed to show rather than hiding this view.
        mBinding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        ImageLoaderUtils.loadBlurredCover(activity, viewerStatsResponse.getUserInfo().getCoverId(), mBinding.coverImageView);
        mRelType = relType;
        // With a known type the button is drawn now; with -1 it keeps its current state until one
        // of the relation events is handled.
        if (mRelType == -1) {
            UserIdRequest userIdRequest = new UserIdRequest(viewerStatsResponse.getUserInfo().getUserId());
            ConnectionManager.getInstance().sendMessage(userIdRequest);
        } else {
            checkRelType();
        }
    }
}
