/*
 * Hosts one MessageFragment in the shared single-fragment activity shell, titled with the message
 * string resource.
 */
package com.selbera.live.ui.message;

import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class MessageActivity extends SingleFragmentActivity {

    @Override
    public String getTitleText() {
        return getString(R.string.message);
    }

    @Override
    public Fragment createContentFragment() {
        return MessageFragment.newInstance();
    }
}
