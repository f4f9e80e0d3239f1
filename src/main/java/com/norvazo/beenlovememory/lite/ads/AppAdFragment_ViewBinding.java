/*
 * ButterKnife binding for AppAdFragment. The constructor looks up three views in the inflated root
 * and stores them in the fragment's public fields, and unbind clears them again.
 */
package com.norvazo.beenlovememory.lite.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class AppAdFragment_ViewBinding implements Unbinder {
  private AppAdFragment target;

  /**
   * Each findRequired call throws when its id is missing from the layout, and the quoted field
   * name appears in that error.
   */
  public AppAdFragment_ViewBinding(AppAdFragment target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitleAd = Utils.findRequiredViewAsType(source, R.id.tvTitleAd, "field 'tvTitleAd'", TextView.class);
    target.viewAd = Utils.findRequiredView(source, R.id.viewAd, "field 'viewAd'");
  }

  @Override
  public void unbind() {
    AppAdFragment target = this.target;
    // A second unbind fails fast, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitleAd = null;
    target.viewAd = null;
  }
}
