/*
 * Acts as the Retrofit callback for one zodiac text request, as ZodiacRepository.getZodiac
 * enqueues it. Every outcome becomes exactly one call on its Callback: the text on success,
 * otherwise onGetZodiacFail.
 */
package unnamed;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives a zodiac text request's answer and hands the text to the callback.
 */
public class ZodiacLoader implements retrofit2.Callback<ZodiacLoader.ZodiacText> {
    private final Callback mCallback;

    public interface Callback {
        void onGetZodiacSuccess(String content);

        void onGetZodiacFail();
    }

    /**
     * The server's answer: {"id": "1", "content": "..."}.
     */
    public static class ZodiacText {
        public String id;
        public String content;
    }

    public ZodiacLoader(Context context, Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(Call<ZodiacText> call, Response<ZodiacText> response) {
        ZodiacText text = response.body();
        // Success needs a 2xx status, a parsed body and a non-null content. An error status, an
        // empty body or a missing field all report failure instead.
        if (response.isSuccessful() && text != null && text.content != null) {
            mCallback.onGetZodiacSuccess(text.content);
        } else {
            mCallback.onGetZodiacFail();
        }
    }

    @Override
    public void onFailure(Call<ZodiacText> call, Throwable t) {
        mCallback.onGetZodiacFail();
    }
}
