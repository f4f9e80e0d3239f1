/*
 * Connects StoryActivity's ivBG and viewAds fields and its btnAdd click to views found in a source
 * view, and undoes that in unbind. The one-argument constructor searches the window's decor view.
 * unbind may run only once; it drops the target and the listener reference.
 */
package com.norvazo.beenlovememory.lite.story;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class StoryActivity_ViewBinding implements Unbinder {

  private StoryActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View btnAddView;

  public StoryActivity_ViewBinding(StoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoryActivity_ViewBinding(StoryActivity target, View source) {
    this.target = target;

    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    target.viewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'viewAds'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'clickAdd'");
    btnAddView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // quick double tap calls clickAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    StoryActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBG = null;
    target.viewAds = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
