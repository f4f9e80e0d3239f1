/*
 * Binds the dialog's public edtInput to the EditText with id edtInput in a given view, and clears
 * it again on unbind.
 */
package com.norvazo.beenlovememory.lite.main.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class DialogEditTitle_ViewBinding implements Unbinder {
  private DialogEditTitle target;

  @UiThread
  public DialogEditTitle_ViewBinding(DialogEditTitle target, View source) {
    this.target = target;

    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
  }

  @Override
  public void unbind() {
    DialogEditTitle target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInput = null;
  }
}
