/*
 * Fills the four view fields of LockViewService from an inflated lock view and clears them again.
 * The constructor looks up each id in source and casts the view. It fails with a message naming
 * the field when a view is missing or of another type. unbind nulls the fields and throws if
 * called a second time.
 */
package com.norvazo.beenlovememory.lite.lockscreen.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class LockViewService_ViewBinding implements Unbinder {
  private LockViewService target;

  public LockViewService_ViewBinding(LockViewService target, View source) {
    this.target = target;

    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mViewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'mViewAds'", FrameLayout.class);
    target.ivNotch = Utils.findRequiredViewAsType(source, R.id.ivNotch, "field 'ivNotch'", ImageView.class);
  }

  @Override
  public void unbind() {
    LockViewService target = this.target;
    // target is cleared after the first unbind, so this check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.mPager = null;
    target.mViewAds = null;
    target.ivNotch = null;
  }
}
