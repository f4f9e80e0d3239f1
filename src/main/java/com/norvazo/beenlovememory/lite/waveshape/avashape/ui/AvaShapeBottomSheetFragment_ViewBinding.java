/*
 * Finds the ad frame and the list by id in the sheet's content view and assigns them to the
 * fragment's fields. Unbind nulls both fields and throws if it is called a second time.
 */
package com.norvazo.beenlovememory.lite.waveshape.avashape.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class AvaShapeBottomSheetFragment_ViewBinding implements Unbinder {
  private AvaShapeBottomSheetFragment target;

  public AvaShapeBottomSheetFragment_ViewBinding(AvaShapeBottomSheetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type, so the sheet layout
    // must contain both views.
    target.mViewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'mViewAds'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AvaShapeBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAds = null;
    target.list = null;
  }
}
