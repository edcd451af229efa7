// Stand-in for Play services location (not here): what Location calls, on Android's LocationManager.
package com.google.android.gms.location;

public interface LocationListener {
    void onLocationChanged(android.location.Location location);
}
