/*
 * Robolectric tests for three app services. A connectivity broadcast must record in neton whether
 * a network is up. The preferences helper must write, read and clear values. The Retrofit
 * interface must reach the local TrackingServer for feedback posts and multipart uploads. Each
 * test drives real app code through shadows and reads results back from MYPREFS or the server's
 * records.
 */
package com.torvotro.glodeveloper.singleassettracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torvotro.glodeveloper.singleassettracking.CommonSharedpreference.Preferencekey;
import com.torvotro.glodeveloper.singleassettracking.Receiver.Projectinterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityAndServerCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the file the app's helpers write, so the assertions read values from it directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);

    @Test
    public void connectivityChangeKeepsWhetherTheNetworkIsOn() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made active before the broadcast, so the receiver finds it.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery is queued on the main looper, and idling runs the receiver before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("neton", false));

        // With no active network the receiver must record false. The default of true in the read
        // below proves that false was actually written.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("neton", true));
    }

    @Test
    public void settingsHelperStartedByTheAppWritesReadsAndClears() {
        // Setting up the sign-in activity runs CommonSharedpreference.initialize, which the static
        // helper calls below need.
        Robolectric.buildActivity(LoginActivity.class).setup();
        CommonSharedpreference.writeKeyString(Preferencekey.user_name, "parent1");
        CommonSharedpreference.writeKeyInt(Preferencekey.balance, 42);
        CommonSharedpreference.writeKeyboolean(Preferencekey.isLoged_in, true);
        assertEquals("parent1", prefs.getString(Preferencekey.user_name, null));
        assertEquals(42, CommonSharedpreference.readInt(Preferencekey.balance));
        assertTrue(CommonSharedpreference.readboolean(Preferencekey.isLoged_in));

        // After clearing, the expected defaults are an empty string, -1 for an int and false for a
        // boolean.
        CommonSharedpreference.clearPreference();
        assertEquals("", CommonSharedpreference.readString(Preferencekey.user_name));
        assertEquals(-1, CommonSharedpreference.readInt(Preferencekey.balance));
        assertFalse(CommonSharedpreference.readboolean(Preferencekey.isLoged_in));
    }

    @Test
    public void feedbackAndUploadReachTheTrackingServer() throws Exception {
        TrackingServer server = TrackingServer.startAsProxy();
        Projectinterface api = SelectionActivity.projectinterface();
        JsonObject feedback = new JsonObject();
        feedback.addProperty("message", "The bus was late");
        assertEquals(Constants.SUCCESS, api.baseres(feedback).execute().body().getStatus());
        // The server keeps each feedback body it receives, and the first one must equal the JSON
        // sent.
        assertEquals(feedback.toString(), server.feedback.get(0));

        ArrayList<MultipartBody.Part> parts = new ArrayList<>(Arrays.asList(
                MultipartBody.Part.createFormData("note", "hello"),
                MultipartBody.Part.createFormData("photo", "stop.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), new byte[3]))));
        // The reply maps each part name to a number. A note of "hello" gives 5 and a photo of
        // three zero bytes gives 3, so the server reports each part's size.
        JsonObject uploaded = api.baseres(Constants.baseurl + "upload", parts).execute().body();
        // The server is stopped before the asserts, so a failing assertion does not leave it
        // running.
        server.stop();
        assertEquals(5, uploaded.get("note").getAsInt());
        assertEquals(3, uploaded.get("photo").getAsInt());
    }
}
