/*
 * On each broadcast it receives, re-applies the saved settings. The lock-screen service is started
 * or stopped, and the status-bar notification is shown or cancelled, according to the stored
 * flags.
 */
package com.norvazo.beenlovememory.lite.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.norvazo.beenlovememory.lite.lockscreen.service.LockScreenService;

import unnamed.AppUtils;
import unnamed.NotificationHelper;
import unnamed.SettingConfigs;
import unnamed.SettingConfigManager;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("---", "onAlarmReceiver");
        startService(context);
    }

    /**
     * SettingConfigs is read fresh on every call, so a change saved since the last alarm takes
     * effect here. Each flag goes through AppUtils.valueOrDefault with false as its fallback.
     */
    public void startService(Context context) {
        Intent lockScreenService = new Intent(context, LockScreenService.class);
        SettingConfigs settingConfigs = SettingConfigManager.getInstance(context).getSettingConfigs();


        if (AppUtils.valueOrDefault(settingConfigs.isLockScreen, false)) {
            // From API 26 the service must be started with startForegroundService, which requires
            // it to call startForeground soon after. Older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(lockScreenService);
            } else {
                context.startService(lockScreenService);
            }
        } else {
            // Stopping is requested even if the service isn't running, and Android treats that as
            // a no-op.
            context.stopService(lockScreenService);
        }

        if (AppUtils.valueOrDefault(settingConfigs.isNotiBar, false)) {
            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.showNoti();
        } else {
            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.cancelNoti();
        }
    }
}
