/*
 * Hosts the blocked-chat list screen: the single-fragment base takes its title from the
 * block_chat_list string and its content from BlockedChatListFragment.newInstance.
 */
package com.selbera.live.ui.block_chat_list;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class BlockChatListActivity extends SingleFragmentActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.block_chat_list);
    }

    @Override
    public Fragment createContentFragment() {
        return BlockedChatListFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
