package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.norvazo.beenlovememory.lite.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

    /**
     * A client of the app's server at that base URL: JSON by Gson, answers on the main thread,
     * where the callers set their views.
     */
    static Retrofit server(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
