/*
 * Holds one Retrofit client for the zodiac text endpoint. It is built lazily on the first
 * instance() call, from AppInitializer's base URL and server builder.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The zodiac text request to the app's server (AppInitializer.baseUrl()), by sign number.
 */
public class ZodiacRepository {
    private static ZodiacRepository sInstance;
    private final Api mApi;

    interface Api {
        @GET("zodiac/{id}.json")
        Call<ZodiacLoader.ZodiacText> getZodiac(@Path("id") String id);
    }

    private ZodiacRepository(String baseUrl) {
        mApi = AppInitializer.server(baseUrl).create(Api.class);
    }

    public static synchronized ZodiacRepository instance() {
        if (sInstance == null) {
            sInstance = new ZodiacRepository(AppInitializer.baseUrl());
        }
        return sInstance;
    }

    public void getZodiac(ZodiacLoader loader, String id) {
        // Asynchronous: this returns at once and the loader reports the answer later. For example,
        // id "3" requests zodiac/3.json.
        mApi.getZodiac(id).enqueue(loader);
    }
}
