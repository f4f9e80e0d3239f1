/*
 * Copies the seven counter text views of the inflated clock layout into CutomLoveClock's public
 * fields. unbind sets them back to null so the clock stops holding them.
 */
package com.norvazo.beenlovememory.lite.lockscreen.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class CutomLoveClock_ViewBinding implements Unbinder {
  private CutomLoveClock target;

  public CutomLoveClock_ViewBinding(CutomLoveClock target) {
    // Uses the clock itself as the root in which the views are searched for.
    this(target, target);
  }

  public CutomLoveClock_ViewBinding(CutomLoveClock target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not a TextView. The quoted text names
    // the field in that error.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvMins = Utils.findRequiredViewAsType(source, R.id.tvMins, "field 'tvMins'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    CutomLoveClock target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvMonth = null;
    target.tvWeek = null;
    target.tvDay = null;
    target.tvHours = null;
    target.tvMins = null;
    target.tvSecond = null;
  }
}
