/*
 * Hosts SearchFragment as its only content, with the localized search string as the title.
 */
package com.selbera.live.ui.search;

import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class SearchActivity extends SingleFragmentActivity {

    @Override
    public String getTitleText() {
        return getString(R.string.search);
    }

    @Override
    public Fragment createContentFragment() {
        return new SearchFragment();
    }
}
