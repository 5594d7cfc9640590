package com.selbera.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A panel that slides up into view on show() and down out of view on hide(). */
public class AnimatingLinearLayout extends LinearLayout {

    public AnimatingLinearLayout(Context context) {
        super(context);
    }

    public AnimatingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
        setTranslationY(getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels);
        animate().translationY(0).setDuration(300);
    }

    public void hide() {
        animate().translationY(getHeight()).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }
}
