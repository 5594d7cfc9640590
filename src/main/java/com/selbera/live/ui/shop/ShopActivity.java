/*
 * Single-fragment screen that hosts a new ShopFragment under the shop title string.
 */
package com.selbera.live.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class ShopActivity extends SingleFragmentActivity {

    /**
     * Starts this screen with a plain explicit intent from the given context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.vivu_shop);
    }

    @Override
    public Fragment createContentFragment() {
        return ShopFragment.newInstance();
    }
}
