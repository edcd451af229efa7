/*
 * Robolectric tests for the Location thread and battery helper. With fine-location permission the
 * latest simulated fix is kept as the "lat" and "lng" preferences, and without it nothing is kept.
 * The battery percentage is level over scale, read from the sticky battery broadcast.
 */
package com.torvotro.glodeveloper.singleassettracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the vehicle screen, which runs the thread; then the device reports each fix a minute apart. */
    private Location track(double... latlng) throws Exception {
        TrackingServer server = TrackingServer.startAsProxy();
        Robolectric.buildActivity(SelectionActivity.class).setup();
        // Joins each Location thread the screen started, so it finishes before the server stops
        // and fixes are simulated.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof Location) {
                thread.join();
            }
        }
        server.stop();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < latlng.length; i += 2) {
            android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latlng[i]);
            fix.setLongitude(latlng[i + 1]);
            // i steps by two, so two pairs give fixes at 0 and 2 minutes after boot, in increasing
            // order.
            fix.setElapsedRealtimeNanos(Duration.ofMinutes(i).toNanos());
            shadowOf(manager).simulateLocation(fix);
            // Idling delivers each fix to the main-looper listeners before the next one is
            // simulated.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new Location(app);
    }

    @Test
    public void keepsTheLatestFixWithThePermission() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = track(12.5, 77.25, 13.75, 78.5);
        // The second fix wins: 13.75 and 78.5 replace 12.5 and 77.25, stored as strings.
        assertEquals("13.75", location.getpreferencevalue(app, "lat"));
        assertEquals("78.5", location.getpreferencevalue(app, "lng"));
    }

    @Test
    public void keepsNothingWithoutThePermission() throws Exception {
        assertNull(track(12.5, 77.25).getpreferencevalue(app, "lat"));
    }

    @Test
    public void batteryLevelComesFromTheStickyBroadcast() {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // A level of 45 on a scale of 50 gives 45 * 100 / 50 = 90.
        assertEquals(90, Location.getBatteryPercentage(app));
    }
}
