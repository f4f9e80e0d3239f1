/*
 * Shows a text-input dialog for the love status and hands the entered text to a listener. Each
 * show inflates a fresh layout, binds edtInput to it, applies the font and builds a new dialog
 * from the one reused builder. OK reports the trimmed text with the love_status string as
 * fallback, and Cancel only dismisses.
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

import unnamed.AppUtils;
import unnamed.FontUtils;

public class DialogEditLoveStatus {

    @BindView(R.id.edtInput)
    public EditText edtInput;

    private Context context;

    /**
     * One builder serves every show, so each call overwrites its view and buttons before create.
     */
    private AlertDialog.Builder mBuilder;

    /**
     * Dialog from the latest show, kept so that a call while it is visible returns early.
     */
    private AlertDialog mAlertDialog;

    private Listener mListener;

    public DialogEditLoveStatus(Context context, Listener listener) {
        this.context = context;
        mBuilder = new AlertDialog.Builder(context);
        mListener = listener;
    }

    public void show(String str) {
        if (mAlertDialog != null && mAlertDialog.isShowing())
            return;
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_edit_love_status, null, false);

        // Rebinding after each inflation points edtInput at this call's view, which the OK handler
        // reads when clicked.
        ButterKnife.bind(this, dialogView);
        mBuilder.setView(dialogView);

        FontUtils.setFont(context, dialogView.findViewById(R.id.root));


        mBuilder.setCancelable(true).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null)
                            dialog.dismiss();
                        // The trimmed text goes through AppUtils.valueOrDefault with the
                        // love_status string as default before it reaches the listener.
                        if (mListener != null)
                            mListener.onSetLoveStatus(
                                    (AppUtils.valueOrDefault(edtInput.getText().toString().trim(),
                                            context.getResources().getString(R.string.love_status)))
                            );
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
            // Prefills only a non-empty str; otherwise the field keeps what the fresh layout gives
            // it.
            if (!AppUtils.isNullOrEmpty(str))
                edtInput.setText(str);

            mAlertDialog.show();
        }
    }

    public interface Listener {
        void onSetLoveStatus(String loveStatus);
    }


}
