/*
 * Makes sure the app may draw over other apps, then starts WelcomeViewService and closes itself.
 * On API 23 and above without the permission, it opens the system overlay setting for this package
 * and handles the answer in onActivityResult. On older versions, or when the permission is already
 * granted, the service starts at once.
 */
package com.norvazo.beenlovememory.lite.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;

import unnamed.Analytics;

public class WelcomeActivity extends AbstractActivity {

    /**
     * Links the request made in checkDrawOverlayPermission to its answer in onActivityResult.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    @Override
    public int getLayoutId() {
        return R.layout.layout_welcome;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // If the permission is still missing, only a toast is shown and the activity is not
            // finished.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {  // SYSTEM_ALERT_WINDOW permission not granted...
                Toast.makeText(this,
                        "This permission is required to use the functionality of the app!",
                        Toast.LENGTH_SHORT).show();
            } else {
                startViewService();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tracking event
        Analytics.getInstance(this).trackScreen(this.getClass().getName());

        checkDrawOverlayPermission();
    }

    public void checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {   //Android M Or Over
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(myIntent, OVERLAY_PERMISSION_REQ_CODE);
        } else {
            startViewService();
        }
    }

    private void startViewService() {
        startService(new Intent(WelcomeActivity.this, WelcomeViewService.class));
        // Finishing straight after starting the service leaves only the overlay window on screen.
        finish();
    }
}
