package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.norvazo.beenlovememory.lite.R;

/**
 * Asks for a rating on the way out. The dialog's view holds a native_ad_container, handed to
 * onShow.
 */
public class DialogRating {
    private final Activity mActivity;
    private final Listener mListener;

    public interface Listener {
        void onRatingNow();

        void onRatingLater();

        void onShow(View view);
    }

    public DialogRating(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void show() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_rating, null);
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setView(view)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> mListener.onRatingNow())
                .setNegativeButton(R.string.rate_later, (dialog, which) -> mListener.onRatingLater())
                // The container is emptied on closing, so the next dialog can take the same ad.
                .setOnDismissListener(dialog -> ((ViewGroup) view.findViewById(R.id.native_ad_container)).removeAllViews())
                .show();
        mListener.onShow(view);
    }
}
