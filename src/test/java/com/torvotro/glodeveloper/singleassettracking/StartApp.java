/*
 * Drives the app end to end under Robolectric and prints what each screen shows. It signs in with
 * an account from the data file, opens the session screen and presses refresh, then prints either
 * the toast text or the vehicle screen with its stops. The idleUntil helper, also used by other
 * tests, advances the main looper while real time passes so background replies can arrive.
 */
package com.torvotro.glodeveloper.singleassettracking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.TrackingServer;

/**
 * The README's start command, outside the test run, with Robolectric as the host: starts the
 * tracking server stand-in, launches the launcher activity, signs in with an account of
 * stubs/server/tracking-data.txt (-Daccount=ID, else the first), presses refresh and prints each
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        TrackingServer server = TrackingServer.startAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        // Android grants an app that targets API 22 the permissions of its manifest at install.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Starts from the manifest's launcher activity rather than a fixed class.
        Activity login = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String id = System.getProperty("account", "");
        // Lines starting with # are skipped. Without -Daccount every line matches and the first is
        // taken, and get throws NoSuchElementException if nothing matches. Fields are separated by
        // pipes, and the first three fill account id, parent id and password.
        String[] account = Files.readAllLines(Paths.get(TrackingServer.DATA)).stream()
                .filter(line -> !line.startsWith("#") && (id.isEmpty() || line.startsWith(id + "|"))).findFirst().get().split("\\|");
        ((EditText) login.findViewById(R.id.accountid)).setText(account[0]);
        ((EditText) login.findViewById(R.id.parentid)).setText(account[1]);
        ((EditText) login.findViewById(R.id.password)).setText(account[2]);
        print(login);
        login.findViewById(R.id.login).performClick();

        // The click only queues the SessionActivity intent, and start builds the activity from
        // that same intent.
        Activity session = start(shadowOf(login).getNextStartedActivity());
        print(session);
        session.findViewById(R.id.button2).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(session).peekNextStartedActivity() != null);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        } else {
            Activity selection = start(shadowOf(session).getNextStartedActivity());
            ViewGroup stops = selection.findViewById(R.id.stoplist);
            // Waits for at least one stop row; with none, it still prints after ten seconds.
            idleUntil(() -> stops.getChildCount() > 0);
            print(selection);
        }
        server.stop();
    }

    private static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so any started activity can be built with
        // its extras.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten-second limit. Each round advances the paused looper
        // clock and also sleeps, because replies arrive on real threads before they are posted to
        // the looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A final idle runs whatever the last reply posted, even after the loop gave up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    /** Each text on the screen, a line a text or a row of texts. */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view.getId() == R.id.table_head) {
            ViewGroup row = (ViewGroup) view;
            String[] texts = new String[row.getChildCount()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = ((TextView) row.getChildAt(i)).getText().toString();
            }
            System.out.println(String.join(" | ", texts));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
