/*
 * Builds one Retrofit client of the app's server on first use and keeps it. getListApp sends GET
 * apps.json without blocking and delivers the answer to the callback on the main thread.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;

/**
 * The promoted-app list request to the app's server (AppInitializer.baseUrl()).
 */
public class AdService {
    private static AdService sInstance;
    private final Api mApi;

    interface Api {
        @GET("apps.json")
        Call<AdResponse> getListApp();
    }

    private AdService(String baseUrl) {
        mApi = AppInitializer.server(baseUrl).create(Api.class);
    }

    /**
     * synchronized so two first calls cannot build two clients; AppInitializer.init must already
     * have set the base URL.
     */
    public static synchronized AdService instance() {
        if (sInstance == null) {
            sInstance = new AdService(AppInitializer.baseUrl());
        }
        return sInstance;
    }

    public void getListApp(Callback<AdResponse> callback) {
        mApi.getListApp().enqueue(callback);
    }
}
