/*
 * Finds MainActivity's views by id under a root view and wires them to the activity. Three views
 * go into the activity's fields. Five views get debounced click listeners that call the activity's
 * handlers, and tvTitle is both a field and a click target. The constructor does every lookup and
 * wiring step at once. unbind undoes this exactly once, clearing the fields and detaching the
 * listeners.
 */
package com.norvazo.beenlovememory.lite.main.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These keep the clickable views so unbind can still remove their listeners after it has cleared
   * the target's own fields.
   */
  private View tvTitleView;
  private View ivMenuView;
  private View ivShareView;
  private View ivBackView;
  private View ivRatingView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    // The description names both the field and the handler, so a missing tvTitle error points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClickRatingTitle'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRatingTitle();
      }
    });
    target.mViewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'mViewAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMenu, "method 'onClickMenu'");
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareSS, "method 'onClickShareSS'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareSS();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRating, "method 'onClickRatingImage'");
    ivRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRatingImage();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBG = null;
    target.tvTitle = null;
    target.mViewAds = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRatingView.setOnClickListener(null);
    ivRatingView = null;
  }
}
