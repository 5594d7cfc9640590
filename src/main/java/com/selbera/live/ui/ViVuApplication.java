package com.selbera.live.ui;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selbera.live.ui.country.CountryItem;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

/**
 * Starts what every screen needs (Fresco for the drawee views) and holds the offline country list
 * that CountrySelectionActivity falls back to.
 */
public class ViVuApplication extends Application {
    /** Name and dial code of each entry of R.array.countries ("name:code"). */
    public static final List<CountryItem> countries = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        countries.clear();
        for (String entry : getResources().getStringArray(R.array.countries)) {
            int colon = entry.lastIndexOf(':');
            countries.add(new CountryItem(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1))));
        }
    }
}
