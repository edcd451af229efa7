package com.torvotro.glodeveloper.singleassettracking;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonSharedpreference {
    private static SharedPreferences dataSharedPreference;

    /*Keys used in the shared preferences */
    public class Preferencekey {
        public static final String user_id = "user_id";
        public static final String user_name = "user_name";
        public static final String role = "role";
        public static final String isLoged_in = "isLoged_in";
        public static final String pendinglistcount = "pendinglistcount";
        public static final String paidlistcount = "paidlistcount";
        public static final String balance = "balance";
        public static final String villagename = "villagename";
        public static final String village_id = "village_id";
        public static final String transactioncount = "transactioncount";
        public static final String Loneecount = "Loneecount";
        public static final String Villagescount = "Villagescount";
        public static final String Routescount = "Routescount";
        public static final String Userscount = "Userscount";
        public static final String Loneedetailscount ="Loneedetailscount";
        public static final String Loneeinfocount ="Loneeinfocount";
        public static final String Collectioncount ="Collectioncount";
        public static final String Routesummarycount ="Routesummarycount";
        public static final String route_ids = "route_ids";
        public static final String addresses = "addresses";
        public static final String route_name = "route_name";
        public static final String features = "features";
        public static final String lnumber = "lnumber";
        public static final String bluetooth_address = "bluetooth_address";
    }

    /*To Intailze the shared preferences*/
    public static void initialize(Context application) {
        String MY_PREFERENCES = "MYPREFS";
        dataSharedPreference = application.getSharedPreferences(MY_PREFERENCES,
                Context.MODE_PRIVATE);
    }

    /********************************
     * This method describes writing of String data to shared preferences.
     **************************/

    public static void writeKeyString(String keyString, String keyValue) {
        SharedPreferences.Editor editor = dataSharedPreference.edit();
        editor.putString(keyString, keyValue);
        editor.apply();
    }

    /********************************
     * This method describes writing of integer data to shared preferences.
     **************************/

    public static void writeKeyInt(String key, int keyValue) {
        SharedPreferences.Editor editor = dataSharedPreference.edit();
        editor.putInt(key, keyValue);
        editor.apply();
    }

    /********************************
     * This method describes writing of Boolean data to shared preferences.
     **************************/

    public static void writeKeyboolean(String key, boolean keyValue) {
        SharedPreferences.Editor editor = dataSharedPreference.edit();
        editor.putBoolean(key, keyValue);
        editor.apply();
    }

    /********************************
     * This method returns data that is associated to the given keyString.
     **************************/

    public static String readString(String keyString) {
        return dataSharedPreference.getString(keyString, "");
    }

    /************************************
     * This method returns data that is associated to the given keyString.
     ************************/

    public static int readInt(String keyString) {
        return dataSharedPreference.getInt(keyString, -1);
    }

    /************************************
     * This method returns data that is associated to the given keyString.
     ************************/

    public static boolean readboolean(String keyString) {
        return dataSharedPreference.getBoolean(keyString, false);
    }

    /******************************
     * This method will clear all the data stored in shared preferences
     ************************************/

    public static void clearPreference() {
        SharedPreferences.Editor editor = dataSharedPreference.edit();
        editor.clear();
        editor.apply();
    }
}
