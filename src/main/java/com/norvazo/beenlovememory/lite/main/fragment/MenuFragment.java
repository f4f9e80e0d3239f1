/*
 * Builds the main activity's drawer menu. onCreateView binds the layout, loads SettingConfigs into
 * mSetting and calls each load method. Each load method sets a switch from the stored flag and
 * then attaches a listener that starts or stops a service or screen and saves the flag; the
 * lock-screen, notification and notch listeners then show an interstitial ad whose close collapses
 * the drawer. ButterKnife click handlers open store pages, mail, font and color pickers; color and
 * count changes are saved first and then posted on the EventBus. The host must be MainActivity,
 * since closeDrawer and sharing cast getActivity() to it.
 */
package com.norvazo.beenlovememory.lite.main.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.lockscreen.service.LockScreenService;
import com.norvazo.beenlovememory.lite.loveletter.LoveLetterActivity;
import com.norvazo.beenlovememory.lite.main.dialog.choicefont.FontListFragment;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.phonex.PhoneXActivity;
import com.norvazo.beenlovememory.lite.phonex.PhoneXViewService;
import com.norvazo.beenlovememory.lite.pin.PassActivity;
import com.norvazo.beenlovememory.lite.wallpaper.ui.WallpaperActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.HideAdsEvent;
import unnamed.AppUtils;
import unnamed.SettingConfigs;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.NotificationHelper;
import unnamed.ColorChangeEvent;
import unnamed.AdManager;
import unnamed.CountFromZeroEvent;
import unnamed.AppConfigStore;

/**
 * Every listener and handler reads and writes the one mSetting field, so whichever object it holds
 * when a callback fires is the one that gets saved.
 */
public class MenuFragment extends Fragment {
    /**
     * Bundle keys used by newInstance to write the two strings and by onCreate to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments bundle, and stay null when the fragment was created
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * ButterKnife assigns these view fields in onCreateView; they stay null until bind runs, and
     * each id must exist in the fragment_menu layout.
     */
    @BindView(R.id.swLockScreen)
    public SwitchCompat swLockScreen;

    @BindView(R.id.swNotibar)
    public SwitchCompat swNotibar;

    @BindView(R.id.swNotch)
    public SwitchCompat swNotch;

    @BindView(R.id.swPIN)
    public SwitchCompat swPIN;
  
    @BindView(R.id.swCountZero)
    public SwitchCompat swCountZero;

    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    /**
     * Hidden together with viewHideAds by onClickHideAds.
     */
    @BindView(R.id.native_ad_container)
    public View native_ad_container;
    /**
     * Serves both as the theme color swatch and as the click target that opens the theme picker in
     * onClickChangeThemeColor.
     */
    @BindView(R.id.ivThemeColor)
    public ImageView ivThemeColor;

    /**
     * Title, nickname and status swatches are tinted by loadColorConfigIntoMenu and re-tinted by
     * showDialogSelectColor when a color is confirmed.
     */
    @BindView(R.id.ivTopTitleColor)
    public ImageView ivTopTitleColor;

    @BindView(R.id.ivLoveDaysColor)
    public ImageView ivLoveDaysColor;

    @BindView(R.id.ivBottomTitleColor)
    public ImageView ivBottomTitleColor;

    @BindView(R.id.ivNickname1Color)
    public ImageView ivNickname1Color;

    @BindView(R.id.ivNickname2Color)
    public ImageView ivNickname2Color;

    @BindView(R.id.ivLoveStatusColor)
    public ImageView ivLoveStatusColor;

    @BindView(R.id.viewHideAds)
    public View viewHideAds;
  
    /**
     * Replaced from SettingConfigManager at the start of each load method, and again inside the
     * lock-screen, notification and notch listeners before their edits.
     */
    private SettingConfigs mSetting;
    /**
     * One Intent is built per view creation and reused for both startService and stopService, so
     * both target the same LockScreenService component.
     */
    private Intent mService;

    public static final String BASE_URL_STORE = "market://details?id=";

    public MenuFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MenuFragment.
     */
    public static MenuFragment newInstance(String param1, String param2) {
        // The arguments bundle is kept by the framework when the fragment is recreated, which is
        // why onCreate reads the values from it rather than from fields.
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void closeDrawer(){
        // Does nothing once the fragment is detached and getActivity() returns null; otherwise it
        // calls MainActivity to close the drawer.
        if(getActivity()!=null){
            ((MainActivity)getActivity()).closeDrawer();
        }
    }

    /**
     * Turns a digit string into a four-slot array, one digit per slot: "0429" gives [0,4,2,9],
     * while "12" gives [1,2,0,0] because the unused slots keep Java's default zero. Each character
     * must be a decimal digit and there may be at most four of them, or parseInt or the array
     * index throws.
     */
    private int[] getPINFromString(String pin){
        int[] pinArr = new int[4];
        for(int i=0;i<pin.length();++i){
            pinArr[i] = Integer.parseInt(String.valueOf(pin.charAt(i)));
        }
        return pinArr;
    }

    private void loadPINSetting(){
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        // setChecked runs before the listener is attached, so restoring the stored state does not
        // trigger the toggle logic; the other load methods keep the same order.
        swPIN.setChecked(mSetting.isPIN);
        swPIN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the PIN on only sets the flag on the shared settings here and nothing
                // is saved; PassActivity saves it with the new PIN.
                if(b){
                    mSetting.isPIN = true;
                    // Queues, on the UI thread, a Handler post that opens PassActivity with
                    // type_pin 1 after 500 ms. onResume later resets the switch from the stored
                    // isPIN. If nothing was saved, that reset sets the switch back to false, which
                    // fires this listener and saves false.
                    getActivity().runOnUiThread(() -> new Handler().postDelayed(() -> startActivity(new Intent(getContext(), PassActivity.class).putExtra("type_pin",1)), 500));
                }else{
                    mSetting.isPIN = false;
                    SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                }
            }
        });
    }
  
    /**
     * Unlike the lock-screen, notification and notch switches, toggling this one shows no ad and
     * leaves the drawer open.
     */
    private void loadCountFromZero() {
      mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
      swCountZero.setChecked(mSetting.isCountZero);
      swCountZero.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          // Saved before the CountFromZeroEvent event is posted, so anything reacting to the event reads the new
          // value.
          mSetting.isCountZero = b;
          SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
          EventBus.getDefault().post(new CountFromZeroEvent("msg"));
        }
      });
    }

    private void loadNotchSetting(){
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        swNotch.setChecked(mSetting.isPhoneX);
        // Runs on every view creation. A stored true starts PhoneXActivity right away. A stored
        // false calls stopService, which only returns false if the service is not running.
        if(mSetting.isPhoneX){
            startActivity(new Intent(getActivity(), PhoneXActivity.class));
        }else{
            getActivity().stopService(new Intent(getActivity(), PhoneXViewService.class));
        }
        swNotch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    startActivity(new Intent(getActivity(), PhoneXActivity.class));
                }else{
                    getActivity().stopService(new Intent(getActivity(), PhoneXViewService.class));
                }
                // Reloaded right before the edit and save. The PIN and count-zero listeners skip
                // this step and change the object already in mSetting.
                mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
                mSetting.isPhoneX = b;
                SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                // The drawer closes only from the ad's close callback, so it stays open while the
                // interstitial is showing.
                AdManager.getSharedInstance().showInterstitialAd(requireActivity(), new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        closeDrawer();
                    }
                });
            }
        });
    }

    private void loadNotiBarSetting(){
        // Created once per view and captured by the listener, so show and cancel always go through
        // the same helper instance.
        NotificationHelper nUtils = new NotificationHelper(getContext());
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        swNotibar.setChecked(mSetting.isNotiBar);
        swNotibar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    nUtils.showNoti();
                }else{
                    nUtils.cancelNoti();
                }
                mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
                mSetting.isNotiBar = b;
                SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                AdManager.getSharedInstance().showInterstitialAd(requireActivity(), new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        closeDrawer();
                    }
                });
            }
        });
    }

    /**
     * getPackageInfo throws when the app package is not installed. The catch then returns a
     * browser intent for the web page instead of the app-scheme intent. Only the Intent is built
     * here; onClickFanpage starts it.
     */
    private Intent getOpenFacebookIntent(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplepage"));
        }
    }

    /**
     * id 1 to 6 picks which stored color the dialog starts from and which one the OK button
     * overwrites. Any other id leaves both untouched but still saves and posts ColorChangeEvent. Nothing opens
     * when the activity's state is saved or the fragment is not added.
     */
    private void showDialogSelectColor(ImageView iv, int id){
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        if(getActivity().getSupportFragmentManager().isStateSaved()||
                !isAdded()) return;

        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(getContext());
        // Ids 1 to 6 map to the top title, love days, bottom title, nickname 1, nickname 2 and
        // love status colors, the same order the onClickChange handlers pass.
        if(id==1){
            dialog.initialColor(mSetting.top_title_color_res);
        }else if(id==2){
            dialog.initialColor(mSetting.love_days_title_color_res);
        }else if(id==3){
            dialog.initialColor(mSetting.bottom_title_color_res);
        }else if(id==4){
            dialog.initialColor(mSetting.nickname1_title_color_res);
        }else if(id==5){
            dialog.initialColor(mSetting.nickname2_title_color_res);
        }else if(id==6){
            dialog.initialColor(mSetting.love_status_color_res);
        }

        dialog.setTitle(getContext().getResources().getString(R.string.select_color)).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .showAlphaSlider(false)
                .setPositiveButton(getContext().getResources().getString(android.R.string.ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The ARGB int is written as hex with a "#" prefix: 0xFF3366CC gives
                        // "#FF3366CC". parseColor reads that as #AARRGGBB and returns the same
                        // int, which MULTIPLY then uses to tint the swatch.
                        String hex = "#".concat(Integer.toHexString(selectedColor).toUpperCase());
                        iv.setColorFilter(Color.parseColor(hex), PorterDuff.Mode.MULTIPLY);
                        switch (id){
                            case 1:
                                mSetting.top_title_color_res = selectedColor;
                                break;
                            case 2:
                                mSetting.love_days_title_color_res = selectedColor;
                                break;
                            case 3:
                                mSetting.bottom_title_color_res = selectedColor;
                                break;
                            case 4:
                                mSetting.nickname1_title_color_res = selectedColor;
                                break;
                            case 5:
                                mSetting.nickname2_title_color_res = selectedColor;
                                break;
                            case 6:
                                mSetting.love_status_color_res = selectedColor;
                                break;
                            default: break;
                        }
                        // Saved before ColorChangeEvent is posted so listeners read the new color.
                        SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                        EventBus.getDefault().post(new ColorChangeEvent());
                    }
                })
                .setNegativeButton(getContext().getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build().show();
    }

    /**
     * Reads mSetting without loading it, so it must run after onCreateView has assigned the field;
     * onCreateView does this just before calling it.
     */
    private void loadColorConfigIntoMenu(){
        // set default color_res theme
        if(AppUtils.valueOrDefault(mSetting.theme_color_res,0)==0){
            // When the stored theme color counts as unset, the pink default is written.
            // parseColor("#FF4081") gives 0xFFFF4081, adding an opaque alpha, and both fields are
            // saved at once so the next open skips this branch.
            mSetting.theme_color_hex = "#FF4081";
            mSetting.theme_color_res = Color.parseColor(mSetting.theme_color_hex);
            SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
        }
        ivThemeColor.setColorFilter(mSetting.theme_color_res,
                PorterDuff.Mode.MULTIPLY);

        ivTopTitleColor.setColorFilter(mSetting.top_title_color_res,
                PorterDuff.Mode.MULTIPLY);

        ivLoveDaysColor.setColorFilter(mSetting.love_days_title_color_res,
                PorterDuff.Mode.MULTIPLY);

        ivBottomTitleColor.setColorFilter(mSetting.bottom_title_color_res,
                PorterDuff.Mode.MULTIPLY);

        ivNickname1Color.setColorFilter(mSetting.nickname1_title_color_res,
                PorterDuff.Mode.MULTIPLY);

        ivNickname2Color.setColorFilter(mSetting.nickname2_title_color_res,
                PorterDuff.Mode.MULTIPLY);

        ivLoveStatusColor.setColorFilter(mSetting.love_status_color_res,
                PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Wires the lock-screen switch: on starts LockScreenService, off stops it, then the flag is
     * saved and the ad is shown.
     */
    private void loadSettingLockScreen(){
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        mService = new Intent(getActivity(), LockScreenService.class);
        swLockScreen.setChecked(mSetting.isLockScreen);
        swLockScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // The service is started or stopped before the flag is saved, so a failure in
                    // startService leaves the stored flag unchanged.
                    getActivity().startService(mService);
                }else{
                    getActivity().stopService(mService);
                }
                mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
                mSetting.isLockScreen = isChecked;
                SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                AdManager.getSharedInstance().showInterstitialAd(requireActivity(), new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        closeDrawer();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_menu, container, false);
        // Must run before any bound field is touched; tvVersion and the swatches are used right
        // after it.
        ButterKnife.bind(this, v);
        // Applies the font to the view tree under the root id, before the texts below are set.
        FontUtils.setFont(getContext(), v.findViewById(R.id.root));

        tvVersion.setText(getContext().getResources().getString(R.string.version).concat(" (1.2.1)"));

        // Loaded here because loadColorConfigIntoMenu relies on mSetting; the load methods that
        // follow reload it themselves.
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();

        loadColorConfigIntoMenu();

        loadSettingLockScreen();

        loadPINSetting();
      
        loadCountFromZero();

        loadNotiBarSetting();

        // Runs last, and with a stored notch flag it opens PhoneXActivity while this fragment's
        // view is still being created.
        loadNotchSetting();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the PIN switch back in line with storage after PassActivity returns. Because the
        // listener is already attached, a changed state runs its toggle logic again.
        swPIN.setChecked(SettingConfigManager.getInstance(getContext()).getSettingConfigs().isPIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 from onClickChangeWall arrives here and is only passed on to the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btChangeWall)
    public void onClickChangeWall(){
        // The drawer closes at once, without waiting for the wallpaper result.
        startActivityForResult(new Intent(getContext(), WallpaperActivity.class),10);
        closeDrawer();
    }

    @OnClick(R.id.btRate)
    public void onClickRate(){
        // One intent is reused: only its data changes between the store scheme and the web
        // listing.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        try{
            rateIntent.setData(Uri.parse(String.format("market://details?id=%s", getActivity().getPackageName())));
            startActivity(rateIntent);
        }catch (Exception e){
            // No store app: the web listing opens.
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.norvazo.beenlovememory.lite"));
            startActivity(rateIntent);
        }
    }

    @OnClick(R.id.btFullVer)
    public void onClickFullVer(){
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        try{
            // The package id is written into the code rather than taken from getPackageName, so
            // this opens a listing for a different package from this app's own.
            rateIntent.setData(Uri.parse(String.format("market://details?id=%s", "com.norvazo.beenlovememory")));
            startActivity(rateIntent);
        }catch (Exception e){
            // No store app: the web listing opens.
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.norvazo.beenlovememory"));
            startActivity(rateIntent);
        }
    }

    @OnClick(R.id.btWebversion)
    public void onClickWebversion(){
        // The target URL is the android_lite.tos value from AppConfigStore's data.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppConfigStore.getInstance(getContext()).getData().android_lite.tos)));
    }

    @OnClick(R.id.btFanpage)
    public void onClickFanpage(){
        // Whether the app or the browser opens depends on the package check in
        // getOpenFacebookIntent.
        startActivity(getOpenFacebookIntent(getContext()));
    }

    @OnClick(R.id.btLoveLetter)
    public void onClickLoveLetter(){
        startActivity(new Intent(getContext(), LoveLetterActivity.class));
    }

    @OnClick(R.id.btShare4Friend)
    public void onClickShare4Friend(){
        ((MainActivity)getActivity()).shareLinkContentFb();
    }

    @OnClick(R.id.btFeedback)
    public void onClickFeedback(){
        // ACTION_SEND with type message/rfc822 limits the chooser to apps that accept mail; the
        // recipient and subject arrive prefilled.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Been Love Memory Lite");
        try {
            // When no app can handle the chooser, the exception is caught and a toast is shown
            // instead.
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btChangeFont)
    public void onClickChangeFont(){
        // Shown through the activity's platform FragmentManager, not the support manager used by
        // the theme picker.
        FontListFragment.newInstance(1).show(getActivity().getFragmentManager(),"dialogchangefontlist");
    }

    @OnClick(R.id.btChangeTopTitleColor)
    public void onClickChangeTopTitleColor(){
        // Each color handler passes the swatch to re-tint and the id that selects which stored
        // color to edit.
        showDialogSelectColor(ivTopTitleColor, 1);
    }

    @OnClick(R.id.btChangeLoveDaysTitleColor)
    public void onClickChangeLoveDaysTitleColor(){
        showDialogSelectColor(ivLoveDaysColor, 2);
    }

    @OnClick(R.id.btChangeBottomTitleColor)
    public void onClickChangeBottomTitleColor(){
        showDialogSelectColor(ivBottomTitleColor, 3);
    }

    @OnClick(R.id.btChangeNickname1Color)
    public void onClickChangeNickname1Color(){
        showDialogSelectColor(ivNickname1Color, 4);
    }

    @OnClick(R.id.btChangeNickname2Color)
    public void onClickChangeNickname2Color(){
        showDialogSelectColor(ivNickname2Color, 5);
    }

    @OnClick(R.id.btChangeLoveStatusColor)
    public void onClickChangeLoveStatusColor(){
        showDialogSelectColor(ivLoveStatusColor, 6);
    }

    @OnClick(R.id.btHideAds)
    public void onClickHideAds(){
        // Posts HideAdsEvent first, then hides the hide-ads button and the native ad container at once. The
        // interstitial that follows does nothing on close.
        EventBus.getDefault().post(new HideAdsEvent("msg"));
        // Both views are hidden only in this fragment's current view; only the posted event
        // reaches anything else.
        viewHideAds.setVisibility(View.GONE);
        native_ad_container.setVisibility(View.GONE);
        AdManager.getSharedInstance().showInterstitialAd(requireActivity(), new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {

            }
        });
    }

    @OnClick(R.id.ivThemeColor)
    public void onClickChangeThemeColor(){
        // Loaded before the state check, so the return leaves only a refreshed mSetting behind.
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();

        if(getActivity().getSupportFragmentManager().isStateSaved()||
                !isAdded()) return;


        // The same array fills the dialog's palette and the lookup map below, so every palette
        // color has a map entry.
        final int[] colorsThemeArr = getResources().getIntArray(R.array.theme_color);

        // maps each theme color hex to its 1-based theme index
        final Map<String, Integer> mapThemeColor = new HashMap<>();
        // ++i both advances the loop and stores the 1-based position: the first color maps to 1
        // and the third to 3. When a color appears twice, the later index wins.
        int i = 0;
        while (i<(colorsThemeArr.length))
        {
            // Uses the same hex form as the listener so the map keys match: 0xFFFF4081 becomes
            // "#FFFF4081".
            String hex = "#".concat(Integer.toHexString(colorsThemeArr[i]).toUpperCase());
            mapThemeColor.put(hex, ++i);
        }

        // setDismissOnColorSelected(false) keeps the dialog open after a tap, so the listener's
        // positiveResult flag decides whether a choice is applied.
        SpectrumDialog.Builder builder = new SpectrumDialog.Builder(getContext())
                .setColors(R.array.theme_color)
                .setSelectedColor(mSetting.theme_color_res)
                .setTitle(getString(R.string.select_color))
                .setDismissOnColorSelected(false);
        builder
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(boolean positiveResult, int color) {
                        if (positiveResult) {
                            String hex = "#".concat(Integer.toHexString(color).toUpperCase());
                            // A color missing from the map leaves theme_index and both theme color
                            // fields unchanged, yet the swatch is still tinted and the settings
                            // saved.
                            if(mapThemeColor.containsKey(hex)){
                                mSetting.theme_index = mapThemeColor.get(hex);
                                mSetting.theme_color_hex = hex;
                                mSetting.theme_color_res = color;
                            }
                            ivThemeColor.setColorFilter(Color.parseColor(hex), PorterDuff.Mode.MULTIPLY);
                            SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
                            // The host is finished and MainActivity started again with CLEAR_TOP
                            // and no animation, so it is rebuilt after the new theme has been
                            // saved.
                            getActivity().finish();
                            startActivity(new Intent(getActivity(), MainActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        }
                    }
                })
                .build()
                .show(getActivity().getSupportFragmentManager(), "ThemeColorPickerDialog");
    }


}
