// Stand-in for Play services location (not here): what Location calls, on Android's LocationManager.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
