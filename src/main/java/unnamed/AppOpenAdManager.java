package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the app-open ad, a service that can't run here: no ad ever loads, so showing one
 * hands straight back to the caller.
 */
public class AppOpenAdManager {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void loadAd(Activity activity) {
        Log.d("AppOpenAdManager", "app-open ad: none loads here");
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        listener.onShowAdComplete();
    }
}
