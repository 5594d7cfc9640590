/*
 * Hosts the shop item detail screen in a single-fragment activity. start puts the chosen ShopItem
 * into the launch Intent under "vivu_item_shop", and createContentFragment reads it back from that
 * key and hands it to ShopDetailsFragment.
 */
package com.selbera.live.ui.shop_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selbera.live.activity.SingleFragmentActivity;
import com.selbera.live.message.object.ShopItem;

import okeelive.com.R;

public class ShopDetailsActivity extends SingleFragmentActivity {

    public static void start(Context context, ShopItem item){
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("vivu_item_shop", item);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.vivu_shop);
    }

    @Override
    public Fragment createContentFragment() {
        // The extra key has to match the one written in start, or the fragment receives a null
        // item.
        return ShopDetailsFragment.newInstance((ShopItem) getIntent().getSerializableExtra("vivu_item_shop"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fresco has to be ready before the layout with its views is inflated.
        Fresco.initialize(this);
        super.onCreate(savedInstanceState);
    }
}
