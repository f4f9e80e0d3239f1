/*
 * Shows a small floating card over other apps for about three and a half seconds, with the
 * background, avatars, nicknames, a beating heart and a banner ad. onCreate inflates and binds the
 * layout, then adds it to the WindowManager as an overlay window. It next fills the card from the
 * stored user and setting configs and starts a countdown. The countdown ending or a tap on the
 * card calls stop, which removes the window and stops the service. onDestroy then recycles the
 * avatar bitmaps kept in fields.
 */
package com.norvazo.beenlovememory.lite.fast_screen;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.scottyab.HeartBeatView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import me.itangqi.waveloadingview.ShapeImageView;

import unnamed.BannerAdLoader;
import unnamed.AppUtils;
import unnamed.ImageStorage;
import unnamed.ScreenUtils;
import unnamed.FontUtils;
import unnamed.SettingConfigs;
import unnamed.SettingConfigManager;
import unnamed.UserConfigs;
import unnamed.UserConfigManager;

public class FastScreenViewService extends Service {
    private WindowManager mWindowManager;
    private View mView;
    private WindowManager.LayoutParams mParams;
    private Bitmap mAvaBoy;
    private Bitmap mAvaGirl;
    /**
     * Overlay window type chosen by API level in onCreate.
     */
    private int LAYOUT_FLAG;
    /**
     * Kept so a tap can cancel the pending auto-dismiss.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Loaded in init and reloaded in loadShapeAva. loadHeartBeat and the nickname colours depend
     * on it being set.
     */
    private SettingConfigs mSetting;
    private UserConfigs mUser;

    @BindView(R.id.ivBG)
    public ImageView ivMain;
    @BindView(R.id.root)
    public View root;
    @BindView(R.id.viewAds)
    public FrameLayout viewAds;
    @BindView(R.id.ivAvaBoy)
    public ShapeImageView ivAvaBoy;
    @BindView(R.id.ivAvaGirl)
    public ShapeImageView ivAvaGirl;
    @BindView(R.id.heartbeat)
    public HeartBeatView mHeartBeatView;
    @BindView(R.id.tvNicknameBoy)
    public TextView tvNicknameBoy;
    @BindView(R.id.tvNicknameGirl)
    public TextView tvNicknameGirl;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Inflate the layout for the service
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        // No parent is passed, because the WindowManager hosts this view rather than an activity
        // layout.
        mView = layoutInflater.inflate(R.layout.fast_screen_view, null);
        ButterKnife.bind(this, mView);

        // Called when the user taps anywhere in the root layout
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled after the tap so its onFinish doesn't run stop a second
                // time.
                stop();
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        });

        // Overlays from API 26 must use TYPE_APPLICATION_OVERLAY, and earlier versions use
        // TYPE_PHONE. Both need the permission FastScreenActivity checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // The window is 320 dp wide and as tall as its content. NOT_FOCUSABLE keeps key input with
        // the app underneath, and touches outside the card pass through to it. WATCH_OUTSIDE_TOUCH
        // still reports those outside touches as ACTION_OUTSIDE.
        mParams = new WindowManager.LayoutParams(
                (int) (ScreenUtils.dpToPixels(getApplicationContext(), 320)),
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        );
        mParams.windowAnimations = android.R.style.Animation_Translucent;
        mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The card is pinned to the top centre and pushed 8 dp down from the top edge.
        mParams.y = (int) (ScreenUtils.dpToPixels(getApplicationContext(), 8));
        // Slightly transparent, so what lies underneath shows faintly through the card.
        mParams.alpha = 0.95f;

        // The view is added before its contents are filled, so the card appears and then updates
        // as images arrive.
        mWindowManager.addView(mView, mParams);

        // init must run before loadHeartBeat, because it sets mSetting, which loadHeartBeat reads.
        init();
        loadBG();
        loadAds();
        loadFont();
        loadAvatar();
        loadHeartBeat();
        // Fires onFinish once, about 3500 ms after start. The 1000 ms ticks do nothing.
        mCountDownTimer = new CountDownTimer(3500, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                stop();
            }
        }.start();
    }

    private void init() {
        mUser = UserConfigManager.getInstance(getApplicationContext()).getUserConfigs();
        mSetting = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();
        // Nicknames replace the layout text only when present, so an empty one keeps the layout
        // default.
        if (!AppUtils.isNullOrEmpty(mUser.nickname_boy))
            tvNicknameBoy.setText(mUser.nickname_boy);
        if (!AppUtils.isNullOrEmpty(mUser.nickname_girl))
            tvNicknameGirl.setText(mUser.nickname_girl);

        // Index 1 of the settings colours the boy's name and index 2 the girl's.
        tvNicknameGirl.setTextColor(mSetting.nickname2_title_color_res);
        tvNicknameBoy.setTextColor(mSetting.nickname1_title_color_res);
    }

    private void loadHeartBeat() {
        // 150 beats per minute gives a beat every 0.4 seconds (60 / 150).
        mHeartBeatView.setDurationBasedOnBPM(150);
        mHeartBeatView.setColorFilter(mSetting.heart_beat_color_res);
        mHeartBeatView.start();
    }

    private void loadFont() {
        SettingConfigs settingConfigs = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();
        // Falls back to FontUtils.BASEFIOLEXGIRL when no font is stored, and applies it to the
        // views under root.
        FontUtils.setFont(getApplicationContext(), root, AppUtils.valueOrDefault(settingConfigs.font, FontUtils.BASEFIOLEXGIRL));
    }

    private void loadAvatar() {
        // The bitmaps are kept in fields so onDestroy can recycle them. A missing image leaves the
        // layout's default avatar.
        mAvaBoy = ImageStorage.of(getApplicationContext(), "avatar_boy").getBitmap();
        mAvaGirl = ImageStorage.of(getApplicationContext(), "avatar_girl").getBitmap();

        if (mAvaBoy != null)
            ivAvaBoy.setImageBitmap(mAvaBoy);

        if (mAvaGirl != null)
            ivAvaGirl.setImageBitmap(mAvaGirl);

        loadShapeAva();
    }

    private void loadShapeAva() {
        mSetting = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();
        // The shape settings hold drawable names, which are turned into resource ids before use as
        // masks.
        ivAvaBoy.setShape(AppUtils.getIdFromDrawableName(getApplication(), mSetting.ava_shape_boy_2));
        ivAvaGirl.setShape(AppUtils.getIdFromDrawableName(getApplication(), mSetting.ava_shape_girl_2));
    }

    private void loadAds() {
        // BannerAdLoader receives the container and fills viewAds itself.
        new BannerAdLoader(this, viewAds);
    }

    private void loadBG() {
        // The target is 320 dp square, matching the window width, and centerCrop fills it without
        // distortion.
        int width = (int) (ScreenUtils.dpToPixels(getApplicationContext(), 320));
        int height = (int) (ScreenUtils.dpToPixels(getApplicationContext(), 320));

        RequestCreator builder;
        String wall = SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper;
        // An empty wallpaper name means no bundled wallpaper is chosen. The saved bg.jpg is then
        // used, or MainActivity.wallDefault from assets if no bg.jpg bitmap exists.
        if (wall.equals("")) {
            if (ImageStorage.of(this, "bg.jpg").getBitmap() == null) {
                // Memory caching is off in every branch, so each load reads the current file.
                builder = Picasso.with(getBaseContext())
                        .load("file:///android_asset/wall/" + MainActivity.wallDefault)
                        .resize(width, height).centerCrop()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            } else {
                builder = Picasso.with(this)
                        .load(new File(AppUtils.valueOrDefault(ImageStorage.of(this, "bg.jpg").getPath(), "avatar")))
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, height).centerCrop();
            }
        } else {
            // A non-empty wallpaper name is loaded from the assets wall folder.
            builder = Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper)
                    .resize(width, height).centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }

        // Picasso loads asynchronously and sets ivMain when the image is ready.
        builder.into(ivMain);
    }

    private void stop() {
        // Both objects are set in onCreate, so the guard only matters if stop runs before setup
        // finishes.
        if (mWindowManager != null) {
            if (mView != null) {
                mWindowManager.removeView(mView);
                // stopSelf leads to onDestroy, where the avatar bitmaps are released.
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap memory at once, and is done only after the window holding
        // them has been removed.
        if (mAvaBoy != null)
            mAvaBoy.recycle();

        if (mAvaGirl != null)
            mAvaGirl.recycle();
    }
}
