/*
 * ButterKnife binding for FastScreenViewService. ButterKnife.bind in the service finds this class
 * by name, then the constructor resolves each view from the inflated overlay layout and writes it
 * into the service's public fields. unbind clears the same fields so the views can be released.
 * Each field is matched to an id in the layout, and ivMain maps to R.id.ivBG rather than an id of
 * its own name.
 */
package com.norvazo.beenlovememory.lite.fast_screen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;
import com.scottyab.HeartBeatView;

import me.itangqi.waveloadingview.ShapeImageView;

public class FastScreenViewService_ViewBinding implements Unbinder {
  private FastScreenViewService target;

  public FastScreenViewService_ViewBinding(FastScreenViewService target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is absent from the layout, quoting the field name,
    // so a layout change shows up at once and not as a later null.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivMain'", ImageView.class);
    target.viewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'viewAds'", FrameLayout.class);
    // root is looked up as a plain View, because the service only sets a click listener and a font
    // on it.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.ivAvaBoy = Utils.findRequiredViewAsType(source, R.id.ivAvaBoy, "field 'ivAvaBoy'", ShapeImageView.class);
    target.ivAvaGirl = Utils.findRequiredViewAsType(source, R.id.ivAvaGirl, "field 'ivAvaGirl'", ShapeImageView.class);
    target.mHeartBeatView = Utils.findRequiredViewAsType(source, R.id.heartbeat, "field 'mHeartBeatView'", HeartBeatView.class);
    target.tvNicknameBoy = Utils.findRequiredViewAsType(source, R.id.tvNicknameBoy, "field 'tvNicknameBoy'", TextView.class);
    target.tvNicknameGirl = Utils.findRequiredViewAsType(source, R.id.tvNicknameGirl, "field 'tvNicknameGirl'", TextView.class);
  }

  @Override
  public void unbind() {
    FastScreenViewService target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the service stops referencing the
    // overlay views.
    target.ivMain = null;
    target.viewAds = null;
    target.root = null;
    target.ivAvaBoy = null;
    target.ivAvaGirl = null;
    target.mHeartBeatView = null;
    target.tvNicknameBoy = null;
    target.tvNicknameGirl = null;
  }
}
