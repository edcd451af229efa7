/*
 * Robolectric tests for the two Firebase services. A token refresh must store the current
 * instance-id token under "token" in MYPREFS. A message with a body must post a notification that
 * opens SelectionActivity and start playing the raw notification sound. A message without a body
 * must post nothing. Each service is created and started directly with the intent action that
 * Firebase uses.
 */
package com.torvotro.glodeveloper.singleassettracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torvotro.glodeveloper.singleassettracking.Classes.FcmInstanceIdService;
import com.torvotro.glodeveloper.singleassettracking.Classes.FcmMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FcmServicesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenRefreshKeepsTheIssuedToken() {
        Robolectric.buildService(FcmInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        String token = app.getSharedPreferences("MYPREFS", Context.MODE_PRIVATE).getString("token", null);
        assertNotNull(token);
        // The stored value is compared with the live token rather than a fixed string, so the test
        // holds for whatever token the environment issues.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
    }

    @Test
    public void messageWithBodyPostsNotificationAndPlaysSound() {
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/raw/notification");
        // This registers the sound URI with the shadow player, at 300 ms long with no preparation
        // delay, so that setting it as a data source succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(300, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player created while the service runs, so the first one can be checked
        // for its source and its started state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Bus").putExtra("body", "Arrived,Main Gate,07:30");
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is where the service is expected to post the notification.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Arrived,Main Gate,07:30", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SelectionActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(DataSource.toDataSource(app, sound), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void messageWithoutBodyPostsNothing() {
        // The same action with only a title, so the service must skip the notification entirely.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Bus");
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
