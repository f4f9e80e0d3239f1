package com.norvazo.beenlovememory.lite.phonex;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;

/**
 * While running, this service shows layout_phone_x as a full-width overlay pinned to the top of
 * the screen.
 */
public class PhoneXViewService extends Service {
    private View mView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        mView = inflater.inflate(R.layout.layout_phone_x, null);

        // The overlay is only as tall as its layout. FLAG_LAYOUT_IN_SCREEN lets it sit in the
        // status bar area.
        // From API 26 an app may only add TYPE_APPLICATION_OVERLAY windows; this one takes no keys
        // or touches, as the system overlay took none.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
        );

        mParams.gravity = Gravity.TOP;
        mWindowManager.addView(mView, mParams);
        // Binds to the inflated view because the service has no window of its own.
        ButterKnife.bind(this,mView);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with addView in onCreate. Without it the overlay would stay on screen after
        // the service stops.
        if (mView != null) {
            mWindowManager.removeView(mView);
        }
    }
}
