/*
 * Finds the RecyclerView with id list in the fragment's inflated view and assigns it to
 * StoryFragment.list, failing if it is missing or of another type. unbind clears that field and
 * may be called only once.
 */
package com.norvazo.beenlovememory.lite.story.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class StoryFragment_ViewBinding implements Unbinder {

  private StoryFragment target;

  public StoryFragment_ViewBinding(StoryFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
