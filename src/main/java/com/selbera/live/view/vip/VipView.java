/*
 * Draws a VIP badge from a single vip number by splitting it into an icon tier and a star count
 * from 1 to 4, or hides itself when the number is 0.
 */
package com.selbera.live.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selbera.live.databinding.ViewVipBinding;
import com.selbera.live.utils.ImageLoaderUtils;

public class VipView extends LinearLayout {
    private ViewVipBinding mBinding;

    public VipView(Context context) {
        super(context);
        init(context);
    }

    public VipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ViewVipBinding.inflate(inflater, this, true);
    }

    public void show(int vip) {
        if (vip == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Each tier holds four stars, and an exact multiple of four counts as the fourth star
            // of the tier below. For example, vip 5 gives tier 1 with 1 star, vip 8 gives 8/4=2
            // and 8%4=0 so tier 1 with 4 stars, and vip 4 gives tier 0 with 4 stars.
            int level = vip / 4;
            int star = vip % 4;
            if (star == 0) {
                star = 4;
                level--;
            }

            // Tiers beyond the icon table reuse the last icon, while the star count still comes
            // from the value.
            if (level >= ImageLoaderUtils.VIP_ICONS.length) {
                level = ImageLoaderUtils.VIP_ICONS.length - 1;
            }

            mBinding.squareRatingView.setRating(star);
            mBinding.titleImageView.setImageResource(ImageLoaderUtils.VIP_ICONS[level]);
        }
    }
}
