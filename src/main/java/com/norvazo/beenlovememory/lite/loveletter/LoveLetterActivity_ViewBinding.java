/*
 * Binds root and viewAds of LoveLetterActivity and wires a click on root to onClickShare. unbind
 * clears both fields and removes the listener.
 */
package com.norvazo.beenlovememory.lite.loveletter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class LoveLetterActivity_ViewBinding implements Unbinder {
  private LoveLetterActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131296602;

  public LoveLetterActivity_ViewBinding(LoveLetterActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoveLetterActivity_ViewBinding(final LoveLetterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClickShare'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    view2131296602 = view;
    // Uses ButterKnife's debouncing listener, which drops further clicks until the current one has
    // been dispatched, so rapid taps do not each open a chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.viewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'viewAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoveLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewAds = null;

    // Clearing the listener stops the view from holding the activity through the click handler.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
