/*
 * Looks up the avatar-shape holder's image view by id in the item view and stores it in the
 * holder. Unbind nulls it, and calling unbind twice throws.
 */
package com.norvazo.beenlovememory.lite.waveshape.avashape.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class AvaShapeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvaShapeListAdapter.ViewHolder target;

  public AvaShapeListAdapter$ViewHolder_ViewBinding(AvaShapeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from the item layout or the view is not an ImageView.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    AvaShapeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
  }
}
