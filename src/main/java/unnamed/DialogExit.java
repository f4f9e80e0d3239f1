package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.norvazo.beenlovememory.lite.R;

/**
 * Asks before leaving the app. The dialog's view holds a native_ad_container, handed to onShow.
 */
public class DialogExit {
    private final Activity mActivity;
    private final Listener mListener;

    public interface Listener {
        void onClickExit();

        void onShow(View view);
    }

    public DialogExit(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void show() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_exit, null);
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.exit_title)
                .setView(view)
                .setPositiveButton(R.string.exit, (dialog, which) -> mListener.onClickExit())
                .setNegativeButton(android.R.string.cancel, null)
                // The container is emptied on closing, so the next dialog can take the same ad.
                .setOnDismissListener(dialog -> ((ViewGroup) view.findViewById(R.id.native_ad_container)).removeAllViews())
                .show();
        mListener.onShow(view);
    }
}
