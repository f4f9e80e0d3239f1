/*
 * Handles the boot-completed broadcast by restarting the app's alarm through AlarmUtils.startAlarm
 * and ignores every other action. startServiceIntent starts LockScreenService and shows the
 * notification-bar entry only when the matching saved settings are on, with
 * AppUtils.valueOrDefault supplying false as each default.
 */
package com.norvazo.beenlovememory.lite.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AlarmUtils;
import unnamed.AppUtils;
import unnamed.SettingConfigManager;
import unnamed.NotificationHelper;

public class BootReceiver extends BroadcastReceiver {
    private void startServiceIntent(Context context) {
        Intent serviceIntent = new Intent(context, LockScreenService.class);
        if (AppUtils.valueOrDefault(SettingConfigManager.getInstance(context).getSettingConfigs().isLockScreen, false)){
            context.startService(serviceIntent);
        }
        if (AppUtils.valueOrDefault(SettingConfigManager.getInstance(context).getSettingConfigs().isNotiBar, false)){
            new NotificationHelper(context).showNoti();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constant first means a null action yields false instead of an exception.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Log.d("---", "onBootCompleteReceiver");
            AlarmUtils.startAlarm(context);
        }
    }
}
