// Stand-in for io.nlopez.smartlocation.OnLocationUpdatedListener (smart-location-lib is not served
// here).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
