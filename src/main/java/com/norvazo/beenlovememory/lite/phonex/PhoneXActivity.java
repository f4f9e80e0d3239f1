/*
 * Gets the draw over other apps permission, then starts PhoneXViewService and closes. On API 23
 * and above without the permission, it opens the system overlay permission screen for this
 * package. onActivityResult then rechecks and either shows a toast or starts the service. Below
 * API 23 the service starts at once.
 */
package com.norvazo.beenlovememory.lite.phonex;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;

public class PhoneXActivity extends AbstractActivity {

    /**
     * Request code used for the permission screen; onActivityResult ignores results with any other
     * code.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    private void startViewService() {
        Intent intent = new Intent(PhoneXActivity.this, PhoneXViewService.class);
        startService(intent);
        // The activity only launches the service, so it closes right after starting it; when
        // permission is refused it stays open.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_x;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDrawOverlayPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // resultCode is not read; the permission is checked again directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                // SYSTEM_ALERT_WINDOW permission not granted...
                Toast.makeText(PhoneXActivity.this, "This permission is required to use the functionality of the app!", Toast.LENGTH_SHORT).show();
            } else {
                startViewService();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if the application has draw over other apps permission or not?
            // This permission is by default available for API<23. But for API > 23
            // you have to ask for the permission in runtime.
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
