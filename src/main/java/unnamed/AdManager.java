package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the interstitial ads, a service that can't run here: no ad loads, so every
 * showInterstitialAd hands straight back to its listener as if the ad had closed.
 */
public class AdManager {
    private static final AdManager sInstance = new AdManager();

    public interface AdCloseListener {
        void onAdClosed();
    }

    public static AdManager getSharedInstance() {
        return sInstance;
    }

    public void init(Context context) {
        Log.d("AdManager", "interstitial ads: none load here");
    }

    public void showInterstitialAd(Activity activity, AdCloseListener listener) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
