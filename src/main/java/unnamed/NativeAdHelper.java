package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the native ads, a service that can't run here: none loads, so the container stays
 * empty.
 */
public class NativeAdHelper {

    public NativeAdHelper(Activity activity, FrameLayout container) {
        Log.d("NativeAdHelper", "native ads: none load here");
    }
}
