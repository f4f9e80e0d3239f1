/*
 * Shows a text-input dialog for a title and passes the result to the listener's onEditTitle. The
 * typeTitle string given to show, "top" or "bottom", selects which string resource stands in as
 * default, and any other value makes OK only dismiss. Each show inflates a fresh layout, binds
 * edtInput to it and builds a new dialog from the one reused builder.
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

public class DialogEditTitle {

    @BindView(R.id.edtInput)
    public EditText edtInput;

    private Context context;

    /**
     * Reused by every show, which overwrites its view and buttons before create.
     */
    private AlertDialog.Builder mBuilder;

    /**
     * Latest dialog, checked so that a call while it is visible returns early.
     */
    private AlertDialog mAlertDialog;

    private Listener mListener;

    public DialogEditTitle(Context context, Listener listener) {
        this.context = context;
        mBuilder = new AlertDialog.Builder(context);
        mListener = listener;
    }

    /**
     * typeTitle must not be null, since the OK handler switches on it and a switch on a null
     * String throws NullPointerException.
     */
    public void show(String str, final String typeTitle) {
        if (mAlertDialog != null && mAlertDialog.isShowing())
            return;
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_edit_title, null, false);

        // Done after each inflation so that the handler reads this call's edtInput.
        ButterKnife.bind(this, dialogView);
        mBuilder.setView(dialogView);

        FontUtils.setFont(context, dialogView.findViewById(R.id.root));


        mBuilder.setCancelable(true).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null)
                            dialog.dismiss();
                        // Both cases call the same listener method and differ only in the default
                        // handed to AppUtils.valueOrDefault, top_title or bottom_title.
                        switch (typeTitle) {
                            case "top":
                                if (mListener != null)
                                    mListener.onEditTitle(
                                            (AppUtils.valueOrDefault(edtInput.getText().toString().trim(),
                                                    context.getResources().getString(R.string.top_title)))
                                    );
                                break;
                            case "bottom":
                                if (mListener != null)
                                    mListener.onEditTitle(
                                            (AppUtils.valueOrDefault(edtInput.getText().toString().trim(),
                                                    context.getResources().getString(R.string.bottom_title)))
                                    );
                                break;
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
            // A null or empty str leaves the field as the fresh layout has it.
            if (!AppUtils.isNullOrEmpty(str))
                edtInput.setText(str);

            mAlertDialog.show();
        }
    }

    /**
     * One callback serves both titles, so the caller must track which title it asked for.
     */
    public interface Listener {
        void onEditTitle(String title);
    }


}
