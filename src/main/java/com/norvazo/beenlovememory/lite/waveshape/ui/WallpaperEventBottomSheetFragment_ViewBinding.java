/*
 * Connects the fragment's list and mViewAds fields to views looked up by id in the given source
 * view, and clears them again on unbind.
 */
package com.norvazo.beenlovememory.lite.waveshape.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class WallpaperEventBottomSheetFragment_ViewBinding implements Unbinder {
  private WallpaperEventBottomSheetFragment target;

  public WallpaperEventBottomSheetFragment_ViewBinding(WallpaperEventBottomSheetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain both views.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.mViewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'mViewAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WallpaperEventBottomSheetFragment target = this.target;
    // A second unbind throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.mViewAds = null;
  }
}
