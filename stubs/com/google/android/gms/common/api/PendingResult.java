// Stand-in for Play services location (not here): what Location calls, on Android's LocationManager.
package com.google.android.gms.common.api;

/** LocationManager answers at once, so the result is there before a callback is set. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
