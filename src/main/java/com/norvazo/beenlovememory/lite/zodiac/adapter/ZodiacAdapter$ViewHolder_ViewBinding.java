/*
 * Copies the ivIcon, tvName and tvDate views found under a ZodiacAdapter row's view into its
 * ViewHolder, failing if any is missing or of the wrong type, and clears them again on unbind.
 */
package com.norvazo.beenlovememory.lite.zodiac.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class ZodiacAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZodiacAdapter.ViewHolder target;

  public ZodiacAdapter$ViewHolder_ViewBinding(ZodiacAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ZodiacAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDate = null;
  }
}
