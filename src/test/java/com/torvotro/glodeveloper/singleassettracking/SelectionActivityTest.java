/*
 * Robolectric test of the vehicle screen. It seeds MYPREFS with an account, vehicle number and
 * trip bounds, then opens the screen against the local TrackingServer. It waits for the stop list
 * to fill and checks each row's stop name, arrival, departure and order.
 */
package com.torvotro.glodeveloper.singleassettracking;

import static com.torvotro.glodeveloper.singleassettracking.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvotro.glodeveloper.singleassettracking.databinding.CustomStoplistBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {
    @Test
    public void showsTheKeptVehicleAndListsItsStops() throws Exception {
        TrackingServer server = TrackingServer.startAsProxy();
        RuntimeEnvironment.getApplication().getSharedPreferences("MYPREFS", Context.MODE_PRIVATE).edit().putString("accountid", "1002")
                .putString("veh_no", "KA02CD5678").putString("start", "1735689600000").putString("stop", "1735696800000").commit();
        SelectionActivity activity = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        RecyclerView stops = activity.findViewById(R.id.stoplist);
        // The stops come from an asynchronous call, and the wait ends once both rows are laid out
        // or idleUntil's limit passes.
        idleUntil(() -> stops.getChildCount() == 2);
        server.stop();

        assertEquals("KA02CD5678", ((TextView) activity.findViewById(R.id.vehicle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.trip)).getText().length() > 0);
        String[][] expected = {{"Park Street", "15:00", "15:02", "1"}, {"Market Square", "15:20", "15:21", "2"}};
        for (int i = 0; i < expected.length; i++) {
            // Each row view carries its generated binding, so the row's fields are read through
            // that binding.
            CustomStoplistBinding row = DataBindingUtil.getBinding(stops.getChildAt(i));
            assertEquals(expected[i][0], row.stopName.getText().toString());
            assertEquals(expected[i][1], row.arrivaltime.getText().toString());
            assertEquals(expected[i][2], row.departtime.getText().toString());
            assertEquals(expected[i][3], row.orderno.getText().toString());
        }
    }
}
