// Stand-in for io.nlopez.smartlocation.SmartLocation (smart-location-lib is not served here):
// location fixes from the platform LocationManager's best enabled provider, delivered on the main
// thread. Needs the location permission, as the library does.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public class LocationControl {
        private boolean oneFix;

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        @SuppressWarnings("MissingPermission")
        public void start(final OnLocationUpdatedListener listener) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = manager.getBestProvider(new Criteria(), true);
            if (provider == null) return;
            LocationListener updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            if (oneFix) manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
            else manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
        }
    }
}
