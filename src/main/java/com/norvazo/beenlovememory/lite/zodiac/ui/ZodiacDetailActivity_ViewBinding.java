/*
 * Wires ZodiacDetailActivity's eight view fields to views found under a root, by id and type, and
 * routes taps on ivBack to onClickBack. unbind undoes both: it nulls the fields and removes the
 * click listener, and may run only once.
 */
package com.norvazo.beenlovememory.lite.zodiac.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class ZodiacDetailActivity_ViewBinding implements Unbinder {
  private ZodiacDetailActivity target;

  private View ivBackView;

  public ZodiacDetailActivity_ViewBinding(ZodiacDetailActivity target) {
    // With no root given, the window's decor view is searched, so every view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ZodiacDetailActivity_ViewBinding(final ZodiacDetailActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    target.mViewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'mViewAds'", FrameLayout.class);
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", LinearLayout.class);
    View view;
    // The description string goes into the error raised when ivBack is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    // Kept so unbind can remove the listener later.
    ivBackView = view;
    // DebouncingOnClickListener drops taps that follow too closely, so a double tap triggers
    // onClickBack once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ZodiacDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvToday = null;
    target.tvContent = null;
    target.ivBG = null;
    target.mViewAds = null;
    target.native_ad_container = null;

    // Removing the listener stops a late tap from reaching the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
