/*
 * Hosts a GameLiveFragment under the game title string. onCreate reads the "position" extra (0
 * when missing) before super.onCreate, so createContentFragment can pass it on.
 */
package com.selbera.live.ui.game_live;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class GameLiveActivity extends SingleFragmentActivity {
    private int position;

    @Override
    public String getTitleText() {
        return getString(R.string.game);
    }

    @Override
    public Fragment createContentFragment() {
        return GameLiveFragment.newInstance(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        super.onCreate(savedInstanceState);
    }
}
