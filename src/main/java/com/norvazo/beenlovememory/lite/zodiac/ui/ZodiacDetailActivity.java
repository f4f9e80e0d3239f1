/*
 * Shows one zodiac sign in detail. onCreate rebuilds the ZodiacItem from the JSON string extra,
 * fills the icon, name, date and today's date, picks the background image, applies the configured
 * font, asks ZodiacRepository for the sign's text by id and starts a banner ad. Leaving, by the
 * back key or the back icon, goes through an interstitial ad and closes the activity only when the
 * ad reports closed.
 */
package com.norvazo.beenlovememory.lite.zodiac.ui;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Calendar;

import unnamed.AdManager;
import unnamed.BannerAdLoader;
import unnamed.FontUtils;
import unnamed.ImageStorage;
import unnamed.SettingConfigManager;
import unnamed.AppUtils;
import unnamed.ZodiacItem;
import unnamed.ZodiacLoader;
import unnamed.ZodiacRepository;

public class ZodiacDetailActivity extends AbstractActivity {

    private ZodiacItem mZodiac;

    private AdView mAdView;

    @BindView(R.id.ivIcon)
    public ImageView ivIcon;

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvToday)
    public TextView tvToday;

    @BindView(R.id.tvContent)
    public TextView tvContent;

    @BindView(R.id.ivBG)
    public ImageView ivBG;

    @BindView(R.id.viewAds)
    public FrameLayout mViewAds;

    @BindView(R.id.native_ad_container)
    public LinearLayout native_ad_container;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zodiac_detail;
    }

    @Override
    public void onBackPressed() {
        // Back key and back icon share one path, so the interstitial is shown either way.
        onClickBack();
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        // finish runs inside onAdClosed, so the screen stays open until AdManager calls it back.
        AdManager.getSharedInstance().showInterstitialAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound views are used right below, so they must already be bound when super.onCreate
        // returns.
        mZodiac = new Gson().fromJson(getIntent().getStringExtra("zodiac_json"), ZodiacItem.class);
        Picasso.with(this)
                .load(mZodiac.image)
                .placeholder(R.mipmap.ic_launcher)
                .into(ivIcon);

        tvName.setText(mZodiac.name);
        tvDate.setText(mZodiac.date);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1: in March it returns 2 and the text shows
        // 3.
        tvToday.setText(String.format("Hôm nay, ngày %s tháng %s năm %s",
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)));

        loadBG();
        FontUtils.setFont(this, findViewById(R.id.root), SettingConfigManager.getInstance(this).getSettingConfigs().font);

        loadData();
        loadBanner();
    }

    private void loadBG() {
        // Three cases: with no wallpaper set and no stored bg.jpg, MainActivity.wallDefault is
        // loaded from the wall assets; with no wallpaper but a stored bg.jpg, that file is loaded;
        // with a wallpaper set, that asset is loaded by name. NO_CACHE and NO_STORE make Picasso
        // skip its memory cache, so a changed image is read afresh.
        if (SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper.equals("")) {
            if (ImageStorage.of(this, "bg.jpg").getFile() == null) {
                Picasso.with(getBaseContext())
                        .load("file:///android_asset/wall/" + MainActivity.wallDefault)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(ivBG);
            } else {
                Picasso.with(this)
                        .load(new File(AppUtils.valueOrDefault(
                                ImageStorage.of(this, "bg.jpg").getPath(), "avatar")))
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(ivBG);
            }
        } else {
            Picasso.with(getBaseContext())
                    .load("file:///android_asset/wall/" + SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(ivBG);
        }
    }

    private void loadBanner() {
        new BannerAdLoader(this, mViewAds);
    }

    private void loadData() {
        // Success puts the returned text into tvContent; failure leaves it as it is.
        ZodiacLoader loader = new ZodiacLoader(this, new ZodiacLoader.Callback() {
            @Override
            public void onGetZodiacSuccess(String content) {
                tvContent.setText(content);
            }

            @Override
            public void onGetZodiacFail() {

            }
        });
        // Looks the text up by the sign's id; the result arrives through the loader's callback.
        ZodiacRepository.instance().getZodiac(loader, mZodiac.id);
    }
}
