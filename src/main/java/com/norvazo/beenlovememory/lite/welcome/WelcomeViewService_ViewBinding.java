/*
 * Connects WelcomeViewService's fields to views in the overlay layout. It also wires the ivClose
 * and ivHome clicks to onClickClose and onClickHome through DebouncingOnClickListener, which
 * guards against rapid repeated taps. The two clickable views are kept in fields so unbind can
 * detach their listeners after clearing the bound fields.
 */
package com.norvazo.beenlovememory.lite.welcome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;
import com.scottyab.HeartBeatView;

public class WelcomeViewService_ViewBinding implements Unbinder {
  private WelcomeViewService target;

  /**
   * The ivClose view, kept so unbind can remove its click listener.
   */
  private View view7f0900f4;

  /**
   * The ivHome view, kept so unbind can remove its click listener.
   */
  private View view7f0900f6;

  /**
   * Any missing id or mismatched view type throws during construction, so the layout must contain
   * every view looked up here.
   */
  public WelcomeViewService_ViewBinding(WelcomeViewService target, View source) {
    this.target = target;

    View view;
    target.viewAds = Utils.findRequiredViewAsType(source, R.id.viewAds, "field 'viewAds'", FrameLayout.class);
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    target.ivAvaBoy = Utils.findRequiredViewAsType(source, R.id.ivAvaBoy, "field 'ivAvaBoy'", ImageView.class);
    target.ivAvaGirl = Utils.findRequiredViewAsType(source, R.id.ivAvaGirl, "field 'ivAvaGirl'", ImageView.class);
    target.tvDayCounter = Utils.findRequiredViewAsType(source, R.id.tvDayCounter, "field 'tvDayCounter'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tvBottomTitle, "field 'tvBottomTitle'", TextView.class);
    target.heartBeatView = Utils.findRequiredViewAsType(source, R.id.heartbeat, "field 'heartBeatView'", HeartBeatView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onClickHome'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeViewService target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAds = null;
    target.ivBG = null;
    target.ivAvaBoy = null;
    target.ivAvaGirl = null;
    target.tvDayCounter = null;
    target.tvTopTitle = null;
    target.tvBottomTitle = null;
    target.heartBeatView = null;
    target.root = null;

    // Removing the listeners stops the views from calling back into the service after unbind.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
