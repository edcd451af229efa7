/*
 * Runs high-accuracy location updates on a background thread through a Google Play services client
 * and saves each new fix to shared preferences. run() builds the client and request, starts the
 * connection, then checks the device location settings. Only a SUCCESS result, with location
 * permission granted, registers this object for updates. Each fix from onLocationChanged is
 * written as latitude and longitude strings to a preferences file of its own, separate from
 * MYPREFS. It also gives a static battery-percentage helper.
 */
package com.torvotro.glodeveloper.singleassettracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * One object plays three parts: it is the thread, the client's connection callback and the
 * listener for location updates.
 */
public class Location extends Thread implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    Context context;
    /**
     * The newest fix known to this object. It is filled from the last known location on connect if
     * still empty, then replaced by each update.
     */
    private android.location.Location mCurrentLocation;
    private static double lat,lng;
    /**
     * The interval is 30000 ms, or 30 seconds.
     */
    public static long UPDATE_INTERVAL_IN_MILLISECONDS = 30000;
    /**
     * This is computed once when the class loads: 30000 / 2 = 15000 ms. Changing
     * UPDATE_INTERVAL_IN_MILLISECONDS later leaves this value at 15000.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    long timestamp;
    public Location(Context context) {
        System.out.println("Location initiated...");
        this.context = context;
    }

    /**
     * Starting the thread runs the whole setup on the new thread, and the thread ends once the
     * setup returns. Updates then arrive through the callbacks.
     */
    @Override
    public void run() {
        System.out.println("running Thread..");
        startLocationUpdates();
    }

    /**
     * Builds a new client each time it is called and registers this object for connection success
     * and failure. It then prepares the location request, so mLocationRequest is set before it is
     * read.
     */
    protected synchronized void buildGoogleApiClient() {
        System.out.println("building google api client");

        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        createLocationRequest();
    }

    protected void createLocationRequest() {
        System.out.println("CreateLocation Request");

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Returns true only when Play services reports SUCCESS. Both the user-resolvable error branch
     * and any other error return false.
     */
    private boolean checkPlayServices() {
        System.out.println("checking Play services..");
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                System.out.println("checkplayservices error");
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * The steps run in this order: build the client and request, start an asynchronous connect,
     * then ask the settings API to check the request. Any exception in this setup is printed and
     * not rethrown.
     */
    public void startLocationUpdates() {
        System.out.println("start Location Updates");
        try {
            checkPlayServices();
            buildGoogleApiClient();
            // A freshly built client is not yet connected, so connect() is always called here. It
            // returns at once, and onConnected follows later.
            if (!mGoogleApiClient.isConnected()) {
                System.out.println("mgogleApiClient not Connected");
                mGoogleApiClient.connect();
            }
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {

                    final Status status = locationSettingsResult.getStatus();
                    // Only the SUCCESS status code is handled. For any other status, nothing is
                    // registered and no updates come.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // Updates are requested if either fine or coarse permission is
                            // granted. When both are denied, only a log line is printed and no
                            // permission request is made.
                            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    System.out.println("BUID.Version > =M");
                                }
                            } else {
                                System.out.println("else ");
                                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,Location.this);
                            }
                            break;
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills mCurrentLocation once from the last known fix, and only when fine-location permission
     * is granted.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        System.out.println("on connected....");
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mCurrentLocation == null) {
            System.out.println("mCurrentLocation  === null");
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        }
    }

    /**
     * Overwrites the saved "lat" and "lng" strings with each new fix. Readers see the latest
     * values through getpreferencevalue.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
        mCurrentLocation = location;

        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        addpreferences(context, "lat", lat);
        addpreferences(context, "lng", lng);
        Log.v("lat", lat);
        Log.v("lng", lng);
        Log.v("currentlocation", "" + location);

    }

    /**
     * Reads the sticky battery broadcast without registering a receiver and scales the level to a
     * percentage. For example, level 45 on scale 100 gives 0.45 * 100 = 45.
     */
    public static int getBatteryPercentage(Context context) {

        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, iFilter);

        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        float batteryPct = level / (float) scale;

        return (int) (batteryPct * 100);

    }

    /**
     * Reconnects the same client as soon as the connection is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        System.out.println("on connection suspended....");
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        System.out.println("on connection failed....");
    }

    /**
     * Removing location updates
     */
    protected void stopLocationUpdates() {
        // This needs mGoogleApiClient to be built already, which means startLocationUpdates must
        // have run first.
        System.out.println("stopLocationUpdates()");
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);

    }

    public void addpreferences(Context con,String name,String value){
        SharedPreferences pref =con.getSharedPreferences("vinay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =pref.edit();
        System.out.println("Saving in preferences....");
        editor.putString(name, value);
        // commit() writes to disk at once and blocks, so the value is stored before this method
        // returns.
        editor.commit();
        System.out.println("Saving successfull");

    }
    /**
     * Returns null when the key was never saved, for example before the first fix arrives.
     */
    public String getpreferencevalue(Context con,String key){
        SharedPreferences pref =con.getSharedPreferences("vinay", Context.MODE_PRIVATE);
        return pref.getString(key,null);

    }
}
