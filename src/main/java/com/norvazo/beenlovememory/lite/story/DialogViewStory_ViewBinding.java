/*
 * Connects DialogViewStory's three view fields to views inside the given inflated layout, and
 * clears them on unbind. A missing id or a wrong view type makes the constructor throw.
 */
package com.norvazo.beenlovememory.lite.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class DialogViewStory_ViewBinding implements Unbinder {
  private DialogViewStory target;

  public DialogViewStory_ViewBinding(DialogViewStory target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivThumbnails = Utils.findRequiredViewAsType(source, R.id.ivThumbnails, "field 'ivThumbnails'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogViewStory target = this.target;
    // Unbinding twice throws because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvContent = null;
    target.ivThumbnails = null;
  }
}
