/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * the share dialog. It takes the content it is handed and keeps it; as no network is reached,
 * nothing is posted and the registered callback hears onCancel.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public class ra0 {
    private final Activity mActivity;
    private sh<tb0> mCallback;
    private Object mContent;

    public ra0(Activity activity) {
        mActivity = activity;
    }

    /**
     * Whether the dialog can show this kind of content: link and photo content both.
     */
    public static boolean u(Class<?> contentType) {
        return contentType == kb0.class || contentType == wa0.class;
    }

    public void i(z6 callbackManager, sh<tb0> callback) {
        mCallback = callback;
    }

    public void k(Object content) {
        mContent = content;
        Log.d("ra0", "share from " + mActivity.getClass().getSimpleName() + ": " + content);
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }
}
