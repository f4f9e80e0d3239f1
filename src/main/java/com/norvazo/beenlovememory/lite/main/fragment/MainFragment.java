package com.norvazo.beenlovememory.lite.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.dialog.DialogEditLoveStatus;
import com.norvazo.beenlovememory.lite.main.dialog.DialogEditTitle;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;
import com.norvazo.beenlovememory.lite.wallpaper.ui.WallpaperActivity;
import com.norvazo.beenlovememory.lite.waveshape.ui.WallpaperEventBottomSheetFragment;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.scottyab.HeartBeatView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

import me.itangqi.waveloadingview.ShapeImageView;
import me.itangqi.waveloadingview.WaveLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.ImageStorage;
import unnamed.ColorChangeEvent;
import unnamed.DateChangeEvent;
import unnamed.DatePickerHelper;
import unnamed.DateUtils;
import unnamed.DialogEditAgeAndZodiac;
import unnamed.FontUtils;
import unnamed.HideAdsEvent;
import unnamed.LoadAvaAfterCropEvent;
import unnamed.NativeAdHelper;
import unnamed.NotificationHelper;
import unnamed.ChangeFontEvent;
import unnamed.ChangeShapeAvaEvent;
import unnamed.ChangeShapeWaveEvent;
import unnamed.CountFromZeroEvent;
import unnamed.SelectAlbumPhotosEvent;
import unnamed.SetNicknameEvent;
import unnamed.SettingConfigManager;
import unnamed.SettingConfigs;
import unnamed.UserConfigManager;
import unnamed.UserConfigs;
import unnamed.WaveOptionsDialog;
import unnamed.ZodiacUtils;

/**
 * Acts as the listener for DialogEditAgeAndZodiac, which is built in onCreateView with this
 * fragment as its callback, so badge taps end up in onChangeBackgroundColor, onChangeBirthday and
 * onChangeGender.
 */
public class MainFragment extends Fragment implements DialogEditAgeAndZodiac.Listener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int SELECT_PICTURE = 1010;
    @BindView(R.id.ivAvaBoy)
    public ShapeImageView ivAvaBoy;

    @BindView(R.id.ivAvaGirl)
    public ShapeImageView ivAvaGirl;

    @BindView(R.id.native_ad_container)
    public FrameLayout native_ad_container;

    @BindView(R.id.tvAgeBoy)
    public TextView tvAgeBoy;

    @BindView(R.id.tvAgeGirl)
    public TextView tvAgeGirl;

    @BindView(R.id.tvBottomTitle)
    public TextView tvBottomTitle;
    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;

    @BindView(R.id.tvDayCounter)
    public TextView tvDayCounter;
    @BindView(R.id.tvLoveStatus)
    public TextView tvLoveStatus;

    @BindView(R.id.tvNicknameBoy)
    public TextView tvNicknameBoy;

    @BindView(R.id.tvNicknameGirl)
    public TextView tvNicknameGirl;

    @BindView(R.id.tvTopTitle)
    public TextView tvTopTitle;

    @BindView(R.id.tvZodiacBoy)
    public TextView tvZodiacBoy;

    @BindView(R.id.tvZodiacGirl)
    public TextView tvZodiacGirl;

    @BindView(R.id.viewNativeFAN)
    public View viewNativeFAN;
    @BindView(R.id.root)
    public View root;
    @BindView(R.id.slider)
    public SliderLayout slider;
    @BindView(R.id.heartbeat)
    public HeartBeatView mHeartBeatView;
    @BindView(R.id.wave)
    public WaveLoadingView mWaveLoadingView;
    /**
     * Avatar bitmaps read from ImageStorage in onStart and recycled in onStop; they are reloaded
     * on every start because a recycled bitmap cannot be drawn again.
     */
    private Bitmap mAvaBoy;
    private Bitmap mAvaGirl;
    /**
     * The fixed asset album built by hardcodePhotoAlbum; it only seeds the settings when no photos
     * are saved yet.
     */
    private ArrayList<String> mPhotos;
    /**
     * Holds the last slide built by initSlider; each loop pass replaces it.
     */
    private TextSliderView mTextSliderView;
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    /**
     * Cached settings, reloaded from SettingConfigManager by most methods right before they read
     * or change it, so a write-back does not save a stale copy.
     */
    private SettingConfigs mSetting;
    /**
     * Cached user data. The title and nickname editors change this object and save it whole, so it
     * has to be current when they run.
     */
    private UserConfigs mUser;
    /**
     * Created in onCreateView with this fragment as listener; the age and zodiac click handlers
     * need it to exist, so they only work after the view is built.
     */
    private DialogEditAgeAndZodiac mDialogEditAgeAndZodiac;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainFragment.
     */
    public static MainFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments rather than constructor fields, because the framework
        // keeps the bundle when it recreates the fragment; onCreate reads it back.
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the user pick the relationship start date and refreshes everything that depends on it.
     */
    private void changeDate() {
        // Reloads the user config so the edit starts from the saved state.
        mUser = UserConfigManager.getInstance(getContext()).getUserConfigs();
        // With no saved start date the picker opens on today; otherwise it opens on the stored
        // date.
        if (AppUtils.isNullOrEmpty(mUser.dateStart)) {

            DatePickerHelper datePicker = new DatePickerHelper(getActivity());
            datePicker.showDatePickerNow(new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // The picker month is zero-based, so it is shifted by one and the date is
                    // stored as day/month/year without zero padding, e.g. 5 March 2020 arrives as
                    // (2020, 2, 5) and becomes "5/3/2020".
                    String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                    mUser.dateStart = date;


                    try {
                        tvDayCounter.setText(DateUtils.getDifferenceDays(getContext(), date) + "");
                        // Saving must come before changePercent, because changePercent reloads the
                        // user config and reads dateStart from it; saving later would compute the
                        // wave from the old date.
                        UserConfigManager.getInstance(getContext()).saveUserConfigs(mUser);
                        changePercent();
                        // Tells other subscribers that the start date changed, after the new value
                        // is saved.
                        EventBus.getDefault().post(new DateChangeEvent());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
            });
        } else {
            DatePickerHelper datePicker = new DatePickerHelper(getActivity());
            datePicker.showDatePicker(mUser.dateStart, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // Same formatting and order of steps as the empty-date branch above.
                    String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                    mUser.dateStart = date;


                    try {
                        tvDayCounter.setText(DateUtils.getDifferenceDays(getContext(), date) + "");
                        UserConfigManager.getInstance(getActivity()).saveUserConfigs(mUser);
                        changePercent();
                        EventBus.getDefault().post(new DateChangeEvent());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
            });
        }

    }

    /**
     * The zodiac row is shown only when the device language is Vietnamese ("vi") and hidden for
     * every other language; a missing view or any other exception is ignored.
     */
    private void configViewZodiac(View rootView) {
        try {
            if (Locale.getDefault().getLanguage().toLowerCase().equals("vi")) {
                rootView.findViewById(R.id.viewZodiac).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.viewZodiac).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Seeds the saved album with fourteen bundled asset images the first time only; an album the
     * user picked is never replaced, because the list is written only when the saved photo list is
     * empty.
     */
    private void hardcodePhotoAlbum() {
        mPhotos = new ArrayList<>();
        mPhotos.add("file:///android_asset/wall/w_91.webp");
        mPhotos.add("file:///android_asset/wall/w_92.webp");
        mPhotos.add("file:///android_asset/wall/w_93.webp");
        mPhotos.add("file:///android_asset/wall/w_94.webp");
        mPhotos.add("file:///android_asset/wall/w_95.webp");
        mPhotos.add("file:///android_asset/wall/w_96.webp");
        mPhotos.add("file:///android_asset/wall/w_97.webp");
        mPhotos.add("file:///android_asset/wall/w_98.webp");
        mPhotos.add("file:///android_asset/wall/w_99.webp");
        mPhotos.add("file:///android_asset/wall/w_100.webp");
        mPhotos.add("file:///android_asset/wall/w_101.webp");
        mPhotos.add("file:///android_asset/wall/w_102.webp");
        mPhotos.add("file:///android_asset/wall/w_103.webp");
        mPhotos.add("file:///android_asset/wall/w_104.webp");
        mSetting = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
        if (mSetting.photos.size() == 0) {
            mSetting.photos = mPhotos;
            SettingConfigManager.getInstance(getActivity()).saveSettingConfigs(mSetting);
        }
    }

    /**
     * Loads both configs, then fills the counter, titles and nicknames. Titles and nicknames are
     * set only when non-empty, so the layout's default texts stay otherwise.
     */
    private void init() {
        mUser = UserConfigManager.getInstance(getContext()).getUserConfigs();
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        // Runs before loadShapeBLM and before loadHeartBeat in onCreateView, both of which read
        // mSetting loaded just above.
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
     * Rebuilds the slider from the saved photo list; it is called on create and again when a new
     * album arrives.
     */
    private void initSlider() {
        mSetting = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
        // Removes old slides first so a rebuild does not append to the previous album.
        if (slider.getChildCount() > 0) {
            slider.removeAllSliders();
        }
        for (String url : mSetting.photos) {
            mTextSliderView = new TextSliderView(getActivity());
            // Bundled images are passed as asset URL strings, and anything else is treated as a
            // local file path.
            if (url.contains("android_asset")) {
                mTextSliderView.image(url);
            } else {
                mTextSliderView.image(new File(url));
            }
            // The logo stands in while an image is missing or fails to load. The slide shows no
            // caption, and a tap only records an analytics action.
            mTextSliderView
                    .empty(R.drawable.logo_512)
                    .error(R.drawable.logo_512)
                    .description("")
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            Analytics.getInstance(getActivity()).trackAction("click slider to pick album photo");

                        }
                    });
            slider.addSlider(mTextSliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 5000 ms, and the page indicator is kept hidden.
        slider.setDuration(5000);
        slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
    }

    /**
     * Fills age and zodiac for both partners from the stored birthday strings, using mUser loaded
     * by init.
     */
    private void loadAgeAndZodiac() {
        // Both partners share one try block, so a ParseException on the girl's birthday also
        // leaves the boy's age and zodiac unset.
        try {
            tvAgeGirl.setText(DateUtils.calculateAge(mUser.bithday_girl));
            tvZodiacGirl.setText(ZodiacUtils.calculateZodiac(getContext(), mUser.bithday_girl).name);
            // The zodiac is computed again here only to get its icon, which is set as the left
            // drawable.
            tvZodiacGirl.setCompoundDrawablesWithIntrinsicBounds(ZodiacUtils.calculateZodiac(getContext(), mUser.bithday_girl).icon, 0, 0, 0);


            tvAgeBoy.setText(DateUtils.calculateAge(mUser.bithday_boy));
            tvZodiacBoy.setText(ZodiacUtils.calculateZodiac(getContext(), mUser.bithday_boy).name);
            tvZodiacBoy.setCompoundDrawablesWithIntrinsicBounds(ZodiacUtils.calculateZodiac(getContext(), mUser.bithday_boy).icon, 0, 0, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onStart. Each stored avatar replaces the image only when a bitmap exists;
     * otherwise the current or layout image stays.
     */
    private void loadAvatar() {
        mAvaBoy = ImageStorage.of(getContext(), "avatar_boy").getBitmap();
        mAvaGirl = ImageStorage.of(getContext(), "avatar_girl").getBitmap();

        if (mAvaBoy != null) {
            ivAvaBoy.setImageBitmap(mAvaBoy);
        }
        if (mAvaGirl != null) {
            ivAvaGirl.setImageBitmap(mAvaGirl);
        }
        // The avatar shapes are applied after the images, from the saved shape names.
        loadShapeAva();


    }

    /**
     * Applies every saved color. nickname1 maps to the boy and nickname2 to the girl.
     */
    private void loadColorConfigs() {
        mSetting = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
        tvTopTitle.setTextColor(mSetting.top_title_color_res);
        tvDayCounter.setTextColor(mSetting.love_days_title_color_res);
        tvBottomTitle.setTextColor(mSetting.bottom_title_color_res);
        tvNicknameGirl.setTextColor(mSetting.nickname2_title_color_res);
        tvNicknameBoy.setTextColor(mSetting.nickname1_title_color_res);
        // The four badge backgrounds are cast to GradientDrawable and recolored, so those views
        // need a GradientDrawable background, or the cast throws.
        tvLoveStatus.setTextColor(mSetting.love_status_color_res);
        ((GradientDrawable) tvAgeBoy.getBackground()).setColor(mSetting.age_boy_color_res);
        ((GradientDrawable) tvZodiacBoy.getBackground()).setColor(mSetting.zodiac_boy_color_res);
        ((GradientDrawable) tvAgeGirl.getBackground()).setColor(mSetting.age_girl_color_res);
        ((GradientDrawable) tvZodiacGirl.getBackground()).setColor(mSetting.zodiac_girl_color_res);
    }

    private void loadFontConfigs() {
        mSetting = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
        FontUtils.setFont(getActivity(), root, mSetting.font);
        tvCopyright.setTypeface(FontUtils.getType(getContext(), FontUtils.ProximaNova));
        try {
            // Fonts for the ad views are applied on a best-effort basis, and any failure is
            // ignored.
            FontUtils.setFontAds(getContext(), native_ad_container);
        } catch (Exception e) {
        }
    }

    // 1 is male , 0 is female
    private void loadGender() {
        // gender_one drives the icon on the boy's age badge and gender_two the girl's; a value
        // other than 0 or 1 leaves the icon as it is.
        mUser = UserConfigManager.getInstance(getContext()).getUserConfigs();
        if (mUser.gender_one == 1) {
            tvAgeBoy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else if (mUser.gender_one == 0) {
            tvAgeBoy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
        }
        if (mUser.gender_two == 1) {
            tvAgeGirl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else if (mUser.gender_two == 0) {
            tvAgeGirl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
        }
    }

    /**
     * Starts the heart at 150 BPM, tinted with the saved color; it needs mSetting already loaded,
     * which init does before this in onCreateView.
     */
    private void loadHeartBeat() {
        mHeartBeatView.setDurationBasedOnBPM(150);
        mHeartBeatView.setColorFilter(mSetting.heart_beat_color_res);
        mHeartBeatView.start();
    }

    private void loadLoveStatusConfig() {
        mSetting = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
        // Shows the saved love status, or the string resource love_status when
        // AppUtils.valueOrDefault returns that default.
        tvLoveStatus.setText(AppUtils.valueOrDefault(mSetting.love_status, getActivity().getString(R.string.love_status)));
    }

    /**
     * The saved shape names are turned into drawable resource ids by
     * AppUtils.getIdFromDrawableName before being applied.
     */
    private void loadShapeAva() {
        mSetting = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
        ivAvaBoy.setShape(AppUtils.getIdFromDrawableName(getContext(), mSetting.ava_shape_boy_2));
        ivAvaGirl.setShape(AppUtils.getIdFromDrawableName(getContext(), mSetting.ava_shape_girl_2));
    }

    /**
     * Uses mSetting as it stands, so callers must load it first; init does so just before calling
     * this.
     */
    private void loadShapeBLM() {
        mWaveLoadingView.setShape_type(AppUtils.getIdFromDrawableName(getContext(), mSetting.wave_shape_2));
    }

    /**
     * Opens a color wheel for one badge. gender 1 means the boy and 0 the girl; position 0 means
     * the age badge and 1 the zodiac badge. For example (1, 1) picks zodiac_boy_color_res and
     * tvZodiacBoy.
     */
    private void showColorPicker(final int gender, final int position) {
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(getContext());
        // initial color only for a known gender/position pair
        if (gender != 0) {
            if (gender == 1) {
                if (position == 0) {
                    builder.initialColor(mSetting.age_boy_color_res);
                } else if (position == 1) {
                    builder.initialColor(mSetting.zodiac_boy_color_res);
                }
            }
        } else if (position == 0) {
            builder.initialColor(mSetting.age_girl_color_res);
        } else if (position == 1) {
            builder.initialColor(mSetting.zodiac_girl_color_res);
        }
        builder
                .setTitle(getContext().getResources().getString(R.string.select_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .showAlphaSlider(false)
                .setPositiveButton(getContext().getResources().getString(android.R.string.ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Only the four known pairs change a color; any other pair still saves the
                        // settings, unchanged.
                        if (gender == 0) {
                            if (position == 0) {
                                mSetting.age_girl_color_res = selectedColor;
                                ((GradientDrawable) tvAgeGirl.getBackground()).setColor(selectedColor);
                            } else if (position == 1) {
                                mSetting.zodiac_girl_color_res = selectedColor;
                                ((GradientDrawable) tvZodiacGirl.getBackground()).setColor(selectedColor);
                            }
                        } else if (gender == 1) {
                            if (position == 0) {
                                mSetting.age_boy_color_res = selectedColor;
                                ((GradientDrawable) tvAgeBoy.getBackground()).setColor(selectedColor);
                            } else if (position == 1) {
                                mSetting.zodiac_boy_color_res = selectedColor;
                                ((GradientDrawable) tvZodiacBoy.getBackground()).setColor(selectedColor);
                            }
                        }
                        SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                    }


                })
                .setNegativeButton(getContext().getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Opens a color wheel seeded with the saved heartbeat color, and applies and saves the chosen
     * one.
     */
    private void showDialogHeartbeatColor() {
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        ColorPickerDialogBuilder.with(getContext())
                .setTitle(getContext().getResources().getString(R.string.select_color))
                .initialColor(mSetting.heart_beat_color_res)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .showAlphaSlider(false)
                .setPositiveButton(getContext().getResources().getString(android.R.string.ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The chosen ARGB int goes through a hex string and back, e.g. 0xFFFF0000
                        // becomes "#FFFF0000" and parses to the same color.
                        mHeartBeatView.setColorFilter(Color.parseColor("#" + Integer.toHexString(selectedColor).toUpperCase()));
                        mSetting.heart_beat_color_res = selectedColor;
                        SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                    }
                })
                .setNegativeButton(getContext().getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Updates the day counter from the stored start date, then sets the wave progress from that
     * count.
     */
    public void changePercent() {
        mUser = UserConfigManager.getInstance(getActivity()).getUserConfigs();
        try {
            String sDate = mUser.dateStart;
            // If the date is missing or fails to parse, the exception is logged and the counter
            // keeps its previous text. The parsing below relies on that text being an integer.
            tvDayCounter.setText(DateUtils.getDifferenceDays(getActivity(), sDate) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The milestone for the current count comes from DateUtils.getMileStoneDay and is only
        // used when the count is over 100.
        int maxNumber = DateUtils.getMileStoneDay(Integer.parseInt(tvDayCounter.getText().toString().trim()));
        int currentNumber = Integer.parseInt(tvDayCounter.getText().toString().trim());

        // Counts up to 100 are used as the percentage directly. Above 100 the progress is 100
        // minus the milestone modulo the count. For example, a count of 150 with a milestone of
        // 200 gives 100 - 50 = 50, and with a milestone of 250 it gives 100 - 100 = 0, which
        // becomes 100.
        if (currentNumber > 100) {
            currentNumber = 100 - maxNumber % currentNumber;
            if (currentNumber == 0) {
                currentNumber = 100;
            }
        }

        mWaveLoadingView.setProgressValue(currentNumber);

        // The notification is shown again only when the isNotiBar setting, passed through
        // AppUtils.valueOrDefault with Boolean.FALSE, is true.
        if (AppUtils.valueOrDefault(SettingConfigManager.getInstance(getContext()).getSettingConfigs().isNotiBar, Boolean.FALSE)) {
            NotificationHelper noti = new NotificationHelper(getContext());
            noti.showNoti();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result code and data of any request, including the wallpaper screen's request
        // 10, on to the host activity's own result.
        getActivity().setResult(resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing while detached, because onDetach clears mListener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onChangeBackgroundColor(int gender, int position) {
        // Dialog callback that forwards the gender/position pair to showColorPicker.
        showColorPicker(gender, position);
    }

    @Override
    public void onChangeBirthday(int gender) {
        // Reloads the user config, then opens a picker seeded with that partner's birthday; gender
        // 1 edits the boy and 0 the girl, and any other value does nothing.
        mUser = UserConfigManager.getInstance(getContext()).getUserConfigs();
        if (gender == 1) {
            DatePickerHelper datePicker = new DatePickerHelper(getActivity());
            datePicker.showDatePicker(mUser.bithday_boy, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    try {
                        // The birthday is stored as day/month/year with the zero-based month
                        // shifted by one, and it is saved before the age and zodiac are computed,
                        // so a parse failure still keeps the new date.
                        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        mUser.bithday_boy = date;
                        UserConfigManager.getInstance(getContext()).saveUserConfigs(mUser);
                        tvAgeBoy.setText(DateUtils.calculateAge(date));
                        tvZodiacBoy.setText(ZodiacUtils.calculateZodiac(getContext(), date).name);
                        tvZodiacBoy.setCompoundDrawablesWithIntrinsicBounds(ZodiacUtils.calculateZodiac(getContext(), date).icon, 0, 0, 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (gender == 0) {
            DatePickerHelper datePicker = new DatePickerHelper(getActivity());
            datePicker.showDatePicker(mUser.bithday_girl, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    try {
                        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        mUser.bithday_girl = date;
                        UserConfigManager.getInstance(getContext()).saveUserConfigs(mUser);
                        tvAgeGirl.setText(DateUtils.calculateAge(date));
                        tvZodiacGirl.setText(ZodiacUtils.calculateZodiac(getContext(), date).name);
                        tvZodiacGirl.setCompoundDrawablesWithIntrinsicBounds(ZodiacUtils.calculateZodiac(getContext(), date).icon, 0, 0, 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public void onChangeGender(int gender) {
        // Flips the chosen partner's gender between 1 and 0 and swaps the badge icon to match; a
        // stored value other than 0 or 1 is saved back unchanged.
        UserConfigs userConfigs = UserConfigManager.getInstance(getContext()).getUserConfigs();
        if (gender == 1) {
            // gender 1 toggles gender_one on the boy's badge, and gender 0 toggles gender_two on
            // the girl's.
            if (userConfigs.gender_one == 1) {
                tvAgeBoy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
                userConfigs.gender_one = 0;
            } else if (userConfigs.gender_one == 0) {
                tvAgeBoy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
                userConfigs.gender_one = 1;
            }
        } else if (gender == 0) {

            if (userConfigs.gender_two == 1) {
                tvAgeGirl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
                userConfigs.gender_two = 0;
            } else if (userConfigs.gender_two == 0) {
                tvAgeGirl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
                userConfigs.gender_two = 1;
            }
        }
        UserConfigManager.getInstance(getContext()).saveUserConfigs(userConfigs);
    }

    @OnClick(R.id.tvAgeBoy)
    public void onClickAgeBoy() {
        // Records the boy/age pair (1, 0) and opens the edit dialog for it.
        gender = 1;
        position = 0;
        mDialogEditAgeAndZodiac.show(1, 0);

    }

    @OnClick(R.id.tvAgeGirl)
    public void onClickAgeGirl() {
        // Records the girl/age pair (0, 0) and opens the edit dialog for it.
        gender = 0;
        position = 0;
        mDialogEditAgeAndZodiac.show(0, 0);
    }

    @OnClick(R.id.heartbeat)
    public void onClickHeartBeatView() {
        showDialogHeartbeatColor();
    }

    @OnClick(R.id.ivInfoBoy)
    public void onClickInfoBoy() {
        // mListener is used directly here, so this works only while attached. The host receives
        // the trimmed displayed nickname.
        mListener.onClickBoyInfo(tvNicknameBoy.getText().toString().trim());
    }

    @OnClick(R.id.ivInfoGirl)
    public void onClickInfoGirl() {
        mListener.onClickGirlInfo(tvNicknameGirl.getText().toString().trim());
    }

    @OnClick(R.id.tvLoveStatus)
    public void onClickLoveStatus() {
        Analytics.getInstance(getActivity()).trackAction("click edit love status");
        // The dialog starts with the displayed status. On confirm, the view is updated and the
        // settings are reloaded before love_status is written, so other settings changed meanwhile
        // are not overwritten.
        DialogEditLoveStatus dialog = new DialogEditLoveStatus(getActivity(), new DialogEditLoveStatus.Listener() {
            @Override
            public void onSetLoveStatus(String loveStatus) {
                tvLoveStatus.setText(loveStatus);
                mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
                mSetting.love_status = loveStatus;
                SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
            }
        });
        dialog.show(tvLoveStatus.getText().toString().trim());
    }

    @OnClick(R.id.tvNicknameBoy)
    public void onClickNicknameBoy() {
        // Tapping a nickname behaves like tapping the matching info icon.
        onClickInfoBoy();
    }

    @OnClick(R.id.tvNicknameGirl)
    public void onClickNicknameGirl() {
        onClickInfoGirl();
    }

    @OnClick(R.id.wave)
    public void onClickViewWave() {
        // Menu of options for the wave: edit either title, change the start date, open the
        // wallpaper screen, change the wave shape, or take a screenshot.
        WaveOptionsDialog dialogOptionsEventWave = new WaveOptionsDialog(getContext(), new WaveOptionsDialog.OptionListener() {
            @Override
            public void onChangeBottomTitle() {
                new DialogEditTitle(getContext(), new DialogEditTitle.Listener() {
                    @Override
                    public void onEditTitle(String bottomTitle) {
                        // Writes into the cached mUser and saves it whole, so this relies on mUser
                        // being current.
                        mUser.bottom_title = bottomTitle;
                        tvBottomTitle.setText(bottomTitle);
                        UserConfigManager.getInstance(getContext()).saveUserConfigs(mUser);
                    }
                }).show(tvBottomTitle.getText().toString().trim(), "bottom");
            }

            @Override
            public void onChangeDate() {
                changeDate();
            }

            @Override
            public void onChangeTopTitle() {
                new DialogEditTitle(getContext(), new DialogEditTitle.Listener() {
                    @Override
                    public void onEditTitle(String topTitle) {
                        mUser.top_title = topTitle;
                        tvTopTitle.setText(topTitle);
                        UserConfigManager.getInstance(getContext()).saveUserConfigs(mUser);
                    }
                }).show(tvTopTitle.getText().toString().trim(), "top");
            }

            @Override
            public void onChangeWall() {
                Intent intent = new Intent(getContext(), WallpaperActivity.class);
                // Request code 10; the result is handled by onActivityResult above.
                startActivityForResult(intent, 10);
            }

            @Override
            public void onChangeWaveShape() {
                Analytics.getInstance(getActivity()).trackAction("Click change wave shape");
                mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
                final WallpaperEventBottomSheetFragment dialog = new WallpaperEventBottomSheetFragment();
                // Opens the shape bottom sheet. The ChangeShapeWaveEvent handler below re-reads
                // wave_shape_2 from the saved settings.
                dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
            }

            @Override
            public void onTakeSS() {
                // Guards against a tap after the fragment is detached, when getActivity would be
                // null; the host is cast to MainActivity.
                if (isAdded()) {
                    ((MainActivity) getActivity()).dplDialogScreenCapture();
                }
            }
        });
        dialogOptionsEventWave.show();

    }

    /**
     * Last gender/position pair opened by a badge tap; 1 or 0 for boy or girl, and 0 or 1 for age
     * or zodiac.
     */
    private int gender = 0;
    private int position = 0;

    @OnClick(R.id.tvZodiacBoy)
    public void onClickZodiacBoy() {
        gender = 1;
        position = 1;
        // Records the boy/zodiac pair (1, 1) and opens the edit dialog for it.
        mDialogEditAgeAndZodiac.show(1, 1);
    }

    @OnClick(R.id.tvZodiacGirl)
    public void onClickZodiacGirl() {
        gender = 0;
        position = 1;
        // Records the girl/zodiac pair (0, 1) and opens the edit dialog for it.
        mDialogEditAgeAndZodiac.show(0, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is absent when the fragment is created with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        //init view
        ButterKnife.bind(this, rootView);

        // The dialog gets this fragment as its listener; it must exist before any badge can be
        // tapped.
        mDialogEditAgeAndZodiac = new DialogEditAgeAndZodiac(getContext(), this);

        // init must run first: it loads mSetting, which loadHeartBeat reads next.
        init();
        loadHeartBeat();
        loadColorConfigs();
        loadFontConfigs();
        loadLoveStatusConfig();

        AppUtils.setCopyRightText(SplashActivity.YEAR_RELEASE, tvCopyright);
        tvCopyright.setTypeface(FontUtils.getType(getContext(), FontUtils.ProximaNova));

        // The album is seeded before the slider is built, so a first launch shows the bundled
        // photos.
        hardcodePhotoAlbum();
        initSlider();
        configViewZodiac(rootView);
        // Fills the age texts first; loadGender then sets the gender icons on the same badges.
        loadAgeAndZodiac();
        loadGender();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Drops the host reference so onButtonPressed becomes a no-op after detach.
        super.onDetach();
        mListener = null;
    }

    /**
     * The handlers below run on the main thread and only while the fragment is between onStart and
     * onStop, so events posted outside that window are missed unless they are sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventChangeColor(ColorChangeEvent event) {
        if (event != null) {
            loadColorConfigs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventChangeFont(ChangeFontEvent event) {
        loadFontConfigs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventChangeShapeAva(ChangeShapeAvaEvent event) {
        if (event != null) {
            loadShapeAva();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventChangeShapeWave(ChangeShapeWaveEvent event) {
        if (event != null) {
            // Reads the saved shape directly rather than through mSetting, so the cached copy is
            // not needed.
            mWaveLoadingView.setShape_type(AppUtils.getIdFromDrawableName(getContext(), SettingConfigManager.getInstance(getActivity()).getSettingConfigs().wave_shape_2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventCountFromZero(CountFromZeroEvent event) {
        // Recomputes the counter and wave from the stored start date.
        changePercent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventHideAds(HideAdsEvent event) {
        ((MainActivity) getActivity()).closeDrawer();
        // Closes the host's drawer (the host is cast to MainActivity) and removes the native ad
        // view from the layout.
        viewNativeFAN.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventLoadAvaAfterCrop(LoadAvaAfterCropEvent event) {
        // The event's bitmap is shown but not stored in mAvaBoy or mAvaGirl, so onStop does not
        // recycle it.
        if (event != null) {
            if (event.type == MainActivity.TYPE_BOY) {
                ivAvaBoy.setImageBitmap(event.bm);
            } else if (event.type == MainActivity.TYPE_GIRL) {
                ivAvaGirl.setImageBitmap(event.bm);
            }
            if (AppUtils.valueOrDefault(SettingConfigManager.getInstance(getContext()).getSettingConfigs().isNotiBar, Boolean.FALSE)) {
                NotificationHelper noti = new NotificationHelper(getContext());
                noti.showNoti();
            }
        }

    }

    /**
     * Sticky, so an album chosen while this fragment was stopped is delivered when onStart
     * registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventSelectAlbumPhotos(SelectAlbumPhotosEvent event) {
        if (event != null) {
            mSetting = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
            // Replaces the saved photo list with the event's list, saves it, and rebuilds the
            // slider.
            mSetting.photos.clear();
            mSetting.photos = event.photos;
            SettingConfigManager.getInstance(getActivity()).saveSettingConfigs(mSetting);
            initSlider();

            // The sticky event is removed after use so the same album is not applied again on the
            // next start.
            if (EventBus.getDefault().getStickyEvent(SelectAlbumPhotosEvent.class) != null) {
                EventBus.getDefault().removeStickyEvent(SelectAlbumPhotosEvent.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventSetNickname(SetNicknameEvent event) {
        if (event != null) {
            if (event.type == MainActivity.TYPE_BOY) {
                tvNicknameBoy.setText(event.nickname);
                // Updates the cached mUser and saves it whole; event types other than the two
                // known ones save mUser unchanged.
                mUser.nickname_boy = event.nickname;
            } else if (event.type == MainActivity.TYPE_GIRL) {
                tvNicknameGirl.setText(event.nickname);
                mUser.nickname_girl = event.nickname;
            }
            UserConfigManager.getInstance(getActivity()).saveUserConfigs(mUser);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts event delivery, including any pending sticky album event.
        EventBus.getDefault().register(this);
        // onStop recycles the avatars, so they are loaded again each time the fragment starts.
        loadAvatar();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters before recycling, so no event handler runs against recycled avatars.
        EventBus.getDefault().unregister(this);
        if (mAvaBoy != null) {
            mAvaBoy.recycle();
        }
        if (mAvaGirl != null) {
            mAvaGirl.recycle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity no ad is requested.
        if (getActivity() == null) {
            return;
        }
        // The helper gets the activity and the ad container; no reference to it is kept.
        new NativeAdHelper(getActivity(), native_ad_container);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the trimmed nickname shown for the boy, from the info icon or the nickname tap.
         */
        void onClickBoyInfo(String nickname);

        /**
         * Receives the trimmed nickname shown for the girl.
         */
        void onClickGirlInfo(String nickname);

        /**
         * Called through onButtonPressed with the given Uri.
         */
        void onFragmentInteraction(Uri uri);
    }
}
