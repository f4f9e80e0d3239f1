package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't run here: every screen and action it is told of
 * is written to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics sInstance;

    public static synchronized Analytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Analytics();
        }
        return sInstance;
    }

    public void trackScreen(String screenName) {
        Log.d(TAG, "screen: " + screenName);
    }

    public void trackAction(String action) {
        Log.d(TAG, "action: " + action);
    }
}
