/*
 * Collects a PIN entered twice and passes it to a listener once it is valid. Back and outside
 * touches cannot cancel the dialog. Its own tvOK and tvCancel views replace the dialog buttons, so
 * OK can leave the dialog open and show an error toast instead. Each show inflates a fresh layout,
 * rebinds both fields and builds a new dialog from the one reused builder.
 */
package com.norvazo.beenlovememory.lite.main.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;

import unnamed.AppUtils;
import unnamed.FontUtils;

public class DialogSetPIN {

    @BindView(R.id.edtPIN)
    public EditText edtPIN;

    @BindView(R.id.edtPINAgain)
    public EditText edtPINAgain;

    private Context context;

    private AlertDialog.Builder mBuilder;

    /**
     * Latest dialog. The click handlers dismiss through it, and show checks it to avoid a second
     * copy.
     */
    private AlertDialog mAlertDialog;

    private Listener mListener;

    public DialogSetPIN(Context context, Listener listener) {
        this.context = context;
        mBuilder = new AlertDialog.Builder(context);
        mListener = listener;
    }

    public void show() {
        // While the dialog is visible, a repeat call changes nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing())
            return;
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_set_pin, null, false);

        ButterKnife.bind(this, dialogView);
        mBuilder.setView(dialogView);

        FontUtils.setFont(context, dialogView.findViewById(R.id.root));


        mBuilder.setTitle(context.getResources().getString(R.string.set_pin));
        // Only tvCancel or a valid OK closes the dialog.
        mBuilder.setCancelable(false);

        // Cancel dismisses first, then tells the listener through onClickDissmiss.
        dialogView.findViewById(R.id.tvCancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAlertDialog != null)
                            mAlertDialog.dismiss();
                        if (mListener != null)
                            mListener.onClickDissmiss();
                    }
                });

        dialogView.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK does nothing and the dialog stays open.
                if (mListener != null) {
                    // Both entries are trimmed, so surrounding spaces count neither toward the
                    // length nor in the match.
                    String pin = edtPIN.getText().toString().trim();
                    String pinAgain = edtPINAgain.getText().toString().trim();
                    // Checks run in order: either field empty, then a mismatch, then the length.
                    // For "123" typed twice, both entries are non-empty and equal, so the length
                    // check shows err_pin_short and the dialog stays open.
                    if (AppUtils.isNullOrEmpty(pin) || AppUtils.isNullOrEmpty(pinAgain)) {
                        Toast.makeText(context, ""
                                + context.getResources().getString(R.string.err_empty_pin), Toast.LENGTH_SHORT).show();
                    } else if (!pin.equals(pinAgain)) {
                        Toast.makeText(context, ""
                                + context.getResources().getString(R.string.err_pin_not_match), Toast.LENGTH_SHORT).show();
                    } else {
                        // Needs at least four characters after trimming, so "1234" passes and
                        // "123" does not.
                        if (pin.length() < 4 || pinAgain.length() < 4) {
                            Toast.makeText(context, ""
                                    + context.getResources().getString(R.string.err_pin_short), Toast.LENGTH_SHORT).show();
                        } else {
                            // The listener gets the PIN before the dialog is dismissed.
                            if (mListener != null)
                                mListener.onSetPIN(pin);
                            if (mAlertDialog != null)
                                mAlertDialog.dismiss();
                        }
                    }
                }
            }
        });


        // Each show builds its dialog, with this call's view and fields.
        mAlertDialog = mBuilder.create();
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    public interface Listener {
        void onClickDissmiss();

        void onSetPIN(String pin);
    }

}
