package com.norvazo.beenlovememory.lite.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.lockscreen.service.LockScreenService;
import com.norvazo.beenlovememory.lite.phonex.PhoneXViewService;
import com.norvazo.beenlovememory.lite.pin.PassActivity;

import unnamed.AdsConfig;
import unnamed.AlarmUtils;
import unnamed.AdsConfigLoader;
import unnamed.AppUtils;
import unnamed.SettingConfigs;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.AdsManager;
import unnamed.NotificationHelper;
import unnamed.AppOpenAdManager;
import unnamed.AdManager;
import unnamed.AppConfigStore;

public class SplashActivity extends AppCompatActivity {

    static public int YEAR_RELEASE = 2018;
    @BindView(R.id.root)
    public RelativeLayout root;

    public AppOpenAdManager appOpenAdManager;
    private CountDownTimer mTimer;

    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;
    @BindView(R.id.tvSlogan)
    public TextView tvSlogan;
    @BindView(R.id.ivLogo)
    public ImageView ivLogo;

    /**
     * Set to the current instance in onCreate so other classes can reach the splash activity.
     */
    static public Activity activity;

    /**
     * Asks AdsManager for the ads config. Only a successful result is stored in AppConfigStore; a
     * failure is ignored, and the splash continues either way.
     */
    private void getAdsConfig() {

        AdsManager.instance().getAdsConfig(new AdsConfigLoader(this, new AdsConfigLoader.Listener() {
            @Override
            public void onGetAdsConfigFail() {
            }

            @Override
            public void onGetAdsConfigSuccess(AdsConfig.Data data) {
                AppConfigStore.getInstance(SplashActivity.this).saveData(data);
            }
        }));
    }

    /**
     * After 500 ms, if the isPhoneX setting is on, stops PhoneXViewService and saves the flag as
     * off. As a result, a launch always ends with the overlay gone and the setting cleared.
     */
    private void removePhoneX() {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if (SettingConfigManager.getInstance(SplashActivity.this).getSettingConfigs().isPhoneX) {
                    Intent intent = new Intent(SplashActivity.this, PhoneXViewService.class);
                    stopService(intent);

                    SettingConfigs model = SettingConfigManager.getInstance(SplashActivity.this).getSettingConfigs();
                    model.isPhoneX = false;
                    SettingConfigManager.getInstance(SplashActivity.this).saveSettingConfigs(model);
                }
            }
        };
        handler.postDelayed(r, 500);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Syncs LockScreenService and the status notification with the two saved toggles on every
     * launch. Each is turned on or off, so a toggle changed elsewhere takes effect here.
     */
    private void startServiceIntent(Context context) {
        Intent intent = new Intent(context, LockScreenService.class);

        if (AppUtils.valueOrDefault(SettingConfigManager.getInstance(context).getSettingConfigs().isLockScreen, false)) {
            context.startService(intent);
        } else {
            context.stopService(intent);
        }


        if (AppUtils.valueOrDefault(SettingConfigManager.getInstance(context).getSettingConfigs().isNotiBar, false)) {
            new NotificationHelper(context).showNoti();
        } else {
            new NotificationHelper(context).cancelNoti();
        }
    }

    /**
     * finish() only marks the splash to close; the method keeps running and starts the next
     * screen, so the splash is not left on the back stack.
     */
    public void goAction() {
        // Close this activity
        finish();

        // An empty stored passcode forces isPIN off and saves it, so the check below sends the
        // user to MainActivity rather than to a PIN screen with nothing to match.
        if (SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs().passcode.equals("")) {
            SettingConfigs model = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();
            model.isPIN = false;
            SettingConfigManager.getInstance(getApplicationContext()).saveSettingConfigs(model);
        }

        Intent intent;
        if (SettingConfigManager.getInstance(SplashActivity.this).getSettingConfigs().isPIN) {
            intent = new Intent(SplashActivity.this, PassActivity.class)
                    .putExtra("type_pin", 0);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }

        startActivity(intent);
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the splash draw under the status bar, which
        // the next line makes transparent.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Set alarm to events local
        AlarmUtils.startAlarm(SplashActivity.this);

        AdManager.getSharedInstance().init(SplashActivity.this);

        // Lock screen service and notification as the settings say; the ads config kept for later
        startServiceIntent(SplashActivity.this);
        getAdsConfig();

        // Set copyright text
        AppUtils.setCopyRightText(YEAR_RELEASE,tvCopyright);

        // Set typeface
        tvCopyright.setTypeface(FontUtils.getType(getApplicationContext(), FontUtils.ProximaNova));
        tvSlogan.setTypeface(FontUtils.getType(getApplicationContext(), FontUtils.ProximaNova));

        // Make sure all invisible before showing
        ivLogo.setVisibility(View.INVISIBLE);
        tvSlogan.setVisibility(View.INVISIBLE);
        tvCopyright.setVisibility(View.INVISIBLE);

        // Animate to apply widgets
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
        // The logo was just hidden, so it is shown and fades in with the alpha animation.
        if (ivLogo.getVisibility() == View.INVISIBLE) {
            ivLogo.setVisibility(View.VISIBLE);
            ivLogo.startAnimation(myAnim);
        }

        // Delay and show widget
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                Animation myAnimNext = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

                if (tvSlogan.getVisibility() == View.INVISIBLE) {
                    tvSlogan.setVisibility(View.VISIBLE);
                    tvSlogan.startAnimation(myAnimNext);
                }

                if (tvCopyright.getVisibility() == View.INVISIBLE) {
                    tvCopyright.setVisibility(View.VISIBLE);
                    tvCopyright.startAnimation(myAnimNext);
                }
            }
        };
        handler.postDelayed(r, 1000);

        // Remove phoneX floating
        removePhoneX();
        
        // Load app open ad
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(SplashActivity.this);
        activity = SplashActivity.this;

        // Runs for 4000 ms, with ticks every 1000 ms that do nothing. This gives the app open ad
        // loaded above time to arrive before onFinish.
        mTimer = new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Navigation happens only when AppOpenAdManager calls this callback, so goAction
                // runs after the ad step rather than directly on the timer.
                appOpenAdManager.showAdIfAvailable(SplashActivity.this, () -> SplashActivity.this.goAction());

            }
        }.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before the 4 s opens nothing.
        mTimer.cancel();
    }
}
