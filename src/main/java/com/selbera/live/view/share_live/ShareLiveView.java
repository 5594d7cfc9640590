/*
 * A bottom sheet offering three share actions. One logs an analytics click and then forwards to a
 * listener set by the host. One only shows a "not supported" toast. One opens the system chooser
 * with a plain-text send intent carrying a fixed link. The layout is inflated in init before the
 * base init runs, and getBottomSheet returns a view from that binding, so it has nothing to return
 * until init has run.
 */
package com.selbera.live.view.share_live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selbera.live.databinding.ShareLiveBinding;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.view.BottomSheetBehaviorView;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

public class ShareLiveView extends BottomSheetBehaviorView {
    private ShareLiveBinding mBinding;
    /**
     * Optional. While this is null, the Facebook button only logs the analytics event.
     */
    private OnShareFacebookClickListener onShareFacebookClick;

    public interface OnShareFacebookClickListener {
        void onClick();
    }

    public ShareLiveView(Context context) {
        super(context);
    }

    public ShareLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout becomes a child of this view and
        // bottomSheet sits inside this view's hierarchy.
        mBinding = ShareLiveBinding.inflate(inflater, this, true);
        mBinding.shareFacebookButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "Share_live");
                if (onShareFacebookClick != null) {
                    onShareFacebookClick.onClick();
                }
            }
        });
        mBinding.shareVivuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.not_support));

            }
        });
        mBinding.shareOtherButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://app.example/home");
                // createChooser makes the system show the app picker on each tap, rather than
                // going straight to a default app.
                getContext().startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        // Kept after the inflation so that mBinding, which getBottomSheet reads, is already set
        // when the base init runs.
        super.init(context);
    }

    /**
     * Replaces any earlier listener. Passing null turns the forwarding off.
     */
    public void setOnShareFacebookClick(OnShareFacebookClickListener onShareFacebookClick) {
        this.onShareFacebookClick = onShareFacebookClick;
    }
}
