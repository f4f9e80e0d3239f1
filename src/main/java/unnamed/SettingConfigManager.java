package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps SettingConfigs as JSON in the app's preferences, so they survive restarts. Each
 * getSettingConfigs reads a fresh copy; changes last only once they are saved.
 */
public class SettingConfigManager {
    private static final String KEY = "setting_configs";
    private final SharedPreferences mPrefs;

    private SettingConfigManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The preferences are the one shared state, so a light instance per call serves every caller.
     */
    public static SettingConfigManager getInstance(Context context) {
        return new SettingConfigManager(context);
    }

    public SettingConfigs getSettingConfigs() {
        SettingConfigs configs = new Gson().fromJson(mPrefs.getString(KEY, null), SettingConfigs.class);
        return configs != null ? configs : new SettingConfigs();
    }

    public void saveSettingConfigs(SettingConfigs configs) {
        mPrefs.edit().putString(KEY, new Gson().toJson(configs)).apply();
    }
}
