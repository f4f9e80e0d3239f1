/*
 * Obtains the draw-over-other-apps permission the lock overlay needs, then hands off to
 * LockViewService. onCreate calls checkDrawOverlayPermission. Below API 23, or when the permission
 * is already granted, it starts the service and finishes at once; otherwise it opens the system
 * settings page for this package and waits in onActivityResult.
 */
package com.norvazo.beenlovememory.lite.lockscreen.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;

public class LockScreenActivity extends AbstractActivity {
    /**
     * Request code linking the settings screen started in checkDrawOverlayPermission to its
     * result.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDrawOverlayPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // The permission is checked again because the settings screen's result code does not
            // say whether it was granted. On refusal a toast is shown and the activity stays open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Toast.makeText(LockScreenActivity.this, "This permission is required to use the functionality of the app!", Toast.LENGTH_SHORT).show();
            } else {
               startViewService();
            }
        }
    }

    /**
     * Finishing right after starting the service leaves only the overlay window on screen.
     */
    private void startViewService() {
        startService(new Intent(this, LockViewService.class));
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } else {
                startViewService();
            }
        } else {
            startViewService();
        }
    }

}
