/*
 * Binds the three letter text views of LoveLetterFragment from the inflated view passed to
 * ButterKnife.bind. unbind sets them back to null.
 */
package com.norvazo.beenlovememory.lite.loveletter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class LoveLetterFragment_ViewBinding implements Unbinder {
  private LoveLetterFragment target;

  /**
   * source is the fragment's inflated view. A missing ID, or a view that is not a TextView,
   * throws.
   */
  public LoveLetterFragment_ViewBinding(LoveLetterFragment target, View source) {
    this.target = target;

    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LoveLetterFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrom = null;
    target.tvTo = null;
    target.tvContent = null;
  }
}
