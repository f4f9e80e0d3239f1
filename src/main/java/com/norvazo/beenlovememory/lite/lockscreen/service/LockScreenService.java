package com.norvazo.beenlovememory.lite.lockscreen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.norvazo.beenlovememory.lite.R;

import unnamed.NotificationHelper;

/**
 * Keeps the lock screen on: while it runs, each time the screen turns off LockScreenActivity comes
 * up, which puts the lock screen overlay in place. Only the menu's switch stops it.
 */
public class LockScreenService extends Service {
    private static final int NOTIFICATION_ID = 1002;

    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                context.startActivity(new Intent(context, LockScreenActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // AlarmReceiver starts this with startForegroundService from API 26, which requires it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(this);
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, NotificationHelper.CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_small_lite_blm)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.lock_screen_on))
                    .build());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenOffReceiver);
        super.onDestroy();
    }
}
