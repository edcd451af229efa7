/*
 * Robolectric tests for the session screen, all run against one TrackingServer shared by the
 * class. They cover the layout, action bar colour and logout menu, and a refresh the server
 * accepts, which stores the vehicle, start position and trip bounds and opens SelectionActivity.
 * They also cover a refresh the server refuses, a refresh with no account, logout and home
 * navigation, and the confirm dialog on back. Each test stores credentials in MYPREFS before
 * creating the activity.
 */
package com.torvotro.glodeveloper.singleassettracking;

import static com.torvotro.glodeveloper.singleassettracking.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {
    /**
     * Static because JUnit's class hooks are static, so one server serves every test and no test
     * may stop it.
     */
    private static TrackingServer server;
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);

    @BeforeClass
    public static void startServer() throws Exception {
        server = TrackingServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private SessionActivity open(String accountid, String pid, String pwd) {
        // Credentials are committed synchronously before setup, so onCreate and the refresh both
        // see them.
        prefs.edit().putString("accountid", accountid).putString("u_name", pid).putString("u_pwd", pwd).commit();
        return Robolectric.buildActivity(SessionActivity.class).setup().get();
    }

    private SessionActivity refresh(SessionActivity activity) throws InterruptedException {
        activity.findViewById(R.id.button2).performClick();
        // A refresh ends in either a toast or a started activity, and waiting for whichever comes
        // first covers both. peek leaves the intent queued, so tests can still take it with
        // getNextStartedActivity.
        idleUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void opensWithLayoutActionBarColourAndLogoutMenu() {
        SessionActivity activity = open("", "", "");
        assertEquals("Refresh", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertNotNull(((TextView) activity.findViewById(R.id.detailtext)).getText());
        assertNotNull(((ImageButton) activity.findViewById(R.id.button2)).getDrawable());
        // The action bar container's private mBackground field holds the colour drawable set for
        // the bar.
        ColorDrawable bar = ReflectionHelpers.getField(activity.findViewById(android.support.v7.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(activity.getResources().getColor(R.color.actionbarcolor), bar.getColor());
        RoboMenu menu = new RoboMenu(activity);
        // The menu is inflated into a RoboMenu, so the logout item's title can be read without
        // showing any menu.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Logout", menu.findItem(R.id.logout).getTitle().toString());
    }

    @Test
    public void refreshOfARunningTripKeepsTheVehicleAndOpensSelection() throws Exception {
        // The server must accept these credentials for a running trip, and the assertions below
        // check the vehicle, start position and trip bounds it stores.
        SessionActivity activity = refresh(open("1001", "parent1", "secret1"));
        assertEquals(SelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("KA01AB1234", prefs.getString("veh_no", null));
        assertEquals("12.9716", prefs.getString("slati", null));
        assertEquals("77.5946", prefs.getString("slng", null));
        assertEquals("1735689600000", prefs.getString("start", null));
        assertEquals("4102444800000", prefs.getString("stop", null));
    }

    @Test
    public void refreshRefusedByTheServerShowsTheWaitToast() throws Exception {
        SessionActivity activity = refresh(open("1001", "parent1", "wrong"));
        assertEquals("Please wait for sometime", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refusal stores no veh_no, so SelectionActivity would read its "" default.
        assertNull(prefs.getString("veh_no", null));
    }

    @Test
    public void refreshWithoutAnAccountShowsUnableToTrack() {
        SessionActivity activity = open("", "", "");
        // There is no idling here, because the toast must be present as soon as the click returns.
        activity.findViewById(R.id.button2).performClick();
        assertEquals("Unable to Track Vehicle", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuLogoutOpensLoginAndHomeOpensSelection() {
        SessionActivity activity = open("1001", "parent1", "secret1");
        // Logout must store "login" under the logout key. Taking the intent off the queue lets the
        // home check below see only its own intent.
        shadowOf(activity).clickMenuItem(R.id.logout);
        assertEquals("login", prefs.getString("logout", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(SelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosingYesGoesHomeNoStays() {
        SessionActivity activity = open("", "", "");
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to close this application ?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog and keeps the activity open, and idling runs
        // the queued dismissal.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
