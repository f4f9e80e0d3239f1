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

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;

import unnamed.BannerAdLoader;
import unnamed.jb0;
import unnamed.kb0;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.ra0;
import unnamed.sh;
import unnamed.tb0;
import unnamed.u5;
import unnamed.ua0;
import unnamed.wh;
import unnamed.AdManager;
import unnamed.z6;

/**
 * Shows the letter. Tapping the root offers to share a screenshot of it, and back shows an
 * interstitial before finishing.
 */
public class LoveLetterActivity extends AbstractActivity {
    @BindView(R.id.root)
    public RelativeLayout root;
    @BindView(R.id.viewAds)
    public FrameLayout viewAds;

    public ra0 mShareDialog;
    public z6 mCallbackManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_letter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because root must already be bound.
        FontUtils.setFont(this, root, SettingConfigManager.getInstance(this).getSettingConfigs().font);
        initFbSdk();
        new BannerAdLoader(this, viewAds);
    }
    private void initFbSdk() {
        // The callback manager must exist before the dialog registers with it. onActivityResult
        // also forwards to it.
        mCallbackManager = z6.a.a();
        mShareDialog = new ra0(this);
        // Every outcome restores the ad banner that was hidden for the screenshot.
        mShareDialog.i(mCallbackManager, new sh<tb0>() {
            @Override
            public void onSuccess(tb0 tb0) {
                viewAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                viewAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(wh wh) {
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
        // Forwarding the result is what lets the share dialog's callback fire.
        mCallbackManager.a(requestCode, resultCode, data);
    }

    @OnClick(R.id.root)
    public void onClickShare() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // There is a single entry and which is not checked, so any pick shares.
        String[] shareList = {getResources().getString(R.string.share_for_friend)};
        builder.setItems(shareList, new DialogInterface.OnClickListener(){
            @Override
            public void onClick (DialogInterface dialog, int which){
                // hide the ad banner so it is not part of the screenshot
                viewAds.setVisibility(View.GONE);
                Bitmap bitmap = u5.takeScreenshot(root);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jb0 photo = new jb0.b()
                                .o(bitmap)
                                .i();
                        // Content is built and shown only when ra0.u(kb0.class) returns true;
                        // otherwise the banner comes back at once.
                        if (ra0.u(kb0.class)) {
                            kb0 sharingContent = new kb0.b().o(photo).m(new ua0.b().e("#beenlovememorylite").b()).q();
                            mShareDialog.k(sharingContent);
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
        // Back does not call super. The activity finishes only once the ad closes.
        AdManager.getSharedInstance().showInterstitialAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
