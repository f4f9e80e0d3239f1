/*
 * Finds the holder's image view by id inside the item view and assigns it to the holder's field.
 * Unbind clears that reference, and a second unbind throws.
 */
package com.norvazo.beenlovememory.lite.waveshape.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class WallEventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WallEventListAdapter.ViewHolder target;

  public WallEventListAdapter$ViewHolder_ViewBinding(WallEventListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not an ImageView, and names the field in
    // the message.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    WallEventListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
  }
}
