package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The zodiac text request to the app's server (AppInitializer.baseUrl()), by sign number.
 */
public class ZodiacRepository {
    private static ZodiacRepository sInstance;
    private static String sBaseUrl;
    private final Api mApi;

    interface Api {
        @GET("zodiac/{id}.json")
        Call<ZodiacLoader.ZodiacText> getZodiac(@Path("id") String id);
    }

    private ZodiacRepository(String baseUrl) {
        mApi = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // the answer comes on the main thread, where the callers set their views
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(Api.class);
    }

    public static synchronized ZodiacRepository instance() {
        String baseUrl = AppInitializer.baseUrl();
        if (sInstance == null || !baseUrl.equals(sBaseUrl)) {
            sInstance = new ZodiacRepository(baseUrl);
            sBaseUrl = baseUrl;
        }
        return sInstance;
    }

    public void getZodiac(ZodiacLoader loader, String id) {
        mApi.getZodiac(id).enqueue(loader);
    }
}
