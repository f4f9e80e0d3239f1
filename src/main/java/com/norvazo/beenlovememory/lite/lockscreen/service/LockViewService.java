/*
 * Shows a full-screen lock view as a system overlay window from a started service. onStartCommand
 * removes any view left from an earlier start and calls lock. lock inflates lock_view, binds its
 * fields with ButterKnife, adds it to the WindowManager and wires it in setUpLockView. unlock
 * removes the overlay, clears the window fields and stops the service. It runs when the pager
 * reaches page 0, when either branding view is tapped, when a call rings below API 31, and from
 * onDestroy. After a successful unlock, a one-second timer may open FastScreenActivity depending
 * on the stored config.
 */
package com.norvazo.beenlovememory.lite.lockscreen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.fast_screen.FastScreenActivity;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.welcome.WelcomeViewService;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import unnamed.AdsConfig;
import unnamed.AdsConfigLoader;
import unnamed.AppUtils;
import unnamed.BannerAdLoader;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.AdsManager;
import unnamed.SlideTransformer;
import unnamed.ImageStorage;
import unnamed.AppConfigStore;

public class LockViewService extends Service {

    @BindView(R.id.ivMain)
    public ImageView ivMain;
    @BindView(R.id.pager)
    public ViewPager mPager;
    @BindView(R.id.viewAds)
    public FrameLayout mViewAds;
    @BindView(R.id.ivNotch)
    public ImageView ivNotch;

    private WindowManager mWindowManager;
    private View mView;
    private WindowManager.LayoutParams mParams;
    /**
     * Window type chosen in lock from the API level.
     */
    private int LAYOUT_FLAG;
    private LayoutInflater mInflater;

    private SlidePagerAdapter mPagerAdapter;

    // Removes the lock screen when a call comes in
    public final class CallStateListener extends PhoneStateListener {
        private CallStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Every state is recorded; onCreate also seeds this field with the state at the time
            // of registration.
            LockViewService.this.mCallState = state;
            String stateName;
            // Only RINGING removes the overlay. OFFHOOK and IDLE are logged, and any other value
            // returns without logging.
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    Log.d("DEBUG", "RINGING");
                    unlock();
                    return;
                }
                if (state != TelephonyManager.CALL_STATE_OFFHOOK) {
                    return;
                }
                stateName = "OFFHOOK";
            } else {
                stateName = "IDLE";
            }
            Log.d("DEBUG", stateName);
        }
    }
    /**
     * Last call state seen by the telephony listener.
     */
    private int mCallState;
    private TelephonyManager mTelephonyManager;
    /**
     * A single listener instance is kept so onDestroy can unregister the same object with
     * LISTEN_NONE.
     */
    private CallStateListener mCallStateListener = new CallStateListener();
    private static boolean isCalling = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // A repeated start while the overlay exists removes the old view and clears the cached
        // window objects. lock then builds a fresh view instead of adding the same view twice,
        // which WindowManager rejects.
        if (mWindowManager != null) {
            if (mView != null) {
                mWindowManager.removeView(mView);
            }
            mWindowManager = null;
            mParams = null;
            mInflater = null;
            mView = null;
        }

        lock();
        // START_NOT_STICKY keeps the system from restarting the service, and so from showing the
        // overlay again, after the process is killed.
        return START_NOT_STICKY;
    }

    /**
     * Requests the ads config through AdsManager and saves it to AppConfigStore on success;
     * failure leaves the store untouched here.
     */
    private void getAdsConfig() {
        AdsConfigLoader adsConfigLoader = new AdsConfigLoader(LockViewService.this, new AdsConfigLoader.Listener() {
            @Override
            public void onGetAdsConfigSuccess(AdsConfig.Data data) {
                AppConfigStore.getInstance(getApplicationContext()).saveData(data);
            }

            @Override
            public void onGetAdsConfigFail() {

            }
        });
        AdsManager.instance().getAdsConfig(adsConfigLoader);
    }

    private void setUpLockView() {
        // The adapter is kept across locks, so a restart reuses it.
        if (mPagerAdapter == null) {
            mPagerAdapter = new SlidePagerAdapter(LockViewService.this);
        }
        mPager.setAdapter(mPagerAdapter);
        // Opening on page 1 leaves page 0 to the left; swiping to it triggers unlock in
        // onPageSelected below.
        mPager.setCurrentItem(1);
        mPager.setPageTransformer(true, new SlideTransformer());
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int positon) {
                if (positon == 0) {
                    unlock();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        loadBG();

        TextView tvBlmLite = mView.findViewById(R.id.tvBlmLite);
        ImageView ivLoveCard = mView.findViewById(R.id.ivLoveCard);
        // Either branding view removes the overlay, then starts WelcomeViewService.
        tvBlmLite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unlock();
                startService(new Intent(getBaseContext(), WelcomeViewService.class));
            }
        });
        ivLoveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unlock();
                startService(new Intent(getApplicationContext(), WelcomeViewService.class));
            }
        });
        FontUtils.setFontPatrickHand(getApplicationContext(), tvBlmLite);

        loadAds();

        loadNotchConfigs();
    }

    /**
     * Wraps View.isAttachedToWindow; callers must check mView for null first.
     */
    private boolean isAttachedToWindow() {
        return mView.isAttachedToWindow();
    }


    private void loadAds() {
        getAdsConfig();
        // The check runs 500 ms after the config request is issued, so it reads whatever
        // AppConfigStore holds then, which may be data saved by an earlier run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppConfigStore.getInstance(getApplicationContext()).getData().android_lite.is_lock_screen) {
                    loadBanner();
                }
            }
        }, 500);
    }

    // Without a chosen wallpaper: saved bg.jpg if present, else the default asset wallpaper
    private void loadBG() {
        // NO_CACHE and NO_STORE make Picasso skip its memory cache for both reading and writing,
        // so a replaced bg.jpg or wallpaper shows on the next lock.
        if (SettingConfigManager.getInstance(LockViewService.this).getSettingConfigs().wallpaper.equals("")) {
            (ImageStorage.of(LockViewService.this, "bg.jpg").getBitmap() == null ? Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + MainActivity.wallDefault).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE) : Picasso.with(LockViewService.this).load(new File(AppUtils.valueOrDefault(ImageStorage.of(LockViewService.this, "bg.jpg").getPath(), "avatar"))).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit()).into(ivMain);
        } else {
            // A non-empty setting is taken as a file name in the app's wall asset folder.
            Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + SettingConfigManager.getInstance(LockViewService.this).getSettingConfigs().wallpaper).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivMain);
        }
    }

    private void loadBanner() {
        new BannerAdLoader(getApplicationContext(), mViewAds);
    }

    private void loadNotchConfigs() {
        // With isPhoneX off, GONE removes ivNotch from the layout entirely instead of leaving a
        // blank space.
        ivNotch.setVisibility(SettingConfigManager.getInstance(getBaseContext()).getSettingConfigs().isPhoneX ? View.VISIBLE : View.GONE);
    }

    /**
     * Each window object is created only when missing, so after onStartCommand has cleared them
     * everything is rebuilt. The view is bound before setUpLockView uses the bound fields.
     */
    private void lock() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getApplicationContext());
        }
        if (mView == null) {
            mView = mInflater.inflate(R.layout.lock_view, null);
            ButterKnife.bind(this, mView);
        }

        if (mParams == null) {
            // From API 26, TYPE_APPLICATION_OVERLAY is the overlay type apps may use; older
            // versions use TYPE_SYSTEM_ERROR. Both need the overlay permission that
            // LockScreenActivity requests.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }

            // The window fills the screen and is translucent; FLAG_LAYOUT_IN_SCREEN lays it out
            // over the whole screen rather than below the status bar.
            mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }
        if (mWindowManager != null && mView != null && mParams != null) {
            mWindowManager.addView(mView, mParams);
            setUpLockView();
        }

    }

    private void unlock() {
        // The attached check avoids removeView on a detached view, which throws. Clearing the
        // fields makes later calls, such as the one from onDestroy, skip removal and the timer.
        if (mWindowManager != null && mView != null && isAttachedToWindow()) {
            mWindowManager.removeView(mView);
            mView = null;
            mWindowManager = null;
            stopSelf();
        } else {
            return;
        }
        // The timer starts once the overlay is removed, so FastScreenActivity may open one second
        // after each unlock. NEW_TASK is required to start an activity from a service.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The flag is read when the timer fires, from whatever config is stored at that
                // moment.
                if (AppConfigStore.getInstance(LockViewService.this.getApplicationContext()).getData().android_lite.is_fast_screen) {
                    startActivity(new Intent(getBaseContext(), FastScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 31 no listener is registered, so mTelephonyManager stays null and incoming
        // calls do not remove the overlay.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mCallState = mTelephonyManager.getCallState();
            mTelephonyManager.listen(mCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    @Override
    public void onDestroy() {
        // Removes a still-attached overlay; if it was already removed, the cleared fields make
        // unlock return early.
        unlock();
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mCallStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();

    }
}
