/*
 * Tells whether a runtime permission still has to be requested, and requests a single permission.
 * The answer comes back to the activity's permission result callback under the given request code.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions.
 */
public class PermissionUtils {

    /**
     * True when the permission must still be asked for at run time.
     */
    public static boolean isExplicitPermissionRequired(Activity activity, String permission) {
        // Below API 23 permissions are granted at install time, so this returns false there
        // without checking.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
