/*
 * Connects PassActivity's four annotated view fields to views found by id, and clears them again
 * on unbind. The single-argument constructor searches the activity's whole window.
 */
package com.norvazo.beenlovememory.lite.pin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

import in.arjsna.passcodeview.PassCodeView;

public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  public PassActivity_ViewBinding(PassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if the id is missing or the view has a different type, so
   * a layout without all four views cannot bind.
   */
  public PassActivity_ViewBinding(PassActivity target, View source) {
    this.target = target;

    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    target.mViewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'mViewAds'", FrameLayout.class);
    target.passCodeView = Utils.findRequiredViewAsType(source, R.id.pass_code_view, "field 'passCodeView'", PassCodeView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PassActivity target = this.target;
    // A second unbind call throws because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBG = null;
    target.mViewAds = null;
    target.passCodeView = null;
    target.tvStatus = null;
  }
}
