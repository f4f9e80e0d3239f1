package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps UserConfigs as JSON in the app's preferences, so they survive restarts. Each
 * getUserConfigs reads a fresh copy.
 */
public class UserConfigManager {
    private static final String KEY = "user_configs";
    private final SharedPreferences mPrefs;

    private UserConfigManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("users", Context.MODE_PRIVATE);
    }

    /**
     * The preferences are the one shared state, so a light instance per call serves every caller.
     */
    public static UserConfigManager getInstance(Context context) {
        return new UserConfigManager(context);
    }

    public UserConfigs getUserConfigs() {
        UserConfigs configs = new Gson().fromJson(mPrefs.getString(KEY, null), UserConfigs.class);
        return configs != null ? configs : new UserConfigs();
    }

    public void saveUserConfigs(UserConfigs configs) {
        mPrefs.edit().putString(KEY, new Gson().toJson(configs)).apply();
    }
}
