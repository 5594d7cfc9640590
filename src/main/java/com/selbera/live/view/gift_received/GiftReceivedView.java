/*
 * Shows who sent a gift and which one: each constructor inflates the bound layout into the view
 * itself, and show fills in the sender's avatar, frame and name and the gift image from the values
 * given.
 */
package com.selbera.live.view.gift_received;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selbera.live.databinding.ViewGiftReceivedBinding;
import com.selbera.live.utils.ImageLoaderUtils;

public class GiftReceivedView extends LinearLayout {

    private ViewGiftReceivedBinding mBinding;

    public GiftReceivedView(Context context) {
        super(context);
        init(context);
    }

    public GiftReceivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftReceivedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout as a child of this view, so every view in
        // mBinding exists before show is called.
        mBinding = ViewGiftReceivedBinding.inflate(layoutInflater, this, true);
    }

    /**
     * gift is an int key handed to the image loader, while avatar and frame arrive as strings.
     */
    public void show(String avatar, String name, int gift, String frame) {
        ImageLoaderUtils.loadAvatar(getContext(), avatar, mBinding.giftSenderAvatar);
        mBinding.senderName.setText(name);
        ImageLoaderUtils.loadGiftImage(getContext(), gift, mBinding.ivGiftImg);
        mBinding.avatarFrame.setUrl(frame);
    }
}
