/*
 * Hosts the feedback form, with the screen title taken from a string resource and a new
 * FeedbackFragment as its only content fragment.
 */
package com.selbera.live.ui.feedback;

import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class FeedbackActivity extends SingleFragmentActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.feedback);
    }

    @Override
    public Fragment createContentFragment() {
        return FeedbackFragment.newInstance();
    }


}
