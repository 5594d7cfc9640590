/*
 * A toast-style view built from a data-binding layout that it inflates into itself, with a root
 * layout and a title text view. The title falls back to the app name when empty and, when set,
 * resizes the text view to the measured text width. The message is only stored for callers to
 * read. Background setters apply to the inner root layout, not to this view.
 */
package com.selbera.live.view;

import android.content.Context;
import android.binding.BindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selbera.live.databinding.CustomToastNotificationBinding;

import okeelive.com.R;

public class CustomToastNotification extends LinearLayout {

    private Context mContext;
    private String mTitle, mMessage;
    /**
     * Public so callers can reach the inflated child views directly.
     */
    public CustomToastNotificationBinding mBinding;

    public CustomToastNotification(Context context) {
        super(context);
        init(context);
    }

    public CustomToastNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomToastNotification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomToastNotification(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Passing this with attach set to true makes the inflated layout a child of this
        // LinearLayout.
        mBinding = (CustomToastNotificationBinding) BindingUtil.inflate(LayoutInflater.from(mContext), R.layout.custom_toast_notification, this, true);
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        // A null or empty title reads back as the app_name string resource, though the text view
        // itself is left as set.
        return TextUtils.isEmpty(mTitle) ? getResources().getString(R.string.app_name) : mTitle;
    }

    public CustomToastNotification setBackground(int bgd) {
        // Takes a drawable resource id and returns this for chaining; it paints the inner root
        // layout rather than this view.
        mBinding.rootLayout.setBackground(ContextCompat.getDrawable(mContext, bgd));
        return this;
    }

    @Override
    public void setBackgroundResource(int bgd) {
        // Redirected to the inner root layout, so the outer view's own background does not change.
        mBinding.rootLayout.setBackgroundResource(bgd);
    }

    public CustomToastNotification setMessage(String message) {
        // Only stored; nothing here puts the message into a view.
        this.mMessage = message;
        return this;
    }

    /**
     * Sizes the title view to the measured width of the text.
     * @return the new width, or 0 for a null title
     */
    public int setTitle(String mTitle) {
        this.mTitle = mTitle;
        if (mTitle == null) {
            mBinding.textView.setText("");
            return 0;
        }
        float realWidth = mBinding.textView.getPaint().measureText(mTitle);
        LayoutParams lp = (LayoutParams) mBinding.textView.getLayoutParams();
        // The float width is truncated, e.g. a measured 31.7 px becomes 31; it is measured with
        // the view's current paint, so text size must be set before calling.
        lp.width = (int) realWidth;
        mBinding.textView.setLayoutParams(lp);
        mBinding.textView.setText(mTitle);
        return lp.width;
    }
}
