/*
 * Runs a four-digit passcode screen in one of two modes, picked by the "type_pin" extra. In mode 1
 * the user sets a PIN by typing it twice; a match saves it with isPIN turned on and then closes
 * the screen once an interstitial ad is closed. Any other mode checks the typed code against the
 * saved passcode and opens MainActivity on success. The text listener set in onCreate drives both
 * modes, using isFirst and mPassFirt to carry the first entry over to the second.
 */
package com.norvazo.beenlovememory.lite.pin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.arjsna.passcodeview.PassCodeView;

import java.io.File;

import unnamed.AdManager;
import unnamed.BannerAdLoader;
import unnamed.FontUtils;
import unnamed.SettingConfigs;
import unnamed.SettingConfigManager;
import unnamed.ImageStorage;
import unnamed.AppUtils;

public class PassActivity extends AbstractActivity{

    @BindView(R.id.pass_code_view)
    public PassCodeView passCodeView;

    @BindView(R.id.ivBG)
    public ImageView ivBG;

    @BindView(R.id.viewAds)
    public FrameLayout mViewAds;

    @BindView(R.id.tvStatus)
    public TextView tvStatus;

    private SettingConfigs mSetting;

    private AdView mAdView;
    /**
     * True while the next complete code is the first of the two entries in set mode; it goes back
     * to true after a mismatch.
     */
    private boolean isFirst = true;
    /**
     * 1 means set a new PIN; any other value means verify the saved PIN.
     */
    private int mType = 1;
    /**
     * Holds the first entry in set mode until the second one is compared with it; it is emptied
     * again on a mismatch.
     */
    private String mPassFirt = "";

    /**
     * An empty wallpaper setting uses bg.jpg from ImageStorage when that file exists, and the
     * default asset wallpaper otherwise. A named wallpaper is loaded from assets/wall. Memory
     * caching is turned off in every branch.
     */
    private void loadBG() {
        RequestCreator request;
        if (SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper.equals("")) {
            File f = ImageStorage.of(this, "bg.jpg").getFile();
            if (f == null) {
                request = Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + MainActivity.wallDefault).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            } else {
                request = Picasso.with(this).load(new File(AppUtils.valueOrDefault(ImageStorage.of(this, "bg.jpg").getPath(), "avatar"))).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            }
        } else {
            request = Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        request.into(ivBG);
        FontUtils.setFont(this, findViewById(R.id.root));
    }

    /**
     * Only the constructor is called; this activity keeps no reference to the loader.
     */
    private void loadBanner() {
        new BannerAdLoader(this, mViewAds);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pass;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadBG();

        loadBanner();

        // A missing extra falls back to 1, so a plain launch opens the set-PIN flow.
        mType = getIntent().getIntExtra("type_pin", 1);
        isFirst = true;
        mPassFirt = "";

        // Resetting before the listener is attached gives an empty entry field and state that
        // matches isFirst and mPassFirt.
        passCodeView.reset();
        passCodeView.setKeyTextColor(getResources().getColor(android.R.color.white));
        passCodeView.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Shorter partial entries are ignored; the mode logic runs only once the fourth
                // digit is typed.
                if (text.length() == 4) {
                    if (mType == 1) {
                        if (isFirst) {
                            // The first entry is kept and the field is cleared so the same four
                            // digits can be typed again, e.g. "1234" then "1234".
                            mPassFirt = text;
                            passCodeView.reset();
                            tvStatus.setText(getResources().getString(R.string.enter_passcode_again));
                            isFirst = false;
                        } else {
                            // A second entry of "1235" after "1234" fails here and restarts the
                            // two-step flow from the first entry.
                            if (text.equals(mPassFirt)) {
                                // Current settings are read again so only passcode and isPIN
                                // change before the whole object is saved back.
                                mSetting = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();
                                mSetting.passcode = text;
                                mSetting.isPIN = true;
                                SettingConfigManager.getInstance(getApplicationContext()).saveSettingConfigs(mSetting);
                                // The screen closes only from the ad's close callback, so finish
                                // waits until the ad is dismissed.
                                AdManager.getSharedInstance().showInterstitialAd(PassActivity.this, new AdManager.AdCloseListener() {
                                    @Override
                                    public void onAdClosed() {
                                        finish();
                                    }
                                });
                            } else {
                                tvStatus.setText(getResources().getString(R.string.err_pin_not_match));
                                isFirst = true;
                                passCodeView.reset();
                                mPassFirt = "";
                            }
                        }
                    } else {
                        // Settings are read on every complete entry, so the comparison always uses
                        // the passcode most recently saved.
                        mSetting = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();
                        if (!text.equals(mSetting.passcode)) {
                            // A wrong code clears the field but leaves the mode unchanged, so the
                            // user may try again with no limit.
                            passCodeView.reset();
                            tvStatus.setText(getResources().getString(R.string.err_pin_wrong));
                        } else {
                            tvStatus.setText(getResources().getString(R.string.welcome));
                            // CLEAR_TOP together with NEW_TASK brings MainActivity to the front
                            // and clears the activities above any existing instance of it.
                            finish();
                            startActivity(new Intent(PassActivity.this, MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                            );
                        }
                    }
                }
            }
        });


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
