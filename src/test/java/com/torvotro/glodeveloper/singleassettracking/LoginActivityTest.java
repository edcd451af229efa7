/*
 * Robolectric tests for the sign-in screen. Filled fields must be stored under accountid, u_name
 * and u_pwd and open SessionActivity. An empty password must show the fill_all toast, store
 * nothing and open nothing.
 */
package com.torvotro.glodeveloper.singleassettracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);

    private LoginActivity signIn(String accountid, String pid, String pwd) {
        // setup runs onCreate, which initializes the preferences helper and attaches the click
        // listener before the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.accountid)).setText(accountid);
        ((EditText) activity.findViewById(R.id.parentid)).setText(pid);
        ((EditText) activity.findViewById(R.id.password)).setText(pwd);
        // performClick runs the listener synchronously, so its results can be asserted as soon as
        // it returns.
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void signInKeepsTheCredentialsAndOpensSession() {
        LoginActivity activity = signIn("1001", "parent1", "secret1");
        assertEquals("1001", prefs.getString("accountid", null));
        assertEquals("parent1", prefs.getString("u_name", null));
        assertEquals("secret1", prefs.getString("u_pwd", null));
        assertEquals(SessionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldIsRefused() {
        LoginActivity activity = signIn("1001", "parent1", "");
        assertEquals(activity.getString(R.string.fill_all), ShadowToast.getTextOfLatestToast());
        // The empty check returns before any write, so even the account id, which was filled in,
        // never reaches the file.
        assertFalse(prefs.contains("accountid"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
