/*
 * Shows a letter screen with a banner ad and lets the user share a screenshot of it as a Facebook
 * photo post. A click on the root opens a one-item chooser. Choosing the item hides the banner,
 * captures the root view and opens the share dialog, and each share outcome brings the banner back
 * through the callback registered in initFbSdk. Share results come back through onActivityResult,
 * which forwards them to the callback manager. Pressing back waits for an interstitial ad to close
 * before the activity finishes.
 */
package com.norvazo.beenlovememory.lite.loveletter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;

import unnamed.BannerAdLoader;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.ScreenshotUtils;
import unnamed.AdManager;

public class LoveLetterActivity extends AbstractActivity {
    @BindView(R.id.root)
    public RelativeLayout root;
    @BindView(R.id.viewAds)
    public FrameLayout viewAds;

    public ShareDialog mShareDialog;
    /**
     * Receives activity results for the share dialog and routes them to the callback registered on
     * it.
     */
    public CallbackManager mCallbackManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_letter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // root and viewAds are used right after super.onCreate, so they must be bound by then.
        FontUtils.setFont(this, root, SettingConfigManager.getInstance(this).getSettingConfigs().font);
        // Builds the share dialog here, so it exists before any click can reach onClickShare.
        initFbSdk();
        new BannerAdLoader(this, viewAds);
    }
    private void initFbSdk() {
        mCallbackManager = CallbackManager.Factory.create();
        mShareDialog = new ShareDialog(this);
        // Each of the three outcomes shows the banner again, which undoes the hide done before the
        // screenshot.
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                viewAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                viewAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(FacebookException error) {
                viewAds.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the callback manager, which is how the share dialog's registered
        // callback is reached.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.root)
    public void onClickShare() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The list has a single item, so the click handler ignores which.
        String[] shareList = {getResources().getString(R.string.share_for_friend)};
        builder.setItems(shareList, new DialogInterface.OnClickListener(){
            @Override
            public void onClick (DialogInterface dialog, int which){
                // hide the ad banner so it is not part of the screenshot
                viewAds.setVisibility(View.GONE);
                Bitmap bitmap = ScreenshotUtils.takeScreenshot(root);
                // Dialog clicks arrive on the UI thread, so runOnUiThread runs this body at once
                // rather than queuing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharePhoto photo = new SharePhoto.Builder()
                                .setBitmap(bitmap)
                                .build();
                        // Content is built and shown only when photo content can be shown;
                        // otherwise the banner comes back at once.
                        if (ShareDialog.canShow(SharePhotoContent.class)) {
                            SharePhotoContent sharingContent = new SharePhotoContent.Builder().addPhoto(photo).setShareHashtag(new ShareHashtag.Builder().setHashtag("#beenlovememorylite").build()).build();
                            mShareDialog.show(sharingContent);
                        } else {
                            viewAds.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // finish waits for the ad's close callback, and the default back handling is not called,
        // so the activity stays open while the ad shows.
        AdManager.getSharedInstance().showInterstitialAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
