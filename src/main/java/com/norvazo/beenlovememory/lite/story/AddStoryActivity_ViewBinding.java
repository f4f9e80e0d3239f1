/*
 * Connects AddStoryActivity's five view fields to views found by id and routes clicks on the date,
 * thumbnail and save views to onClickChooseDate, clickChoosePhoto and clickSave. The clicked views
 * are kept in fields so unbind can remove their listeners. The single-argument constructor
 * searches the activity's whole window.
 */
package com.norvazo.beenlovememory.lite.story;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

public class AddStoryActivity_ViewBinding implements Unbinder {
  private AddStoryActivity target;

  private View tvDateView;
  private View ivThumbnailsView;
  private View btnSaveView;

  public AddStoryActivity_ViewBinding(AddStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddStoryActivity_ViewBinding(final AddStoryActivity target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    // The view is found once and then cast, because it is used both as a field and as a click
    // source.
    View view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClickChooseDate'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not, for example,
    // start clickSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivThumbnails, "field 'ivThumbnails' and method 'clickChoosePhoto'");
    target.ivThumbnails = Utils.castView(view, R.id.ivThumbnails, "field 'ivThumbnails'", ImageView.class);
    ivThumbnailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoosePhoto();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'viewAds'", FrameLayout.class);
    // btnSave has a click handler but no field, so only the listener is set.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'clickSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddStoryActivity target = this.target;
    // A second unbind throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.tvDate = null;
    target.ivThumbnails = null;
    target.tvTitle = null;
    target.viewAds = null;

    // Removing the listeners also drops their references to the activity held through target.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    ivThumbnailsView.setOnClickListener(null);
    ivThumbnailsView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
