/*
 * Binds the views of a fragment's layout to fields on a MainFragment and routes their clicks to
 * its handler methods. The constructor looks up each view under the given root by resource id,
 * casts it to the expected type and assigns it to the target. For clickable views it also keeps a
 * private reference and installs a debouncing listener. unbind() later clears the target's fields
 * and detaches those listeners, so it can run only once per binding.
 */
package com.norvazo.beenlovememory.lite.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;
import com.daimajia.slider.library.SliderLayout;
import com.scottyab.HeartBeatView;

import me.itangqi.waveloadingview.ShapeImageView;
import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Holds the target and, for every view given a click listener, a reference to that view, so that
 * unbind can remove exactly the listeners the constructor installed.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Each of these view fields is set only in the constructor and nulled only in unbind; they exist
   * because several clickable views have no other handle here once the constructor returns.
   */
  private View heartBeatView;

  private View ivAvaBoyView;

  private View ivAvaGirlView;

  private View tvNicknameBoyView;

  private View tvLoveStatusView;

  private View tvNicknameGirlView;

  private View tvAgeBoyView;

  private View tvZodiacBoyView;

  private View tvAgeGirlView;

  private View tvZodiacGirlView;

  private View viewWaveView;

  /**
   * Every lookup is required: if an id is absent from source, Butter Knife's Utils throws, and the
   * message uses the quoted description. Binding then stops partway with some fields already
   * assigned.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, used where the view needs
    // no listener.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    // The description names both the field and the click method, so a failure message points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.heartbeat, "field 'mHeartBeatView' and method 'onClickHeartBeatView'");
    target.mHeartBeatView = Utils.castView(view, R.id.heartbeat, "field 'mHeartBeatView'", HeartBeatView.class);
    heartBeatView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, so a rapid
    // double tap invokes the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter rather than this.target, so
        // it still points at the fragment after unbind nulls the field, until the listener is
        // removed.
        target.onClickHeartBeatView();
      }
    });
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAvaBoy, "field 'ivAvaBoy' and method 'onClickInfoBoy'");
    target.ivAvaBoy = Utils.castView(view, R.id.ivAvaBoy, "field 'ivAvaBoy'", ShapeImageView.class);
    ivAvaBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfoBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvaGirl, "field 'ivAvaGirl' and method 'onClickInfoGirl'");
    target.ivAvaGirl = Utils.castView(view, R.id.ivAvaGirl, "field 'ivAvaGirl'", ShapeImageView.class);
    ivAvaGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfoGirl();
      }
    });
    target.mWaveLoadingView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWaveLoadingView'", WaveLoadingView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tvBottomTitle, "field 'tvBottomTitle'", TextView.class);
    target.tvDayCounter = Utils.findRequiredViewAsType(source, R.id.tvDayCounter, "field 'tvDayCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNicknameBoy, "field 'tvNicknameBoy' and method 'onClickNicknameBoy'");
    target.tvNicknameBoy = Utils.castView(view, R.id.tvNicknameBoy, "field 'tvNicknameBoy'", TextView.class);
    tvNicknameBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNicknameBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoveStatus, "field 'tvLoveStatus' and method 'onClickLoveStatus'");
    target.tvLoveStatus = Utils.castView(view, R.id.tvLoveStatus, "field 'tvLoveStatus'", TextView.class);
    tvLoveStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoveStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNicknameGirl, "field 'tvNicknameGirl' and method 'onClickNicknameGirl'");
    target.tvNicknameGirl = Utils.castView(view, R.id.tvNicknameGirl, "field 'tvNicknameGirl'", TextView.class);
    tvNicknameGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNicknameGirl();
      }
    });
    // root and viewNativeFAN are assigned as plain View with no cast and no listener, so they are
    // not kept in a private field.
    view = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = Utils.findRequiredView(source, R.id.viewNativeFAN, "field 'viewNativeFAN'");
    target.viewNativeFAN = view;
    view = Utils.findRequiredView(source, R.id.tvAgeBoy, "field 'tvAgeBoy' and method 'onClickAgeBoy'");
    target.tvAgeBoy = Utils.castView(view, R.id.tvAgeBoy, "field 'tvAgeBoy'", TextView.class);
    tvAgeBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAgeBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZodiacBoy, "field 'tvZodiacBoy' and method 'onClickZodiacBoy'");
    target.tvZodiacBoy = Utils.castView(view, R.id.tvZodiacBoy, "field 'tvZodiacBoy'", TextView.class);
    tvZodiacBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZodiacBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgeGirl, "field 'tvAgeGirl' and method 'onClickAgeGirl'");
    target.tvAgeGirl = Utils.castView(view, R.id.tvAgeGirl, "field 'tvAgeGirl'", TextView.class);
    tvAgeGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAgeGirl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZodiacGirl, "field 'tvZodiacGirl' and method 'onClickZodiacGirl'");
    target.tvZodiacGirl = Utils.castView(view, R.id.tvZodiacGirl, "field 'tvZodiacGirl'", TextView.class);
    tvZodiacGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZodiacGirl();
      }
    });
    // The native ad container is bound by type only and receives no listener here.
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", FrameLayout.class);
    // viewWave is bound only for its click handler; the target gets no field for it, which is why
    // it is cleared in unbind only through viewWaveView.
    view = Utils.findRequiredView(source, R.id.viewWave, "method 'onClickViewWave'");
    viewWaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewWave();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading this.target into a local lets the method null the field first and still clear the
    // fragment's fields below.
    MainFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of calling
    // methods on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it no longer refers to views of a layout that is
    // being discarded.
    target.slider = null;
    target.mHeartBeatView = null;
    target.tvCopyright = null;
    target.ivAvaBoy = null;
    target.ivAvaGirl = null;
    target.mWaveLoadingView = null;
    target.tvTopTitle = null;
    target.tvBottomTitle = null;
    target.tvDayCounter = null;
    target.tvNicknameBoy = null;
    target.tvLoveStatus = null;
    target.tvNicknameGirl = null;
    target.root = null;
    target.viewNativeFAN = null;
    target.tvAgeBoy = null;
    target.tvZodiacBoy = null;
    target.tvAgeGirl = null;
    target.tvZodiacGirl = null;
    target.native_ad_container = null;

    // Removing each listener breaks the link from a view back to the fragment held by the captured
    // target, so a view that outlives this binding keeps no reference to it. Every saved view is
    // assumed non-null here, which holds only if the constructor completed.
    heartBeatView.setOnClickListener(null);
    heartBeatView = null;
    ivAvaBoyView.setOnClickListener(null);
    ivAvaBoyView = null;
    ivAvaGirlView.setOnClickListener(null);
    ivAvaGirlView = null;
    tvNicknameBoyView.setOnClickListener(null);
    tvNicknameBoyView = null;
    tvLoveStatusView.setOnClickListener(null);
    tvLoveStatusView = null;
    tvNicknameGirlView.setOnClickListener(null);
    tvNicknameGirlView = null;
    tvAgeBoyView.setOnClickListener(null);
    tvAgeBoyView = null;
    tvZodiacBoyView.setOnClickListener(null);
    tvZodiacBoyView = null;
    tvAgeGirlView.setOnClickListener(null);
    tvAgeGirlView = null;
    tvZodiacGirlView.setOnClickListener(null);
    tvZodiacGirlView = null;
    viewWaveView.setOnClickListener(null);
    viewWaveView = null;
  }
}
