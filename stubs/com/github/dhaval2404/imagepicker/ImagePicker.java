/*
 * Stand-in for the image picker library (not served by any registry): with(activity) starts a
 * builder whose start() opens the system's pick-an-image screen for a result; the picked image's
 * URI comes back as the result's data. crop, compress (size limit in KB) and maxResultSize
 * (largest width and height) have no part here: the picture comes back as picked. getError(data)
 * is a failed pick's message, which comes with the result code RESULT_ERROR.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    public static final String EXTRA_ERROR = "extra.error";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static String getError(Intent data) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error";
    }

    public static class Builder {
        private final Activity mActivity;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int maxWidth, int maxHeight) {
            return this;
        }

        public void start() {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            mActivity.startActivityForResult(pick, REQUEST_CODE);
        }
    }
}
