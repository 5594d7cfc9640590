/*
 * Overlay for video loading: an animated indicator above a cover image, which can be set from a
 * drawable or from a blurred remote image. show and hide post their visibility change to the UI
 * thread through the hosting Activity. isShowing reports on the cover drawable rather than on
 * visibility.
 */
package com.selbera.live.view.video_loading;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selbera.live.databinding.ViewVideoLoadingBinding;
import com.selbera.live.utils.ImageLoaderUtils;

public class VideoLoadingView extends LinearLayout {

    private ViewVideoLoadingBinding mBinding;

    public VideoLoadingView(Context context) {
        super(context);
        init(context);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ViewVideoLoadingBinding.inflate(inflater, this, true);
    }

    /**
     * hide and show cast the context to Activity, so this view must be created with an Activity
     * context or they throw ClassCastException.
     */
    public void hide() {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }

    public boolean isShowing() {
        // Returns true whenever the cover holds anything other than a ColorDrawable, including no
        // drawable at all, regardless of whether the view is visible.
        return !(mBinding.coverImageView.getDrawable() instanceof ColorDrawable);
    }

    public void show() {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Besides making the view visible, this starts the indicator's background, which
                // must be an AnimationDrawable from the layout or the cast fails; it is restarted
                // on every show.
                setVisibility(VISIBLE);
                ((AnimationDrawable) mBinding.videoLoadingImageView.getBackground()).start();
            }
        });
    }

    public void showCover(Drawable drawable) {
        mBinding.coverImageView.setImageDrawable(drawable);
    }

    /**
     * Unlike show and hide, both showCover overloads touch the view directly, so callers must
     * already be on the UI thread.
     */
    public void showCover(String url) {
        ImageLoaderUtils.loadBlurredCover(getContext(), url, mBinding.coverImageView);
    }
}
