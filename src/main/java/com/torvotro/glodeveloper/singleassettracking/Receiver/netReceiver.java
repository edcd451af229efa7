/*
 * Records whether the device has a usable connection each time a broadcast arrives. It stores the
 * result as the boolean "neton" in the private "MYPREFS" preferences file. Code elsewhere that
 * reads the same file sees the state from the most recent broadcast.
 */
package com.torvotro.glodeveloper.singleassettracking.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.torvotro.glodeveloper.singleassettracking.NetworkUtils;

public class netReceiver extends BroadcastReceiver {

    Context context_receiver;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(final Context context, Intent intent) {
        context_receiver = context;

        preferences = context.getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);
        editor = preferences.edit();
        try {
            int status = NetworkUtils.getConnectivityStatus(context);
            // Only mobile or Wi-Fi counts as online. Any other status value from NetworkUtils
            // stores false.
            if ((status == NetworkUtils.TYPE_MOBILE) || (status == NetworkUtils.TYPE_WIFI)) {
                editor.putBoolean("neton",true);
                editor.commit();
            } else {
                editor.putBoolean("neton",false);
                editor.commit();
            }
        } catch (Exception e) {
            // When an exception occurs, nothing is committed, so "neton" keeps whatever value it
            // last had.
            Log.e("Network Avail Error", e.getMessage());
        }

    }


}
