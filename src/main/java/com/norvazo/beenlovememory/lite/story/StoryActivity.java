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

import java.io.File;

import unnamed.f9;
import unnamed.gc0;
import unnamed.iv;
import unnamed.j00;
import unnamed.ll;
import unnamed.ma0;
import unnamed.vp;
import unnamed.xr;

/**
 * Screen that hosts the story list. Its background and font come from the saved settings, and
 * leaving it goes through an interstitial ad.
 */
public class StoryActivity extends AbstractActivity {
    @BindView(R.id.viewAds)
    public FrameLayout viewAds;

    @BindView(R.id.ivBG)
    public ImageView ivBG;

    @Override
    public int getLayoutId() {
        return R.layout.activity_story;
    }

    private void loadBG() {
        // No wallpaper chosen: use the saved background photo, or the default wallpaper if there is none
        if (ma0.getInstance(this).getSettingConfigs().wallpaper.equals("")) {
            if (vp.a(this, "bg.jpg").d() == null) {
                // With no saved photo either, MainActivity.wallDefault is loaded from the assets
                // wall folder.
                j00.q(getBaseContext()).l("file:///android_asset/wall/" + MainActivity.wallDefault).e()
                        .i(iv.NO_CACHE, iv.NO_STORE).g(ivBG);
            } else {
                j00.q(this).k(new File(f9.valueOrDefault(vp.a(this, "bg.jpg").b(), "avatar")))
                        .i(iv.NO_CACHE, iv.NO_STORE).e().g(ivBG);
            }
        } else {
            j00.q(getBaseContext()).l("file:///android_asset/wall/" + ma0.getInstance(this).getSettingConfigs().wallpaper).e()
                    .i(iv.NO_CACHE, iv.NO_STORE).g(ivBG);
        }
    }

    @OnClick(R.id.btnAdd)
    public void clickAdd() {
        startActivity(new Intent(this, AddStoryActivity.class));
        // Fade in and out replaces the default transition. This must run right after startActivity
        // to take effect.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These read views of the layout, so they stay after super.onCreate.
        loadBG();
        ll.setFont(this, findViewById(R.id.root), ma0.getInstance(this).getSettingConfigs().font);
        new gc0(this, viewAds);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly. It closes only when the ad's onAdClosed
        // callback fires.
        xr.getSharedInstance().showInterstitialAd(this, new xr.b() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
