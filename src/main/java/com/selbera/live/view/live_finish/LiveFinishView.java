/*
 * Shows the end-of-broadcast summary screen. Construction inflates the layout into this view.
 * loadData fills the duration, coin, diamond, new-fan, viewer and share counts from a
 * LiveStatsResponse. showCover draws the user's avatar as a blurred cover and wires the back and
 * share buttons to the hosting Activity. showTime can overwrite the duration label with the time
 * elapsed since a start timestamp, so whichever of loadData or showTime runs last sets that label.
 */
package com.selbera.live.view.live_finish;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selbera.live.controller.UserSession;
import com.selbera.live.controller.share.ShareNavigator;
import com.selbera.live.databinding.ViewLiveFinishBinding;
import com.selbera.live.message.event.LiveStatsResponse;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;

public class LiveFinishView extends LinearLayout {

    private Context mContext;
    private ViewLiveFinishBinding mBinding;

    private String mCoverId;

    public LiveFinishView(Context context) {
        super(context);
        init(context);
    }

    public LiveFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this step. Because attachToRoot is true, the inflated layout
     * becomes this view's child and mBinding is set before any public method can run.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ViewLiveFinishBinding.inflate(inflater, this, true);
    }

    /**
     * Counts are written with String.valueOf, so they get no grouping or short form. A null
     * response throws NullPointerException on the first getter.
     */
    public void loadData(LiveStatsResponse liveStatsResponse) {
        // load time
        mBinding.timeTextView.setText(FormatUtils.formatDuration(liveStatsResponse.getTime()));

        // load interaction
        mBinding.numCoinTextView.setText(String.valueOf(liveStatsResponse.getCoin()));
        mBinding.numDiamondTextView.setText(String.valueOf(liveStatsResponse.getDiamond()));

        // load view
        mBinding.numNewFan.setText(String.valueOf(liveStatsResponse.getNewFan()));
        mBinding.numViewer.setText(String.valueOf(liveStatsResponse.getTotalView()));
        mBinding.numShareTextView.setText(String.valueOf(liveStatsResponse.getNumShared()));
    }

    /**
     * Takes the Activity so the back button can finish it and the share button can hand it to
     * ShareNavigator. Calling this again replaces both click listeners rather than adding more.
     */
    public void showCover(final Activity activity) {
        /** load cover*/
        ImageLoaderUtils.loadBlurredCover(getContext(), UserSession.getUserSummary(getContext()).getAvatarId(), mBinding.coverImageView);

        /**
         * button back
         * */
        mBinding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        /**
         * button share
         * */
        mBinding.shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareNavigator.share(activity);
            }
        });
    }

    /**
     * startTime must be in the same millisecond clock as System.currentTimeMillis. For example, a
     * start 90,000 ms ago passes 90000 to formatDuration.
     */
    public void showTime(long startTime) {
        mBinding.timeTextView.setText(FormatUtils.formatDuration(System.currentTimeMillis() - startTime));
    }
}
