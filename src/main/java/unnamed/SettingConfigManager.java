package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the app's one SettingConfigs: read from the app's preferences once, shared by every caller,
 * and saved whole as JSON by saveSettingConfigs, so it survives restarts.
 */
public class SettingConfigManager {
    private static final String KEY = "setting_configs";
    private static SettingConfigManager sInstance;
    private final Context mApp;
    private final SharedPreferences mPrefs;
    private SettingConfigs mConfigs;

    private SettingConfigManager(Context app) {
        mApp = app;
        mPrefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * One manager for each application, so a new application reads its own preferences.
     */
    public static synchronized SettingConfigManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new SettingConfigManager(app);
        }
        return sInstance;
    }

    public synchronized SettingConfigs getSettingConfigs() {
        if (mConfigs == null) {
            mConfigs = new Gson().fromJson(mPrefs.getString(KEY, null), SettingConfigs.class);
            if (mConfigs == null) {
                mConfigs = new SettingConfigs();
            }
        }
        return mConfigs;
    }

    public synchronized void saveSettingConfigs(SettingConfigs configs) {
        mConfigs = configs;
        mPrefs.edit().putString(KEY, new Gson().toJson(configs)).apply();
    }
}
