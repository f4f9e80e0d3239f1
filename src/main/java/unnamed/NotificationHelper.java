/*
 * Posts the ongoing status-bar notification showing both nicknames and the day count, and removes
 * it again. showNoti reads the saved user data, computes the count with
 * DateUtils.getDifferenceDays, makes sure the channel exists and posts under one fixed id. Each
 * call therefore replaces the earlier notification instead of adding one. cancelNoti removes that
 * same id.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;

import java.text.ParseException;

/**
 * The ongoing notification that shows the day counter, and its removal.
 */
public class NotificationHelper {
    /**
     * On API 26 and later the system keeps the user's channel settings under this id, so changing
     * it starts a fresh channel.
     */
    public static final String CHANNEL_ID = "love_days";
    /**
     * showNoti and cancelNoti share this id; posting again with it updates the notification
     * already shown.
     */
    public static final int NOTIFICATION_ID = 1001;

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationHelper(Context context) {
        // The application context is kept, so the helper never holds on to an activity.
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates the channel the app's own notifications go to (on API 26 and later).
     */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showNoti() {
        UserConfigs user = UserConfigManager.getInstance(mContext).getUserConfigs();
        String days;
        try {
            days = String.valueOf(DateUtils.getDifferenceDays(mContext, user.dateStart));
        } catch (ParseException e) {
            // A missing or unparseable start date shows 0 days instead of stopping the
            // notification, since parse turns null into a ParseException too.
            days = "0";
        }
        // The title puts the boy's nickname first and the girl's second.
        String title = String.format("%s \u2764 %s",
                AppUtils.valueOrDefault(user.nickname_boy, mContext.getString(R.string.nickname1)),
                AppUtils.valueOrDefault(user.nickname_girl, mContext.getString(R.string.nickname2)));
        // The text is the top title, the count and the localized word for days, in that order.
        String text = String.format("%s %s %s",
                AppUtils.valueOrDefault(user.top_title, mContext.getString(R.string.top_title)),
                days, mContext.getString(R.string.days));
        // FLAG_IMMUTABLE exists only from API 23, and Android 12 requires PendingIntents to state
        // whether they are mutable. FLAG_UPDATE_CURRENT reuses the one PendingIntent with request
        // code 0.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent open = PendingIntent.getActivity(mContext, 0,
                new Intent(mContext, SplashActivity.class), flags);

        // This runs before each notify, so the channel exists even if startup never created it; on
        // API 26 and later a notification sent to a missing channel is not shown.
        createChannel(mContext);
        // setOngoing stops the user from swiping it away, and setOnlyAlertOnce keeps later updates
        // silent.
        mManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_small_lite_blm)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build());
    }

    public void cancelNoti() {
        mManager.cancel(NOTIFICATION_ID);
    }
}
