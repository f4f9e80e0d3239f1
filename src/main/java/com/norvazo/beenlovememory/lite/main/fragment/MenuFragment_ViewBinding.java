/*
 * Looks up MenuFragment's views in the inflated layout and writes them into the fragment's fields,
 * then gives the theme swatch and sixteen rows click listeners that call the matching fragment
 * method. Every lookup is required, so a layout lacking one of these ids fails in the constructor
 * instead of leaving a null field. Each clickable view is also kept in a field of this binding,
 * because unbind needs it to detach the listener and ivThemeColor is the only one the fragment
 * itself keeps. unbind undoes the constructor: the fragment's fields first, then the listeners.
 */
package com.norvazo.beenlovememory.lite.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;

/**
 * Binds MenuFragment's switches, colour swatches and menu rows, and wires each row's click to its
 * handler. unbind() clears the fields and listeners and may run only once.
 */
public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to tell that it has already run.
   */
  private MenuFragment target;

  /**
   * Kept apart from the fragment's ivThemeColor field, which unbind nulls before it clears this
   * view's listener.
   */
  private View ivThemeColorView;

  /**
   * From here on these are rows the fragment has no field for; these references are the only way
   * unbind reaches their listeners.
   */
  private View btChangeWallView;

  private View btRateView;

  private View btFullVerView;

  private View btWebversionView;

  private View btFanpageView;

  private View btLoveLetterView;

  private View btShare4FriendView;

  private View btFeedbackView;

  private View btChangeFontView;

  private View btChangeTopTitleColorView;

  private View btChangeLoveDaysTitleColorView;

  private View btChangeBottomTitleColorView;

  private View btChangeNickname1ColorView;

  private View btChangeNickname2ColorView;

  private View btChangeLoveStatusColorView;

  private View btHideAdsView;

  /**
   * target is final so the anonymous listeners can call it; through them the views keep the
   * fragment reachable until unbind removes the listeners.
   */
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found, stored in its own field, then given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one call; a missing id or a view of another class
    // throws, and the quoted text names the field in the message.
    target.swLockScreen = Utils.findRequiredViewAsType(source, R.id.swLockScreen, "field 'swLockScreen'", SwitchCompat.class);
    target.swNotibar = Utils.findRequiredViewAsType(source, R.id.swNotibar, "field 'swNotibar'", SwitchCompat.class);
    target.swNotch = Utils.findRequiredViewAsType(source, R.id.swNotch, "field 'swNotch'", SwitchCompat.class);
    target.swPIN = Utils.findRequiredViewAsType(source, R.id.swPIN, "field 'swPIN'", SwitchCompat.class);
    target.swCountZero = Utils.findRequiredViewAsType(source, R.id.swCountZero, "field 'swCountZero'", SwitchCompat.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // native_ad_container and viewHideAds are taken as plain View, so any view class under those
    // ids is accepted.
    target.native_ad_container = Utils.findRequiredView(source, R.id.native_ad_container, "field 'native_ad_container'");
    target.ivTopTitleColor = Utils.findRequiredViewAsType(source, R.id.ivTopTitleColor, "field 'ivTopTitleColor'", ImageView.class);
    target.ivLoveDaysColor = Utils.findRequiredViewAsType(source, R.id.ivLoveDaysColor, "field 'ivLoveDaysColor'", ImageView.class);
    target.ivBottomTitleColor = Utils.findRequiredViewAsType(source, R.id.ivBottomTitleColor, "field 'ivBottomTitleColor'", ImageView.class);
    target.ivNickname1Color = Utils.findRequiredViewAsType(source, R.id.ivNickname1Color, "field 'ivNickname1Color'", ImageView.class);
    target.ivNickname2Color = Utils.findRequiredViewAsType(source, R.id.ivNickname2Color, "field 'ivNickname2Color'", ImageView.class);
    target.ivLoveStatusColor = Utils.findRequiredViewAsType(source, R.id.ivLoveStatusColor, "field 'ivLoveStatusColor'", ImageView.class);
    target.viewHideAds = Utils.findRequiredView(source, R.id.viewHideAds, "field 'viewHideAds'");
    // The description names both the field and the method because this one view serves both;
    // castView then types it for the fragment's field.
    view = Utils.findRequiredView(source, R.id.ivThemeColor, "field 'ivThemeColor' and method 'onClickChangeThemeColor'");
    target.ivThemeColor = Utils.castView(view, R.id.ivThemeColor, "field 'ivThemeColor'", ImageView.class);
    ivThemeColorView = view;
    // DebouncingOnClickListener passes a tap on to doClick but drops taps that follow too quickly,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeThemeColor();
      }
    });
    // The message names only the method, since no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.btChangeWall, "method 'onClickChangeWall'");
    btChangeWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeWall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btRate, "method 'onClickRate'");
    btRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btFullVer, "method 'onClickFullVer'");
    btFullVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullVer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btWebversion, "method 'onClickWebversion'");
    btWebversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWebversion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btFanpage, "method 'onClickFanpage'");
    btFanpageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFanpage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btLoveLetter, "method 'onClickLoveLetter'");
    btLoveLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoveLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btShare4Friend, "method 'onClickShare4Friend'");
    btShare4FriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare4Friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btFeedback, "method 'onClickFeedback'");
    btFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeFont, "method 'onClickChangeFont'");
    btChangeFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeFont();
      }
    });
    // The colour rows from here to btChangeLoveStatusColor are separate ids from the
    // ivTopTitleColor to ivLoveStatusColor swatches bound above; this binding gives those swatches
    // no listener, so only the row takes the tap.
    view = Utils.findRequiredView(source, R.id.btChangeTopTitleColor, "method 'onClickChangeTopTitleColor'");
    btChangeTopTitleColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeTopTitleColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeLoveDaysTitleColor, "method 'onClickChangeLoveDaysTitleColor'");
    btChangeLoveDaysTitleColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeLoveDaysTitleColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeBottomTitleColor, "method 'onClickChangeBottomTitleColor'");
    btChangeBottomTitleColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeBottomTitleColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeNickname1Color, "method 'onClickChangeNickname1Color'");
    btChangeNickname1ColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeNickname1Color();
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeNickname2Color, "method 'onClickChangeNickname2Color'");
    btChangeNickname2ColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeNickname2Color();
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeLoveStatusColor, "method 'onClickChangeLoveStatusColor'");
    btChangeLoveStatusColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeLoveStatusColor();
      }
    });
    // btHideAds is the clickable row; viewHideAds, bound as a field above, is a different id and
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.btHideAds, "method 'onClickHideAds'");
    btHideAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideAds();
      }
    });
  }

  /**
   * Meant to run once, when the fragment is done with its views; a second call throws.
   */
  @Override
  public void unbind() {
    // The local copy lets the rest of the method work on the fragment after this.target is nulled,
    // and nulling it first is what makes a second call hit the check.
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that runs once unbound finds null in these fields instead of views
    // from a discarded layout.
    target.swLockScreen = null;
    target.swNotibar = null;
    target.swNotch = null;
    target.swPIN = null;
    target.swCountZero = null;
    target.tvVersion = null;
    target.native_ad_container = null;
    target.ivTopTitleColor = null;
    target.ivLoveDaysColor = null;
    target.ivBottomTitleColor = null;
    target.ivNickname1Color = null;
    target.ivNickname2Color = null;
    target.ivLoveStatusColor = null;
    target.viewHideAds = null;
    target.ivThemeColor = null;

    // None of these fields can be null here, since the constructor either set each one or threw;
    // clearing the listener ends the view's hold on the fragment through the anonymous class.
    ivThemeColorView.setOnClickListener(null);
    ivThemeColorView = null;
    btChangeWallView.setOnClickListener(null);
    btChangeWallView = null;
    btRateView.setOnClickListener(null);
    btRateView = null;
    btFullVerView.setOnClickListener(null);
    btFullVerView = null;
    btWebversionView.setOnClickListener(null);
    btWebversionView = null;
    btFanpageView.setOnClickListener(null);
    btFanpageView = null;
    btLoveLetterView.setOnClickListener(null);
    btLoveLetterView = null;
    btShare4FriendView.setOnClickListener(null);
    btShare4FriendView = null;
    btFeedbackView.setOnClickListener(null);
    btFeedbackView = null;
    btChangeFontView.setOnClickListener(null);
    btChangeFontView = null;
    btChangeTopTitleColorView.setOnClickListener(null);
    btChangeTopTitleColorView = null;
    btChangeLoveDaysTitleColorView.setOnClickListener(null);
    btChangeLoveDaysTitleColorView = null;
    btChangeBottomTitleColorView.setOnClickListener(null);
    btChangeBottomTitleColorView = null;
    btChangeNickname1ColorView.setOnClickListener(null);
    btChangeNickname1ColorView = null;
    btChangeNickname2ColorView.setOnClickListener(null);
    btChangeNickname2ColorView = null;
    btChangeLoveStatusColorView.setOnClickListener(null);
    btChangeLoveStatusColorView = null;
    // Last of the seventeen clickable views; a view added to the constructor needs its matching
    // pair of lines here as well.
    btHideAdsView.setOnClickListener(null);
    btHideAdsView = null;
  }
}
