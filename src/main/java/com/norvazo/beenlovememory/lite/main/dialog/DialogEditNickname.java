/*
 * Shows a text-input dialog for one of two nicknames and reports the result to a listener. The
 * type passed to show is compared with MainActivity.TYPE_BOY and TYPE_GIRL, and it decides which
 * listener method OK calls and which string resource fills in as default. Each show inflates a
 * fresh layout, binds edtInput to it and builds a new dialog from the one reused builder.
 */
package com.norvazo.beenlovememory.lite.main.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;

import unnamed.AppUtils;
import unnamed.FontUtils;

public class DialogEditNickname {

    @BindView(R.id.edtInput)
    public EditText edtInput;

    private Context context;

    /**
     * Shared by every show, and each call overwrites its view and buttons before create.
     */
    private AlertDialog.Builder mBuilder;

    /**
     * Latest dialog, checked so that a call while it is visible returns early.
     */
    private AlertDialog mAlertDialog;

    private Listener mListener;

    public DialogEditNickname(Context context, Listener listener) {
        this.context = context;
        mBuilder = new AlertDialog.Builder(context);
        mListener = listener;
    }

    /**
     * A non-empty str prefills the field. The type is final because the OK handler reads it when
     * clicked.
     */
    public void show(String str, final int type) {
        if (mAlertDialog != null && mAlertDialog.isShowing())
            return;
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_edit_nickname, null, false);

        // Must follow inflation so that edtInput refers to this call's view, not a previous one.
        ButterKnife.bind(this, dialogView);
        mBuilder.setView(dialogView);

        FontUtils.setFont(context, dialogView.findViewById(R.id.root));


        mBuilder.setCancelable(true).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null)
                            dialog.dismiss();
                        // For the boy type, the trimmed text goes through AppUtils.valueOrDefault
                        // with nickname1 as default and then to onSetBoyNickname.
                        if (type == MainActivity.TYPE_BOY) {
                            if (mListener != null)
                                mListener.onSetBoyNickname(
                                        (AppUtils.valueOrDefault(edtInput.getText().toString().trim(),
                                                context.getResources().getString(R.string.nickname1)))
                                );
                        } else if (type == MainActivity.TYPE_GIRL) {
                            // The girl type uses nickname2 and onSetGirlNickname. A type matching
                            // neither constant only dismisses the dialog.
                            if (mListener != null)
                                mListener.onSetGirlNickname(
                                        (AppUtils.valueOrDefault(edtInput.getText().toString().trim(),
                                                context.getResources().getString(R.string.nickname2)))
                                );
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        // Each show builds its dialog, with this call's view and listeners. Window features have
        // to be requested before the dialog is first shown, so this precedes show().
        mAlertDialog = mBuilder.create();
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            if (!AppUtils.isNullOrEmpty(str))
                edtInput.setText(str);

            mAlertDialog.show();
        }
    }

    /**
     * The dialog calls at most one of these per OK press, chosen by the type given to show.
     */
    public interface Listener {
        void onSetBoyNickname(String nickname);
        void onSetGirlNickname(String nickname);
    }


}
