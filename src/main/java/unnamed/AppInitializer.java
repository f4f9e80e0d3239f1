package unnamed;

import android.app.Application;

import com.norvazo.beenlovememory.lite.R;

/**
 * Process-wide set-up, run once by LiteApp before any screen, service or receiver.
 */
public class AppInitializer {
    private static String sBaseUrl;

    public static void init(Application application) {
        sBaseUrl = application.getString(R.string.server_base_url);
        Analytics.getInstance(application).trackAction("app start");
    }

    /**
     * The app's server, from the server_base_url setting.
     */
    public static String baseUrl() {
        return sBaseUrl;
    }
}
