/*
 * Shows a RankTabFragment under the top title, using the single-fragment host from its base class.
 */
package com.selbera.live.ui.top;

import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

/**
 * トップ画面アクティビィティ
 */
public class TopActivity extends SingleFragmentActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.top);
    }

    @Override
    public Fragment createContentFragment() {
        return RankTabFragment.newInstance();
    }
}
