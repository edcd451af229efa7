/*
 * Turns each incoming Firebase data message into a system notification and plays a sound bundled
 * with the app. The notification shows the "body" value, and tapping it opens SelectionActivity.
 * Any failure during this work is caught and printed, so a bad message does not crash the service.
 */
package com.torvotro.glodeveloper.singleassettracking.Classes;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.torvotro.glodeveloper.singleassettracking.R;
import com.torvotro.glodeveloper.singleassettracking.SelectionActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FcmMessagingService extends FirebaseMessagingService {
    private static final String TAG = FcmMessagingService.class.getSimpleName();


    public FcmMessagingService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        if (remoteMessage != null) {

            try {
                Map<String, String> data = remoteMessage.getData();
                String message = data.get("body");
                // If the data has no "body" key, message is null and this split throws a
                // NullPointerException. The catch below handles it, so no notification is shown.
                String delemit[] = message.split(",");
                String alerttitle = data.get("title");

                Intent intemess = new Intent(this, SelectionActivity.class);
                // CLEAR_TOP means that if SelectionActivity is already in the task, the activities
                // above it are removed rather than a second copy being stacked.
                intemess.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intemess, PendingIntent.FLAG_ONE_SHOT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                NotificationCompat.BigTextStyle bs = new NotificationCompat.BigTextStyle()
                        .bigText(message);
                builder.setStyle(bs);
                builder.setContentText(message);
                builder.setAutoCancel(true);
                // Ongoing keeps the notification from being swiped away. Auto-cancel still removes
                // it when the user taps it.
                builder.setOngoing(true);
                builder.setSmallIcon(R.drawable.qrapp);
                builder.setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 0 means each new message replaces the previous notification instead
                // of adding another one.
                notificationManager.notify(0, builder.build());
                // This builds a resource URI for the raw resource named "notification" inside this
                // app's own package.
                Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/raw/notification");
                Ringtone r = RingtoneManager.getRingtone(this, alarmSound);
                r.play();



            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

}
