/*
 * Looks up the RecyclerView with id list under the fragment's view and stores it in the list
 * field, failing if it is missing or not a RecyclerView; unbind clears it and may run only once.
 */
package com.norvazo.beenlovememory.lite.zodiac.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class ZodiacListFragment_ViewBinding implements Unbinder {
  private ZodiacListFragment target;

  public ZodiacListFragment_ViewBinding(ZodiacListFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZodiacListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
