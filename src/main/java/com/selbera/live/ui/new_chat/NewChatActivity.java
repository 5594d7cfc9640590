/*
 * Hosts one NewChatFragment in the shared single-fragment activity shell, titled with the new-chat
 * string resource.
 */
package com.selbera.live.ui.new_chat;

import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class NewChatActivity extends SingleFragmentActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.new_chat);
    }

    @Override
    public Fragment createContentFragment() {
        return NewChatFragment.newInstance();
    }
}
