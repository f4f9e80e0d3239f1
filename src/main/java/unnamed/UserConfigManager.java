package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the app's one UserConfigs: read from the app's preferences once, shared by every caller,
 * and saved whole as JSON by saveUserConfigs, so it survives restarts.
 */
public class UserConfigManager {
    private static final String KEY = "user_configs";
    private static UserConfigManager sInstance;
    private final Context mApp;
    private final SharedPreferences mPrefs;
    private UserConfigs mConfigs;

    private UserConfigManager(Context app) {
        mApp = app;
        mPrefs = app.getSharedPreferences("users", Context.MODE_PRIVATE);
    }

    /**
     * One manager for each application, so a new application reads its own preferences.
     */
    public static synchronized UserConfigManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new UserConfigManager(app);
        }
        return sInstance;
    }

    public synchronized UserConfigs getUserConfigs() {
        if (mConfigs == null) {
            mConfigs = new Gson().fromJson(mPrefs.getString(KEY, null), UserConfigs.class);
            if (mConfigs == null) {
                mConfigs = new UserConfigs();
            }
        }
        return mConfigs;
    }

    public synchronized void saveUserConfigs(UserConfigs configs) {
        mConfigs = configs;
        mPrefs.edit().putString(KEY, new Gson().toJson(configs)).apply();
    }
}
