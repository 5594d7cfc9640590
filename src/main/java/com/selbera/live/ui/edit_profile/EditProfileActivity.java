/*
 * Hosts the profile editor inside the shared single-fragment screen, giving it the "edit" title
 * and a new editing fragment as its content.
 */
package com.selbera.live.ui.edit_profile;

import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class EditProfileActivity extends SingleFragmentActivity {

    @Override
    public String getTitleText() {
        return getString(R.string.edit);
    }

    @Override
    public Fragment createContentFragment() {
        return EditProfileFragment.newInstance();
    }
}
