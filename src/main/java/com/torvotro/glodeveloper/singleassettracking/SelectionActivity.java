/*
 * Vehicle screen. It shows the stored vehicle number and trip time range, starts a Location
 * thread, then asks the server for the account's stops and fills a RecyclerView with them. All
 * input comes from the MYPREFS preferences written at sign-in and on session refresh. The request
 * runs asynchronously, so the list appears only once Retrofit delivers onResponse on the main
 * thread.
 */
package com.torvotro.glodeveloper.singleassettracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.torvotro.glodeveloper.singleassettracking.Receiver.Loginresp;
import com.torvotro.glodeveloper.singleassettracking.Receiver.Projectinterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectionActivity extends AppCompatActivity {
    TextView tvvehicle, tvtrip;
    RecyclerView stoplist;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        // The tests read this same MYPREFS file to find the values that sign-in and session
        // refresh store, such as accountid and veh_no.
        preferences = getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);
        tvvehicle = findViewById(R.id.vehicle);
        tvtrip = findViewById(R.id.trip);
        stoplist = findViewById(R.id.stoplist);
        stoplist.setLayoutManager(new LinearLayoutManager(this));

        tvvehicle.setText(preferences.getString("veh_no", ""));
        String start = preferences.getString("start", ""), stop = preferences.getString("stop", "");
        // Both bounds must be present. They are parsed as epoch milliseconds, so a stored
        // non-numeric value throws NumberFormatException here and onCreate stops.
        if (!start.equals("") && !stop.equals("")) {
            tvtrip.setText(DateUtils.formatDateRange(this, Long.parseLong(start), Long.parseLong(stop),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        }

        new Location(this).start();
        loadStops();
    }

    /**
     * Builds a new Retrofit client on every call; the tests call it directly to reach the server.
     */
    public static Projectinterface projectinterface() {
        return new Retrofit.Builder()
                .baseUrl(Constants.baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Projectinterface.class);
    }

    void loadStops() {
        // If no account was stored, the request is sent with an empty accountID parameter.
        String url = Constants.baseurl + Constants.master + "?accountID=" + preferences.getString("accountid", "");
        projectinterface().loginUser(url).enqueue(new Callback<Loginresp>() {
            @Override
            public void onResponse(Call<Loginresp> call, Response<Loginresp> response) {
                // A null body or null stop list leaves the list empty and shows no message, while
                // a transport failure shows the toast below.
                if (response.body() != null && response.body().getScheduleStops() != null) {
                    stoplist.setAdapter(new Custom_stoplist(SelectionActivity.this, response.body().getScheduleStops()));
                }
            }

            @Override
            public void onFailure(Call<Loginresp> call, Throwable t) {
                Log.v("error", "" + t);
                Toast.makeText(SelectionActivity.this, Constants.Badnetwork, Toast.LENGTH_LONG).show();
            }
        });
    }
}
