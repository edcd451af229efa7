// Stand-in for Play services location (not here): what Location calls, on Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/** Serves as the settings API and the fused location API alike. */
public class LocationServices {
    public static final Object API = new Object();
    /**
     * SettingsApi and FusedLocationApi are one object here, whereas Play services has separate
     * SettingsApi and FusedLocationProviderApi interfaces.
     */
    public static final LocationServices SettingsApi = new LocationServices();
    public static final LocationServices FusedLocationApi = SettingsApi;

    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** SUCCESS when every requested provider is enabled. */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        boolean enabled = true;
        for (LocationRequest locationRequest : request.requests) {
            enabled &= manager(client).isProviderEnabled(locationRequest.provider());
        }
        int code = enabled ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
        return new PendingResult<>(new LocationSettingsResult(new Status(code)));
    }

    /** Each fix goes to the listener on the main looper. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        android.location.LocationListener forward = listener::onLocationChanged;
        synchronized (listeners) {
            listeners.put(listener, forward);
        }
        // Uses fastestInterval as the minimum time and ignores interval; Play services delivers on
        // the calling thread's looper, not always the main one.
        manager(client).requestLocationUpdates(request.provider(), request.fastestInterval, 0, forward, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward;
        synchronized (listeners) {
            forward = listeners.remove(listener);
        }
        if (forward != null) {
            manager(client).removeUpdates(forward);
        }
    }

    /** Throws SecurityException without a location permission, as Play services does. */
    public android.location.Location getLastLocation(GoogleApiClient client) {
        if (client.getContext().checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && client.getContext().checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
        // Returns only the GPS provider's last fix, not a fused location drawn from all providers.
        return manager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
