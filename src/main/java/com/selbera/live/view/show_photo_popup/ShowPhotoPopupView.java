/*
 * A bottom sheet with no behaviour of its own: init inflates its layout into this view and then
 * runs the base init, and getBottomSheet hands the inflated sheet to the base class.
 */
package com.selbera.live.view.show_photo_popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selbera.live.databinding.ShowPhotoPopupBinding;
import com.selbera.live.view.BottomSheetBehaviorView;

public class ShowPhotoPopupView extends BottomSheetBehaviorView {
    private ShowPhotoPopupBinding mBinding;

    public ShowPhotoPopupView(Context context) {
        super(context);
    }

    public ShowPhotoPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowPhotoPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This must come before super.init, because getBottomSheet reads mBinding.
        mBinding = ShowPhotoPopupBinding.inflate(inflater, this, true);
        super.init(context);
    }


}
