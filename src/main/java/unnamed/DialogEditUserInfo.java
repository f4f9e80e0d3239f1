/*
 * Shows a list dialog titled with the partner's nickname and passes the tapped row to the
 * listener, together with the partner type the dialog was opened for. Row 0 asks for a new avatar,
 * and row 1 for a nickname change, with the current nickname handed over as the starting value.
 * Any later row asks for the avatar shape.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.norvazo.beenlovememory.lite.R;

/**
 * The choices for one partner (type 1 him, 0 her): a new avatar, a new nickname or the avatar's
 * shape.
 */
public class DialogEditUserInfo {
    private final Context mContext;
    private final Listener mListener;

    public interface Listener {
        void onSelectChangeAvatar(int type);

        void onSelectChangeNickname(int type, String value);

        void onSelectChangeShapeAva(int type);
    }

    public DialogEditUserInfo(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show(final int type, final String nickname) {
        new AlertDialog.Builder(mContext)
                .setTitle(nickname)
                .setItems(R.array.user_info_options, (dialog, which) -> {
                    // These branches must match the order of R.array.user_info_options, since only
                    // the row index tells the rows apart.
                    if (which == 0) {
                        mListener.onSelectChangeAvatar(type);
                    } else if (which == 1) {
                        mListener.onSelectChangeNickname(type, nickname);
                    } else {
                        mListener.onSelectChangeShapeAva(type);
                    }
                })
                .show();
    }
}
