/*
 * Whenever Firebase issues a new registration token, this service reads it, logs it and saves it
 * under the key "token" in the private "MYPREFS" preferences file. Other code that reads that file
 * then sees the latest token.
 */
package com.torvotro.glodeveloper.singleassettracking.Classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FcmInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "Reg_Token";

    String refreshedToken;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    public FcmInstanceIdService() {
    }

    @Override
    public void onTokenRefresh() {

        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

         preferences =getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("token", refreshedToken);
        // commit writes to disk synchronously before returning, so the saved token is in place
        // once this callback ends.
        editor.commit();
    }

}
