/*
 * Supplies a two-page pager for the lock screen: position 0 shows an empty layout and position 1 a
 * lock screen filled from the stored user and setting configs. Each instantiateItem call inflates
 * both layouts, binds the annotated view fields to the lock layout, and runs handleLock. That
 * method loads the date and AM/PM text, titles, nicknames, the day counter and its wave progress,
 * heartbeat, avatars, colours, font, ages, zodiac signs and gender icons into those fields. The
 * bound fields, the configs held in mSetting and mUser, and the avatar bitmaps are shared across
 * calls and replaced by each new instantiation.
 */
package com.norvazo.beenlovememory.lite.lockscreen.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.lockscreen.view.CustomDigitalClock;
import com.romainpiel.shimmer.ShimmerTextView;
import com.romainpiel.shimmer.Shimmer;
import com.scottyab.HeartBeatView;

import java.text.ParseException;
import java.util.Calendar;

import me.itangqi.waveloadingview.ShapeImageView;
import me.itangqi.waveloadingview.WaveLoadingView;

import unnamed.AppUtils;
import unnamed.SettingConfigs;
import unnamed.FontUtils;
import unnamed.ZodiacUtils;
import unnamed.SettingConfigManager;
import unnamed.UserConfigs;
import unnamed.UserConfigManager;
import unnamed.ImageStorage;
import unnamed.DateUtils;

public class SlidePagerAdapter extends PagerAdapter {
    /**
     * The fields below are assigned by ButterKnife.bind in instantiateItem and point into the most
     * recently inflated lock layout; they stay null until the first binding.
     */
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvAM)
    public TextView tvAM;
    @BindView(R.id.tvTime)
    public CustomDigitalClock clock;
    @BindView(R.id.heartbeat)
    public HeartBeatView mHeartBeatView;
    @BindView(R.id.ivAvaBoy)
    public ShapeImageView ivAvaBoy;
    @BindView(R.id.ivAvaGirl)
    public ShapeImageView ivAvaGirl;
    @BindView(R.id.wave)
    public WaveLoadingView mWaveLoadingView;
    @BindView(R.id.tvTopTitle)
    public TextView tvTopTitle;
    @BindView(R.id.tvBottomTitle)
    public TextView tvBottomTitle;
    @BindView(R.id.tvDayCounter)
    public TextView tvDayCounter;
    @BindView(R.id.tvNicknameBoy)
    public TextView tvNicknameBoy;
    @BindView(R.id.tvNicknameGirl)
    public TextView tvNicknameGirl;
    @BindView(R.id.tvAgeBoy)
    public TextView tvAgeBoy;
    @BindView(R.id.tvZodiacBoy)
    public TextView tvZodiacBoy;
    @BindView(R.id.tvAgeGirl)
    public TextView tvAgeGirl;
    @BindView(R.id.tvZodiacGirl)
    public TextView tvZodiacGirl;

    /**
     * Page count reported to the pager; instantiateItem indexes a two-element array with the
     * position, so this cannot grow past 2 without adding pages there.
     */
    private static final int NUM_PAGES = 2;
    /**
     * Used to inflate layouts and to reach the config managers, image storage and string
     * resources.
     */
    private Context context;
    private SettingConfigs mSetting;
    private UserConfigs mUser;
    /**
     * Avatar bitmaps kept from the last loadAvatar call so destroyItem can recycle them; null when
     * nothing was stored.
     */
    private Bitmap mAvaBoy = null;
    private Bitmap mAvaGirl = null;

    public SlidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, because instantiateItem returns the same view it
        // adds to the collection.
        return view == object;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both layouts are inflated with attachToRoot false, and only the one matching this
        // position is added to the collection below.
        ViewGroup lockScreen = (ViewGroup) inflater.inflate(R.layout.view_lock_screen, collection, false);
        ViewGroup emptyScreen = (ViewGroup) inflater.inflate(R.layout.view_empty, collection, false);
        // Binding has to happen before handleLock, because its helpers write straight into the
        // bound fields.
        ButterKnife.bind(this, lockScreen);
        // Position 0 maps to the empty layout and position 1 to the lock layout.
        View[] views = new View[]{emptyScreen, lockScreen};
        handleLock(lockScreen);
        handlePasscode(emptyScreen);
        collection.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
        if (mAvaBoy != null) {
            mAvaBoy.recycle();
        }
        if (mAvaGirl != null) {
            mAvaGirl.recycle();
        }
    }

    private void handlePasscode(View view) {
    }

    private void handleLock(View view) {
        // Settings are loaded first because loadHeartBeat and loadFontConfigs read mSetting
        // without reloading it themselves.
        mSetting = SettingConfigManager.getInstance(context).getSettingConfigs();
        ShimmerTextView tv = view.findViewById(R.id.shimmer_tv);
        Shimmer shimmer = new Shimmer();
        shimmer.start(tv);

        setDateTime();
        init();
        loadHeartBeat();
        loadAvatar();
        loadColorConfigs();
        loadFontConfigs(view);
        loadAgeAndZodiac();
        loadGender();
    }

    /**
     * Reloads both configs and sets the day counter and wave through changePercent. Titles and
     * nicknames are overwritten only when the stored text is non-empty, so otherwise the layout's
     * default text stays.
     */
    private void init() {
        mUser = UserConfigManager.getInstance(context).getUserConfigs();
        mSetting = SettingConfigManager.getInstance(context).getSettingConfigs();
        changePercent();
        if (!AppUtils.isNullOrEmpty(mUser.top_title)) {
            tvTopTitle.setText(mUser.top_title);
        }
        if (!AppUtils.isNullOrEmpty(mUser.bottom_title)) {
            tvBottomTitle.setText(mUser.bottom_title);
        }
        if (!AppUtils.isNullOrEmpty(mUser.nickname_boy)) {
            tvNicknameBoy.setText(mUser.nickname_boy);
        }
        if (!AppUtils.isNullOrEmpty(mUser.nickname_girl)) {
            tvNicknameGirl.setText(mUser.nickname_girl);
        }
        loadShapeBLM();
    }

    /**
     * A gender value of 1 puts the male icon and 0 the female icon at the start of the age text;
     * any other value leaves the current drawable.
     */
    private void loadGender() {
        mUser = UserConfigManager.getInstance(context).getUserConfigs();
        int gender1 = mUser.gender_one;
        if (gender1 == 1) {
            tvAgeBoy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else if (gender1 == 0) {
            tvAgeBoy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
        }

        int gender2 = mUser.gender_two;
        if (gender2 == 1) {
            tvAgeGirl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else if (gender2 == 0) {
            tvAgeGirl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
        }
    }

    /**
     * A ParseException from any birthday stops the remaining updates, so if the girl's date fails
     * the boy's age and zodiac are not set either. The zodiac is computed twice per person, once
     * for its name and once for its icon.
     */
    private void loadAgeAndZodiac() {
        mUser = UserConfigManager.getInstance(context).getUserConfigs();
        try {
            tvAgeGirl.setText(DateUtils.calculateAge(mUser.bithday_girl));
            tvZodiacGirl.setText(ZodiacUtils.calculateZodiac(context, mUser.bithday_girl).name);
            tvZodiacGirl.setCompoundDrawablesWithIntrinsicBounds(ZodiacUtils.calculateZodiac(context, mUser.bithday_girl).icon, 0, 0, 0);
            tvAgeBoy.setText(DateUtils.calculateAge(mUser.bithday_boy));
            tvZodiacBoy.setText(ZodiacUtils.calculateZodiac(context, mUser.bithday_boy).name);
            tvZodiacBoy.setCompoundDrawablesWithIntrinsicBounds(ZodiacUtils.calculateZodiac(context, mUser.bithday_boy).icon, 0, 0, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing stored image leaves the layout's own avatar image in place; the configured shapes
     * are applied either way.
     */
    private void loadAvatar() {
        mAvaBoy = ImageStorage.of(context, "avatar_boy").getBitmap();
        mAvaGirl = ImageStorage.of(context, "avatar_girl").getBitmap();

        if (mAvaBoy != null) {
            ivAvaBoy.setImageBitmap(mAvaBoy);
        }
        if (mAvaGirl != null) {
            ivAvaGirl.setImageBitmap(mAvaGirl);
        }

        loadShapeAva();
    }

    /**
     * Converts the drawable name stored in the settings into a resource id for the wave's shape;
     * it relies on init having loaded mSetting just before.
     */
    private void loadShapeBLM() {
        mWaveLoadingView.setShape_type(AppUtils.getIdFromDrawableName(context, mSetting.wave_shape_2));
    }

    private void loadShapeAva() {
        mSetting = SettingConfigManager.getInstance(context).getSettingConfigs();
        ivAvaBoy.setShape(AppUtils.getIdFromDrawableName(context, mSetting.ava_shape_boy_2));
        ivAvaGirl.setShape(AppUtils.getIdFromDrawableName(context, mSetting.ava_shape_girl_2));
    }

    /**
     * A theme colour of 0 skips the wave border and fill, so they keep their current colours.
     */
    private void loadColorConfigs() {
        mSetting = SettingConfigManager.getInstance(context).getSettingConfigs();
        tvTopTitle.setTextColor(mSetting.top_title_color_res);
        tvDayCounter.setTextColor(mSetting.love_days_title_color_res);
        tvBottomTitle.setTextColor(mSetting.bottom_title_color_res);
        tvNicknameGirl.setTextColor(mSetting.nickname2_title_color_res);
        tvNicknameBoy.setTextColor(mSetting.nickname1_title_color_res);
        int colorTheme = mSetting.theme_color_res;
        if (colorTheme != 0) {
            mWaveLoadingView.setBorderColor(colorTheme);
            mWaveLoadingView.setWaveColor(mSetting.theme_color_res);
        }
    }

    private void loadFontConfigs(View view) {
        // Applies the configured font to the view with id root inside the given lock layout.
        FontUtils.setFont(context, view.findViewById(R.id.root), mSetting.font);
    }

    private void loadHeartBeat() {
        // Beat timing is fixed at 150 beats per minute; only the colour comes from the settings.
        mHeartBeatView.setDurationBasedOnBPM(150);
        mHeartBeatView.setColorFilter(mSetting.heart_beat_color_res);
        mHeartBeatView.start();
    }

    private void setDate() {
        // Calendar.MONTH is zero-based, so 1 is added: March is returned as 2 and passed on as 3.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The text reads day of week, then day of month, then month name.
        tvDate.setText(String.format("%s %s %s", DateUtils.getDayOfWeek(context), date, DateUtils.getMonthString(context, month)));
        // In 24-hour mode tvAM is left untouched; otherwise it shows the AM or PM string depending
        // on the clock.
        if (!DateFormat.is24HourFormat(context)) {
            if (clock.isAM()) {
                tvAM.setText(context.getResources().getString(R.string.title_am));
            } else {
                tvAM.setText(context.getResources().getString(R.string.title_pm));
            }
        }
    }

    private void setDateTime() {
        setDate();

        // Every change to the clock's text re-runs setDate, so the date and the AM/PM label follow
        // the ticking time.
        clock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setDate();
            }
        });
    }

    /**
     * Public so callers can refresh the counter and the wave; it reloads mUser on each call.
     */
    public void changePercent() {
        mUser = UserConfigManager.getInstance(context).getUserConfigs();
        try {
            // If the day difference cannot be computed, the stack trace is printed and the counter
            // keeps its previous text.
            tvDayCounter.setText(DateUtils.getDifferenceDays(context, mUser.dateStart) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter's displayed text is parsed back into an int, so it must hold a plain
        // integer, or parseInt throws NumberFormatException.
        int dayMilestone = DateUtils.getMileStoneDay(Integer.parseInt(tvDayCounter.getText().toString().trim()));
        int dayCurrent = Integer.parseInt(tvDayCounter.getText().toString().trim());
        int value = dayCurrent;
        // Counts up to 100 are used as the progress directly. Above that, for example with a
        // milestone of 300 and 250 days: 300 % 250 = 50, giving 100 - 50 = 50. A remainder of 100
        // gives 0, which is shown as 100.
        if (dayCurrent > 100) {
            value = 100 - dayMilestone % dayCurrent;
            if (value == 0) {
                value = 100;
            }
        }
        mWaveLoadingView.setProgressValue(value);
    }
}
