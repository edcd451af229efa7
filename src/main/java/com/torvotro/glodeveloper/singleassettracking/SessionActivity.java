/*
 * Screen that fetches a vehicle's tracking session for the logged-in parent and then opens the
 * selection screen. onCreate loads the account id, parent id and password from MYPREFS. The
 * refresh button posts them with Volley whenever an account id is present. A good response saves
 * the vehicle number, start coordinates and the start and stop values back to MYPREFS, then moves
 * on to SelectionActivity. The menu offers logout and home, and the back button asks before
 * leaving for the home screen.
 */
package com.torvotro.glodeveloper.singleassettracking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The credentials are read once in onCreate, so later changes to the preferences reach this screen
 * only when it is created again.
 */
public class SessionActivity extends AppCompatActivity {
    TextView tv1, tv2;
    SharedPreferences preferences;
    String accid,pid,pwd;
       SharedPreferences.Editor editor;
     ImageButton btnref;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.actionbarcolor));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        // These are the same MYPREFS preferences used by CommonSharedpreference.initialize, and
        // this shared editor is reused for every write on this screen.
        preferences = getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);
        editor = preferences.edit();
        accid=preferences.getString("accountid","");
        Log.v("account",accid);
        pid=preferences.getString("u_name","");
        pwd=preferences.getString("u_pwd","");
         tv1 = findViewById(R.id.detailtext);
        tv2 = findViewById(R.id.textView2);
         btnref=findViewById(R.id.button2);

        btnref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account id stops any request, because readString-style defaults here
                // are "" when the key is missing.
                if (!accid.equals("")) {
                refreshtrack();
                }else {
                    Toast.makeText(SessionActivity.this,"Unable to Track Vehicle",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.logout_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.logout:
                // This stores a "login" marker under "logout" without clearing the other keys, and
                // then opens the login screen.
                editor.putString("logout", "login");
                editor.commit();
                Intent main_in = new Intent(SessionActivity.this, LoginActivity.class);
                main_in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(main_in);


                break;
            case android.R.id.home:
                Intent i = new Intent(SessionActivity.this, SelectionActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(i);


                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * Back never closes or leaves this screen directly; it only opens the confirmation dialog.
     */
    @Override
    public void onBackPressed()
    {
        logoutCode();
    }
    public void logoutCode(){
        AlertDialog.Builder builder = new AlertDialog.Builder(SessionActivity.this, R.style.MyDialog);
        builder.setMessage("Do you want to close this application ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // Choosing Yes shows the launcher home screen. This activity stays in its task
                    // and is not finished.
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // The dialog size is set in pixels on its window before it is shown.
        alert.getWindow().setLayout(600, 250);
        alert.show();

    }

    /**
     * Sends a form-encoded POST and handles the reply on the main thread through the listeners
     * below.
     */
    public void refreshtrack(){
        String usercheckurl = "https://parent-login.example/accessitTrackVehicle/ParentLogin.php";

        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, usercheckurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.v("response",response);
                            //converting response to json object
                            JSONObject jsonResponse = new JSONObject(response);
                            Log.v("jsonResponse",""+jsonResponse);
                            // getJSONArray throws JSONException when "markers" is missing, and
                            // that lands in the bad-network toast.
                            JSONArray jresponse = jsonResponse.getJSONArray("markers");
                            Log.v("jresponse",""+jresponse);
                            if (jresponse != null) {
                                //taking the aid from response
                                String accid = jresponse.getString(0);
                                Log.v("aid", accid);
                                // Element 0 is either an account value or one of two status
                                // strings. Either status string means no session yet, so the user
                                // is asked to wait.
                                if (!accid.equals("session time out")&& !accid.equals("invalid user")) {

                                    String vehnumber = jresponse.getString(1);
                                    Log.v("vno", vehnumber);
                                    String stlat = jresponse.getString(2);
                                    Log.v("stlat", stlat);
                                    String stlng = jresponse.getString(3);
                                    Log.v("stlng", stlng);
                                    // Elements 1 to 5 must all be present. A shorter array throws
                                    // JSONException before anything is saved.
                                    long start = jresponse.getLong(4);
                                    Log.v("start", "" + start);
                                    long stop = jresponse.getLong(5);
                                    Log.v("stop", "" + stop);
                                    // The two longs are stored as strings, for example 1700
                                    // becomes "1700". All five values are committed together, then
                                    // the selection screen opens.
                                    editor.putString("veh_no", vehnumber);
                                    editor.putString("slati", stlat);
                                    editor.putString("slng", stlng);
                                    editor.putString("start",""+start);
                                    editor.putString("stop",""+stop);
                                    editor.commit();
                                    Intent intent = new Intent(SessionActivity.this, SelectionActivity.class);
                                    startActivity(intent);

                                }else{
                                    Toast.makeText(SessionActivity.this, "Please wait for sometime", Toast.LENGTH_LONG).show();
                                }

                            }

                        } catch (JSONException e) {
                            // Bad or partial JSON and a network failure both show the same
                            // message.
                            e.printStackTrace();
                            Toast.makeText(SessionActivity.this, Constants.Badnetwork, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.v("error", "" + error);
                        Toast.makeText(SessionActivity.this, Constants.Badnetwork, Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls this when it builds the request body, so it uses the field values
            // present at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> params = new HashMap<>();
                //Adding parameters to request

                params.put("accountID", accid);
                params.put("parentID", pid);
                params.put("password", pwd);

                //returning parameters
                return params;
            }
        };
        //Adding the string request to the queue
        if (requestQueue == null) {
            // The queue is created lazily on the first refresh and reused for later taps on this
            // activity.
            requestQueue = Volley.newRequestQueue(this);
        }
        // Adding the request to the queue starts it asynchronously, and repeated taps queue
        // separate requests.
        requestQueue.add(stringRequest);


    }
}
