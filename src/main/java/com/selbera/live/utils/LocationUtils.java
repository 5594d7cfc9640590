package com.selbera.live.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okeelive.com.R;

public class LocationUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Offers the system's location settings. */
    public static void showGpsDisabledDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.gps_disabled_message)
                .setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void setTextOrUnknown(Context context, TextView textView, String text) {
        textView.setText(TextUtils.isEmpty(text) ? context.getString(R.string.location_unknown) : text);
    }

    /** The province or state at the point, or null; blocks, so call it off the main thread. */
    public static String reverseGeocodeAdminArea(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAdminArea();
        } catch (IOException e) {
            return null;
        }
    }

    /** A distance in km: "350 m" below 1 km, else "2.4 km". */
    public static String formatDistance(double km) {
        return km < 1 ? Math.round(km * 1000) + " m" : String.format(Locale.US, "%.1f km", km);
    }
}
