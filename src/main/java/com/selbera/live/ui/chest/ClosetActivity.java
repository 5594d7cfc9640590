/*
 * Hosts the closet screen: start launches it from any context, the title comes from the
 * treasure_chest string, and the content is a new ClosetFragment.
 */
package com.selbera.live.ui.chest;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class ClosetActivity extends SingleFragmentActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ClosetActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.treasure_chest);
    }

    @Override
    public Fragment createContentFragment() {
        return ClosetFragment.newInstance();
    }
}
