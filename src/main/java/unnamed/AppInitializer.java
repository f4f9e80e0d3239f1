package unnamed;

import android.app.Application;

/**
 * Process-wide set-up, run once by LiteApp before any screen, service or receiver.
 */
public class AppInitializer {

    public static void init(Application application) {
        Analytics.getInstance(application).trackAction("app start");
    }
}
