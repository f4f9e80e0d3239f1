/*
 * Assigns one story row's thumbnail image and its content and date text views to a
 * StoryViewAdapter.ViewHolder. Each view is looked up by id in the row view, and a missing or
 * wrongly typed one fails with a message naming the field. unbind nulls all three fields, and a
 * second call throws.
 */
package com.norvazo.beenlovememory.lite.story.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class StoryViewAdapter$ViewHolder_ViewBinding implements Unbinder {

  private StoryViewAdapter.ViewHolder target;

  /**
   * The source is the row view passed to ButterKnife.bind in the holder's constructor.
   */
  public StoryViewAdapter$ViewHolder_ViewBinding(StoryViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivThumbnails = Utils.findRequiredViewAsType(source, R.id.ivThumbnails, "field 'ivThumbnails'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnails = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
