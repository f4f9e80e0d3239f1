/*
 * Builds one Retrofit client of the app's server on the first instance() call and keeps it;
 * getAdsConfig sends GET ads_config.json in the background and hands the answer to the loader.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The ads config request to the app's server (AppInitializer.baseUrl()).
 */
public class AdsManager {
    private static AdsManager sInstance;
    private final Api mApi;

    interface Api {
        @GET("ads_config.json")
        Call<AdsConfig> getAdsConfig();
    }

    private AdsManager(String baseUrl) {
        mApi = AppInitializer.server(baseUrl).create(Api.class);
    }

    /**
     * The base URL is read once, at creation, so AppInitializer.init must run first.
     */
    public static synchronized AdsManager instance() {
        if (sInstance == null) {
            sInstance = new AdsManager(AppInitializer.baseUrl());
        }
        return sInstance;
    }

    public void getAdsConfig(AdsConfigLoader loader) {
        mApi.getAdsConfig().enqueue(loader);
    }
}
