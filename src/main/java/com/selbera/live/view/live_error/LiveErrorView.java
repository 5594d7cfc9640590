/*
 * Shows an error message for a live broadcast, with a back button that closes the hosting screen.
 */
package com.selbera.live.view.live_error;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selbera.live.databinding.ViewLiveErrorBinding;

public class LiveErrorView extends LinearLayout {

    private ViewLiveErrorBinding mBinding;

    public LiveErrorView(Context context) {
        super(context);
        init(context);
    }

    public LiveErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ViewLiveErrorBinding.inflate(inflater, this, true);
        mBinding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });
    }

    /**
     * Only sets the text; the view's visibility is left to the caller.
     */
    public void show(String message) {
        mBinding.messageTextView.setText(message);
    }
}
