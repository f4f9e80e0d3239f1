/*
 * Given to AdsManager.getAdsConfig, it turns each answer into exactly one listener call, made on
 * the main thread where the server client delivers it.
 */
package unnamed;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the ads config request's answer and tells the listener whether a config came.
 */
public class AdsConfigLoader implements Callback<AdsConfig> {
    private final Listener mListener;

    public interface Listener {
        void onGetAdsConfigSuccess(AdsConfig.Data data);

        void onGetAdsConfigFail();
    }

    public AdsConfigLoader(Context context, Listener listener) {
        mListener = listener;
    }

    @Override
    public void onResponse(Call<AdsConfig> call, Response<AdsConfig> response) {
        AdsConfig config = response.body();
        // Success needs a 2xx status and a body with both data and android_lite; a 404 or {"data":
        // null} goes to onGetAdsConfigFail.
        if (response.isSuccessful() && config != null && config.data != null && config.data.android_lite != null) {
            mListener.onGetAdsConfigSuccess(config.data);
        } else {
            mListener.onGetAdsConfigFail();
        }
    }

    @Override
    public void onFailure(Call<AdsConfig> call, Throwable t) {
        // Retrofit calls this when no answer arrived or the body could not be parsed.
        mListener.onGetAdsConfigFail();
    }
}
