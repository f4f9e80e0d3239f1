/*
 * Makes sure the app may draw over other apps, then starts FastScreenViewService and closes
 * itself. onCreate logs the screen and checks the overlay permission. When the permission is
 * missing on API 23 or later, the system settings page opens and the outcome returns through
 * onActivityResult.
 */
package com.norvazo.beenlovememory.lite.fast_screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;

import unnamed.Analytics;

public class FastScreenActivity extends AbstractActivity {

    /**
     * Request code that onActivityResult matches to recognise the return from the overlay settings
     * page.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_screen;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // The settings page sends back no useful result, so canDrawOverlays is checked again
            // here. If the permission is still denied, only a toast appears and the activity stays
            // open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "This permission is required to use the functionality of the app!", Toast.LENGTH_SHORT).show();
            } else {
                startViewService();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.getInstance(this).trackScreen(getClass().getName());
        checkDrawOverlayPermission();
    }

    public void checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // The package: URI opens the overlay permission page for this app alone rather
                // than the full list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } else {
                startViewService();
            }
        } else {
            startViewService();
        }
    }

    private void startViewService() {
        startService(new Intent(FastScreenActivity.this, FastScreenViewService.class));
        // The activity finishes right after starting the service, so only the overlay window stays
        // on screen.
        finish();
    }
}
