/*
 * Runs the welcome screen as a floating overlay window drawn over other apps, rather than inside
 * an activity. onCreate picks the window type for the API level, adds the inflated view to the
 * WindowManager and binds its fields. It then fills in the titles and day count, heartbeat,
 * banner, background, font, avatars, drag handling and text colours, in that order. Dragging the
 * root moves the window by rewriting mParams. The close button stops the service, and the home
 * button also opens SplashActivity. onDestroy recycles the avatar bitmaps and removes the window.
 */
package com.norvazo.beenlovememory.lite.welcome;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;
import com.google.android.gms.ads.AdView;
import com.scottyab.HeartBeatView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import unnamed.AppUtils;
import unnamed.BannerAdLoader;
import unnamed.SettingConfigs;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.UserConfigs;
import unnamed.UserConfigManager;
import unnamed.ImageStorage;
import unnamed.DateUtils;

public class WelcomeViewService extends Service {

    @BindView(R.id.ivBG)
    public ImageView ivBG;
    @BindView(R.id.ivAvaBoy)
    public ImageView ivAvaBoy;
    @BindView(R.id.ivAvaGirl)
    public ImageView ivAvaGirl;
    @BindView(R.id.tvDayCounter)
    public TextView tvDayCounter;
    @BindView(R.id.tvTopTitle)
    public TextView tvTopTitle;
    @BindView(R.id.tvBottomTitle)
    public TextView tvBottomTitle;
    @BindView(R.id.heartbeat)
    public HeartBeatView heartBeatView;
    @BindView(R.id.viewAds)
    public FrameLayout viewAds;

    @BindView(R.id.root)
    public RelativeLayout root;

    private AdView mAdView;
    /**
     * Kept in fields only so onDestroy can recycle them.
     */
    private Bitmap mAvaBoy, mAvaGirl;
    private SettingConfigs mSetting;
    private UserConfigs mUser;

    private int LAYOUT_FLAG;
    private View mView;
    private WindowManager mWindowManager;
    /**
     * Shared by onCreate and the drag listener. Its x and y are offsets from the centred position
     * and are changed while dragging.
     */
    private WindowManager.LayoutParams mParams;

    /**
     * Also sets mSetting, which loadHeartBeat and setFont read, so it must run before them. A
     * title is replaced only when the stored text is non-empty, otherwise the layout's text stays.
     */
    private void init() {
        mSetting = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();

        mUser = UserConfigManager.getInstance(getApplicationContext()).getUserConfigs();
        // load top title
        if (!AppUtils.isNullOrEmpty(mUser.top_title)) {
            tvTopTitle.setText(mUser.top_title);
        }
        // load bottom title
        if (!AppUtils.isNullOrEmpty(mUser.bottom_title)) {
            tvBottomTitle.setText(mUser.bottom_title);
        }

        // A failure while computing the day count is printed and leaves the layout's counter text,
        // so the rest of onCreate still runs.
        try {
            // count the day of love
            tvDayCounter.setText(DateUtils.getDifferenceDays(getApplicationContext(), mUser.dateStart) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAds() {
        // banner ad
        new BannerAdLoader(this, viewAds);
    }


    /**
     * A missing stored avatar leaves the layout's default image in place.
     */
    private void loadAvatar() {
        mAvaBoy = ImageStorage.of(getApplicationContext(),
                "avatar_boy").getBitmap();
        mAvaGirl = ImageStorage.of(getApplicationContext(),
                "avatar_girl").getBitmap();

        if (mAvaBoy != null)
            ivAvaBoy.setImageBitmap(mAvaBoy);

        if (mAvaGirl != null)
            ivAvaGirl.setImageBitmap(mAvaGirl);
    }

    private void loadBG() {
        if (!SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper.equals("")) {
            Picasso.with(getBaseContext())
                    .load("file:///android_asset/wall/" + SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(ivBG);
        } else if (ImageStorage.of(this, "bg.jpg").getBitmap() != null) {
            Picasso.with(this)
                    .load(new File(AppUtils.valueOrDefault(ImageStorage.of(this, "bg.jpg").getPath(),
                            "avatar")))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(ivBG);
        } else {
            Picasso.with(getBaseContext())
                    .load("file:///android_asset/wall/" + MainActivity.wallDefault)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(ivBG);
        }
    }

    /**
     * The stored colour values go straight to setTextColor, so they must be colour ints.
     */
    private void loadColorConfigs() {
        mSetting = SettingConfigManager.getInstance(getApplicationContext()).getSettingConfigs();
        tvTopTitle.setTextColor(mSetting.top_title_color_res);
        tvDayCounter.setTextColor(mSetting.love_days_title_color_res);
        tvBottomTitle.setTextColor(mSetting.bottom_title_color_res);
    }

    private void loadHeartBeat() {
        // Beat speed is fixed at 150 beats per minute. Only the colour comes from settings.
        heartBeatView.setDurationBasedOnBPM(150);
        heartBeatView.setColorFilter(mSetting.heart_beat_color_res);
        heartBeatView.start();
    }

    /**
     * Raw screen coordinates are used because the window moves under the finger, so view-relative
     * coordinates would shift during the drag. For example, a window at (0, 0) touched at (100,
     * 200) and dragged to (130, 180) moves to (30, -20).
     */
    private void moveView() {
        root.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = mParams.x;
                        initialY = mParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        // Returning true for ACTION_DOWN is what lets this listener receive the
                        // MOVE events that follow.
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //this code is helping the widget to move around the screen with fingers
                        mParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        mParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                        mWindowManager.updateViewLayout(mView, mParams);
                        return true;
                }
                return false;
            }
        });
    }

    private void setFont() {
        FontUtils.setFont(getApplicationContext(), mView.findViewById(R.id.root), mSetting.font);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started with startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent because the view becomes the root of its own window.
        mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_welcome, null);

        // TYPE_APPLICATION_OVERLAY is required from API 26. Older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // NOT_FOCUSABLE keeps key input with the app behind. NOT_TOUCH_MODAL lets touches outside
        // the window reach other windows, and WATCH_OUTSIDE_TOUCH still reports those touches as
        // ACTION_OUTSIDE.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);

        mParams.gravity = Gravity.CENTER;
        mWindowManager.addView(mView, mParams);

        // Binding must happen before any of the loaders below, since they all use the bound
        // fields.
        ButterKnife.bind(this, mView);

        init();

        loadHeartBeat();
        loadAds();
        loadBG();
        setFont();
        loadAvatar();
        moveView();

        loadColorConfigs();
    }

    @Override
    public void onDestroy() {
        // Recycled before the window is removed, while the bitmaps may still be shown in the
        // avatar views.
        if (mAvaBoy != null)
            mAvaBoy.recycle();

        if (mAvaGirl != null)
            mAvaGirl.recycle();

        super.onDestroy();
        if (mView != null)
            mWindowManager.removeView(mView);
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        // stopSelf leads to onDestroy, which removes the overlay window.
        stopSelf();
    }

    @OnClick(R.id.ivHome)
    public void onClickHome() {
        stopSelf();
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context. CLEAR_TOP
        // removes activities above an existing SplashActivity in that task.
        startActivity(new Intent(getApplicationContext(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
