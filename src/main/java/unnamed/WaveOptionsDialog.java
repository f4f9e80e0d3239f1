/*
 * Shows a plain list dialog of the wave screen's options and turns the tapped row into one call on
 * the OptionListener given at construction. Each show() builds a fresh dialog, and each tap gives
 * exactly one callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.norvazo.beenlovememory.lite.R;

/**
 * The six things the wave's options change, in the order of R.array.wave_options.
 */
public class WaveOptionsDialog {
    private final Context mContext;
    private final OptionListener mListener;

    public interface OptionListener {
        void onChangeBottomTitle();

        void onChangeDate();

        void onChangeTopTitle();

        void onChangeWall();

        void onChangeWaveShape();

        void onTakeSS();
    }

    public WaveOptionsDialog(Context context, OptionListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setItems(R.array.wave_options, (dialog, which) -> {
                    // Row positions follow R.array.wave_options: 0 date, 1 top title, 2 bottom
                    // title, 3 wave shape, 4 wall. Position 5, and any row past it, falls through
                    // to onTakeSS.
                    switch (which) {
                        case 0:
                            mListener.onChangeDate();
                            break;
                        case 1:
                            mListener.onChangeTopTitle();
                            break;
                        case 2:
                            mListener.onChangeBottomTitle();
                            break;
                        case 3:
                            mListener.onChangeWaveShape();
                            break;
                        case 4:
                            mListener.onChangeWall();
                            break;
                        default:
                            mListener.onTakeSS();
                            break;
                    }
                })
                .show();
    }
}
