/*
 * Opens a screen that shows a single change-password fragment under a localized title, using the
 * shared single-fragment activity base.
 */
package com.selbera.live.ui.change_password;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class ChangePasswordActivity extends SingleFragmentActivity {

    /**
     * Starts the screen from the given context without extras, so the fragment starts with empty
     * fields.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.change_password);
    }

    @Override
    public Fragment createContentFragment() {
        return ChangePasswordFragment.newInstance();
    }
}
