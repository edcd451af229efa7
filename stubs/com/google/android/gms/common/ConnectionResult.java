// Stand-in for Play services location (not here): what Location calls, on Android's LocationManager.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
