/*
 * Turns incoming Firebase Cloud Messaging data messages into one expandable notification.
 * onMessageReceived reads the data map. When id_type contains the digit 1, it passes the id,
 * title, content, link, bigtitle and bigtext values to sendNotification. sendNotification picks a
 * target intent from the id, places it above a SplashActivity intent in a PendingIntent, builds
 * the notification with getBigTextNotification and posts it through showNotification. The static
 * channelId is shared by the builder and by the channel that showNotification registers, so on API
 * 26 and later the two must match for the notification to be shown.
 */
package com.norvazo.beenlovememory.lite.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import unnamed.AppUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Channel id used both when building notifications and when creating the channel in
     * showNotification.
     */
    private static String channelId = "fcm_default_channel";

    /**
     * Holds the PendingIntent built by the latest sendNotification call; each new message
     * overwrites it.
     */
    public PendingIntent pendingIntent = null;

    /**
     * Target intent chosen by the latest sendNotification call, also overwritten for each message.
     */
    public Intent intent = null;

    /**
     * Builds a notification on channelId with title and message as the collapsed text and bigTitle
     * and bigText as the expanded text. A tap launches pendingIntent and dismisses the
     * notification, and the default notification sound plays. PRIORITY_MAX only matters below API
     * 26; from then on the channel importance set in showNotification decides.
     */
    public static Notification getBigTextNotification(Context context,
                                                      PendingIntent pendingIntent,
                                                      String title,
                                                      String message,
                                                      String bigTitle,
                                                      String bigText) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(bigTitle);
        bigTextStyle.bigText(bigText);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_small_lite_blm)
                .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(bigTextStyle)
                .setPriority(Notification.PRIORITY_MAX)
                .setTicker(title);

        return builder.build();
    }

    /**
     * The type is compared as a string. "1" and any unmatched value open SplashActivity, "6" opens
     * a fixed web page, and "7" opens link after passing it through AppUtils.valueOrDefault with
     * that same page as the default.
     */
    private void sendNotification(String type, String title, String content, String link,
                                  String bigTitle,
                                  String bigText) {
        if (type.equals(String.valueOf(1))) {
            intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (type.equals(String.valueOf(6))) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/app-page"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (type.equals(String.valueOf(7))) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.valueOrDefault(link, "https://social.example/app-page")));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // The GCM extra carries the type to whichever activity the intent opens.
        intent.putExtra("GCM", type);

        //response to open Love App
        if (intent != null) {
            // getActivities builds a back stack with intentHome (SplashActivity, started in a new
            // task) below intent, so the target opens on top and Back returns to SplashActivity.
            Intent intentHome = new Intent(this, SplashActivity.class);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there. FLAG_UPDATE_CURRENT makes a later message with request code 0 replace the
            // extras of the earlier PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{intentHome, intent},
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else
                pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{intentHome, intent},
                        PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The fixed id 100 makes each new push replace the previous notification instead of
        // stacking.
        showNotification(getBaseContext(), 100,
                getBigTextNotification(getBaseContext(), pendingIntent, title, content,
                        bigTitle,
                        bigText));
    }

    /**
     * Posts the notification under the given id. On API 26 and later it first creates the channel;
     * createNotificationChannel leaves an existing channel with the same id unchanged, so calling
     * it for every notification does not reset user changes.
     */
    public static void showNotification(Context context, int notificationId, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String CHANNEL_NAME = "Been Love Memory Plus News";
            NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME, importance);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // id_type is tested with contains, so any value that includes the digit 1, such as "1"
            // or "10", leads to a notification; the separate id field then picks the target in
            // sendNotification.
            String typePush = remoteMessage.getData().get("id_type");
            if (typePush.contains(String.valueOf(1))) {
                String title = remoteMessage.getData().get("title");
                String content = remoteMessage.getData().get("content");
                String id = remoteMessage.getData().get("id");
                String link = remoteMessage.getData().get("link");
                String bigTitle = remoteMessage.getData().get("bigtitle");
                String bigText = remoteMessage.getData().get("bigtext");
                sendNotification(id, title, content, link,
                        bigTitle,
                        bigText);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Notification payloads are only logged here; no notification is built for them.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }
}
