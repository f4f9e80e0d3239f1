/*
 * Stand-in for the image picker library (not served by any registry): b(activity) starts a builder
 * whose l() opens the system's pick-an-image screen for a result; the picked image's URI comes
 * back as the result's data. h (crop), e (size limit in KB) and j (largest width and height) have
 * no part here: the picture comes back as picked. a(data) is a failed pick's message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class aq {
    public static final int REQUEST_CODE = 2404;
    public static final String EXTRA_ERROR = "extra.error";

    public static Builder b(Activity activity) {
        return new Builder(activity);
    }

    public static String a(Intent data) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error";
    }

    public static class Builder {
        private final Activity mActivity;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder h() {
            return this;
        }

        public Builder e(int maxSizeKb) {
            return this;
        }

        public Builder j(int maxWidth, int maxHeight) {
            return this;
        }

        public void l() {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            mActivity.startActivityForResult(pick, REQUEST_CODE);
        }
    }
}
