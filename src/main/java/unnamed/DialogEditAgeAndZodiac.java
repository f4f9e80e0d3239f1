/*
 * Shows a list dialog of age and zodiac options and turns the tapped row into one listener call,
 * passing on the gender and badge position the dialog was opened for. Row 0 asks for a birthday
 * change, row 1 for a background colour, and every later row for a gender change.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.norvazo.beenlovememory.lite.R;

/**
 * The choices for an age or zodiac badge: gender 1 him, 0 her; position 0 the age badge, 1 the
 * zodiac badge.
 */
public class DialogEditAgeAndZodiac {
    private final Context mContext;
    private final Listener mListener;

    public interface Listener {
        void onChangeBackgroundColor(int gender, int position);

        void onChangeBirthday(int gender);

        void onChangeGender(int gender);
    }

    public DialogEditAgeAndZodiac(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show(final int gender, final int position) {
        new AlertDialog.Builder(mContext)
                .setItems(R.array.age_zodiac_options, (dialog, which) -> {
                    // Row indexes follow the order of R.array.age_zodiac_options, so reordering
                    // that array changes which callback each row reaches.
                    if (which == 0) {
                        mListener.onChangeBirthday(gender);
                    } else if (which == 1) {
                        mListener.onChangeBackgroundColor(gender, position);
                    } else {
                        mListener.onChangeGender(gender);
                    }
                })
                .show();
    }
}
