/*
 * Opens a single-fragment screen that lists live rooms. The list type and search text come from
 * intent extras set by start, and they are passed to a LiveListFragment with game id 0 and game
 * icons shown.
 */
package com.selbera.live.ui.live_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class LiveListActivity extends SingleFragmentActivity {
    private int liveType;
    private String text;

    public static void start(Context context, int liveType, String text) {
        Intent starter = new Intent(context, LiveListActivity.class);
        starter.putExtra("list_live_type", liveType);
        starter.putExtra("text", text);
        context.startActivity(starter);
    }

    @Override
    public String getTitleText() {
        String title = getString(R.string.selbera);
        return title;
    }

    @Override
    public Fragment createContentFragment() {
        // Game id 0 and showGameIcon true are fixed here; only the type and text vary.
        return LiveListFragment.newInstance(liveType, 0, text, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type defaults to 1 when the extra is missing, and the text may be null. Both are
        // read before super.onCreate so the fields are already set if the base class builds the
        // fragment there.
        liveType = getIntent().getIntExtra("list_live_type", 1);
        text = getIntent().getStringExtra("text");
        super.onCreate(savedInstanceState);
    }
}
