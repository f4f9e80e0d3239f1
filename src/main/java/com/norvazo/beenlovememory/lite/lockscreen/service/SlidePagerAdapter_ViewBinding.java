/*
 * Binds the sixteen view fields of SlidePagerAdapter to views inside a given root and later clears
 * them; ButterKnife.bind in the adapter reaches this class by the adapter's class name. The
 * constructor must run before any adapter method touches those fields, and unbind may succeed only
 * once per instance.
 */
package com.norvazo.beenlovememory.lite.lockscreen.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.lockscreen.view.CustomDigitalClock;
import com.scottyab.HeartBeatView;

import me.itangqi.waveloadingview.ShapeImageView;
import me.itangqi.waveloadingview.WaveLoadingView;

public class SlidePagerAdapter_ViewBinding implements Unbinder {
    /**
     * The adapter whose fields are bound; unbind sets it to null to mark the binding as cleared.
     */
    private SlidePagerAdapter target;

    /**
     * Each lookup finds the view by id under source and casts it to the field's type. A missing or
     * mistyped view throws, with the quoted field name in the message, so the lock layout must
     * contain every id.
     */
    public SlidePagerAdapter_ViewBinding(SlidePagerAdapter target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvAM = Utils.findRequiredViewAsType(source, R.id.tvAM, "field 'tvAM'", TextView.class);
        // The clock field is bound to the view with id tvTime, not to an id named after the field.
        target.clock = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'clock'", CustomDigitalClock.class);
        target.mHeartBeatView = Utils.findRequiredViewAsType(source, R.id.heartbeat, "field 'mHeartBeatView'", HeartBeatView.class);
        target.ivAvaBoy = Utils.findRequiredViewAsType(source, R.id.ivAvaBoy, "field 'ivAvaBoy'", ShapeImageView.class);
        target.ivAvaGirl = Utils.findRequiredViewAsType(source, R.id.ivAvaGirl, "field 'ivAvaGirl'", ShapeImageView.class);
        target.mWaveLoadingView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWaveLoadingView'", WaveLoadingView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
        target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tvBottomTitle, "field 'tvBottomTitle'", TextView.class);
        target.tvDayCounter = Utils.findRequiredViewAsType(source, R.id.tvDayCounter, "field 'tvDayCounter'", TextView.class);
        target.tvNicknameBoy = Utils.findRequiredViewAsType(source, R.id.tvNicknameBoy, "field 'tvNicknameBoy'", TextView.class);
        target.tvNicknameGirl = Utils.findRequiredViewAsType(source, R.id.tvNicknameGirl, "field 'tvNicknameGirl'", TextView.class);
        target.tvAgeBoy = Utils.findRequiredViewAsType(source, R.id.tvAgeBoy, "field 'tvAgeBoy'", TextView.class);
        target.tvZodiacBoy = Utils.findRequiredViewAsType(source, R.id.tvZodiacBoy, "field 'tvZodiacBoy'", TextView.class);
        target.tvAgeGirl = Utils.findRequiredViewAsType(source, R.id.tvAgeGirl, "field 'tvAgeGirl'", TextView.class);
        target.tvZodiacGirl = Utils.findRequiredViewAsType(source, R.id.tvZodiacGirl, "field 'tvZodiacGirl'", TextView.class);
    }

    @Override
    public void unbind() {
        SlidePagerAdapter target = this.target;
        // The target is cleared before the fields are, so a second unbind fails at once with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the adapter's references to the views of the layout.
        target.tvDate = null;
        target.tvAM = null;
        target.clock = null;
        target.mHeartBeatView = null;
        target.ivAvaBoy = null;
        target.ivAvaGirl = null;
        target.mWaveLoadingView = null;
        target.tvTopTitle = null;
        target.tvBottomTitle = null;
        target.tvDayCounter = null;
        target.tvNicknameBoy = null;
        target.tvNicknameGirl = null;
        target.tvAgeBoy = null;
        target.tvZodiacBoy = null;
        target.tvAgeGirl = null;
        target.tvZodiacGirl = null;
    }
}
