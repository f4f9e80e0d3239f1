/*
 * Binds the dialog's edtPIN and edtPINAgain to the EditTexts with those ids in a given view, and
 * clears both on unbind.
 */
package com.norvazo.beenlovememory.lite.main.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class DialogSetPIN_ViewBinding implements Unbinder {
  private DialogSetPIN target;

  /**
   * Both views are looked up as required EditTexts, so source must contain both ids.
   */
  @UiThread
  public DialogSetPIN_ViewBinding(DialogSetPIN target, View source) {
    this.target = target;

    target.edtPIN = Utils.findRequiredViewAsType(source, R.id.edtPIN, "field 'edtPIN'", EditText.class);
    target.edtPINAgain = Utils.findRequiredViewAsType(source, R.id.edtPINAgain, "field 'edtPINAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    DialogSetPIN target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPIN = null;
    target.edtPINAgain = null;
  }
}
