/*
 * Checks the notification-bar day counter and the alarm path. The main screen's switch posts an
 * ongoing counter notification and a second tap cancels it. AlarmReceiver applies the saved
 * isLockScreen and isNotiBar flags by starting or stopping LockScreenService and posting or
 * cancelling that notification. BootReceiver schedules a 15-minute repeating alarm on a full boot
 * but not on a locked boot. Settings and user data are saved through the singleton managers before
 * the code under test reads them.
 */
package com.norvazo.beenlovememory.lite.alarm;

import static com.norvazo.beenlovememory.lite.Device.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.norvazo.beenlovememory.lite.Device;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.lockscreen.service.BootReceiver;
import com.norvazo.beenlovememory.lite.lockscreen.service.LockScreenService;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.NotificationHelper;
import unnamed.SettingConfigManager;
import unnamed.SettingConfigs;
import unnamed.UserConfigManager;
import unnamed.UserConfigs;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Changes the manager's current settings and saves them back, so AlarmReceiver reads these two
     * flags.
     */
    private void save(boolean lockScreen, boolean notiBar) {
        SettingConfigs settings = SettingConfigManager.getInstance(app).getSettingConfigs();
        settings.isLockScreen = lockScreen;
        settings.isNotiBar = notiBar;
        SettingConfigManager.getInstance(app).saveSettingConfigs(settings);
    }

    @Test
    public void theMenuSwitchShowsTheDayCounterInTheNotificationBar() {
        UserConfigs user = UserConfigManager.getInstance(app).getUserConfigs();
        // The test expects a start date 9 days back to show as " 10 " in the text, so the counter
        // includes the start day.
        user.dateStart = Device.daysAgo(9);
        user.nickname_boy = "Tom";
        user.nickname_girl = "Anna";
        UserConfigManager.getInstance(app).saveUserConfigs(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.swNotibar).performClick();
        Notification shown = notifications.getNotification(NotificationHelper.NOTIFICATION_ID);
        // The title joins the two saved nicknames with a heart.
        assertEquals("Tom \u2764 Anna", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shown.extras.getString(Notification.EXTRA_TEXT).contains(" 10 "));
        // The notification must carry FLAG_ONGOING_EVENT.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(SettingConfigManager.getInstance(app).getSettingConfigs().isNotiBar);

        // The second tap turns the switch off, and the notification with the same id must be gone.
        main.findViewById(R.id.swNotibar).performClick();
        assertEquals(null, notifications.getNotification(NotificationHelper.NOTIFICATION_ID));
    }

    @Test
    public void anAlarmAppliesTheSavedSettings() {
        save(true, true);
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        // AlarmReceiver only asks for the start, so the service is built from the intent it sent
        // and run through create and startCommand, as Android would, before its foreground
        // notification is checked.
        LockScreenService service = Robolectric.buildService(LockScreenService.class,
                nextStarted(LockScreenService.class)).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(notifications.getNotification(NotificationHelper.NOTIFICATION_ID));

        save(false, false);
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        // With both flags off, the next stopped service must be LockScreenService.
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(null, notifications.getNotification(NotificationHelper.NOTIFICATION_ID));
    }

    @Test
    public void onBootTheAlarmIsSetAgain() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // A locked boot must leave no alarm scheduled.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertEquals(0, alarms.getScheduledAlarms().size());

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats every 15 minutes, and its PendingIntent targets AlarmReceiver.
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }
}
