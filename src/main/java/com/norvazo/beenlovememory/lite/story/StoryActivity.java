/*
 * Shows the story screen. On creation it paints the background image, applies the configured font
 * to the root view and starts a banner ad in viewAds. The add button opens AddStoryActivity with a
 * fade, and the back key goes through an interstitial ad before the screen finishes.
 */
package com.norvazo.beenlovememory.lite.story;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import unnamed.AppUtils;
import unnamed.BannerAdLoader;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.ImageStorage;
import unnamed.AdManager;

public class StoryActivity extends AbstractActivity {
    @BindView(R.id.viewAds)
    public FrameLayout viewAds;

    @BindView(R.id.ivBG)
    public ImageView ivBG;

    @Override
    public int getLayoutId() {
        return R.layout.activity_story;
    }

    /**
     * Every branch skips Picasso's memory cache on read and on write (NO_CACHE, NO_STORE), so a
     * background replaced under the same path or name is decoded again rather than served from
     * memory. fit() sizes the decode to ivBG's measured size.
     */
    private void loadBG() {
        // No wallpaper chosen: use the saved background photo, or the default wallpaper if there is none
        if (SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper.equals("")) {
            // A null bitmap from the stored bg.jpg is taken to mean no saved photo exists.
            if (ImageStorage.of(this, "bg.jpg").getBitmap() == null) {
                Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + MainActivity.wallDefault).fit()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBG);
            } else {
                Picasso.with(this).load(new File(AppUtils.valueOrDefault(ImageStorage.of(this, "bg.jpg").getPath(), "avatar")))
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(ivBG);
            }
        } else {
            Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper).fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBG);
        }
    }

    @OnClick(R.id.btnAdd)
    public void clickAdd() {
        startActivity(new Intent(this, AddStoryActivity.class));
        // Called right after startActivity so the fade replaces the default transition for this
        // switch only.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBG();
        FontUtils.setFont(this, findViewById(R.id.root), SettingConfigManager.getInstance(this).getSettingConfigs().font);
        // The loader instance is not kept here; it gets viewAds as its container.
        new BannerAdLoader(this, viewAds);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so finish runs only from onAdClosed. Leaving the
        // screen by the back key depends on the ad manager calling this listener.
        AdManager.getSharedInstance().showInterstitialAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
