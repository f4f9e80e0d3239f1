package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The last ads config the server sent, kept in the app's preferences. getData never returns null,
 * nor a config without its android_lite part: before any config came, the defaults stand.
 */
public class AppConfigStore {
    private static final String KEY = "ads_config";
    private final SharedPreferences mPrefs;

    private AppConfigStore(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfigStore getInstance(Context context) {
        return new AppConfigStore(context);
    }

    public void saveData(AdsConfig.Data data) {
        mPrefs.edit().putString(KEY, new Gson().toJson(data)).apply();
    }

    public AdsConfig.Data getData() {
        AdsConfig.Data data = new Gson().fromJson(mPrefs.getString(KEY, null), AdsConfig.Data.class);
        if (data == null) {
            data = new AdsConfig.Data();
        }
        if (data.android_lite == null) {
            data.android_lite = new AdsConfig.Lite();
        }
        return data;
    }
}
