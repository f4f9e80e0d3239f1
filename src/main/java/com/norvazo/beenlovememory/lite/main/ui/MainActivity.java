/*
 * Hosts the main screen: it applies the saved theme before the views are built, then draws the
 * background from a stored photo or a bundled asset, styles the title, and sets up ads, Facebook
 * sharing and messaging topics. A new avatar follows one path: onSelectChangeAvatar records the
 * side in mSelectAvatar and starts the image picker. onActivityResult decodes the returned Uri and
 * posts a sticky CropResultEvent. onCropResult hands the bitmap to SaveAvatarTask, which stores it
 * under the avatar name for that side and posts LoadAvaAfterCropEvent. Back presses show a rating
 * or exit dialog that hosts the exit ad loaded in onCreate.
 */
package com.norvazo.beenlovememory.lite.main.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;
import com.norvazo.beenlovememory.lite.main.dialog.DialogEditNickname;
import com.norvazo.beenlovememory.lite.main.fragment.MainFragment;
import com.norvazo.beenlovememory.lite.story.StoryActivity;
import com.norvazo.beenlovememory.lite.wallpaper.ui.WallpaperActivity;
import com.norvazo.beenlovememory.lite.waveshape.avashape.ui.AvaShapeBottomSheetFragment;
import com.norvazo.beenlovememory.lite.zodiac.ui.ZodiacDetailActivity;
import com.norvazo.beenlovememory.lite.zodiac.ui.ZodiacListFragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HideAdsEvent;
import unnamed.DialogExit;
import unnamed.LoadAvaAfterCropEvent;
import unnamed.StatusBarUtils;
import unnamed.PermissionUtils;
import unnamed.AppUtils;
import unnamed.DialogRating;
import unnamed.SetNicknameEvent;
import unnamed.BannerAdLoader;
import unnamed.ZodiacItem;
import unnamed.CropResultEvent;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.Analytics;
import unnamed.ScreenshotUtils;
import unnamed.ChangeFontEvent;
import unnamed.ImageStorage;
import unnamed.DialogEditUserInfo;

/**
 * Main screen host. It receives callbacks from MainFragment, DialogEditUserInfo and
 * ZodiacListFragment, and listens on the default EventBus between onStart and onStop.
 */
public class MainActivity extends AbstractActivity implements MainFragment.OnFragmentInteractionListener, DialogEditUserInfo.Listener, ZodiacListFragment.OnListFragmentInteractionListener {

    /**
     * File name under which ImageStorage keeps the custom background photo; loadBG and
     * onActivityResult both read it by this name.
     */
    public static final String BACKGROUND_NAME = "bg.jpg";
    /**
     * Storage name for the boy avatar; onCropResult passes it to SaveAvatarTask when mSelectAvatar
     * is TYPE_BOY.
     */
    public static final String AVATAR_BOY_NAME = "avatar_boy";
    public static final String AVATAR_GIRL_NAME = "avatar_girl";
    /**
     * Side codes passed to DialogEditUserInfo and SetNicknameEvent and compared with
     * mSelectAvatar; 0 and 1 must stay distinct from the -1 "nothing selected" value.
     */
    public static final int TYPE_GIRL = 0;
    public static final int TYPE_BOY = 1;
    /**
     * Asset under the wall folder that is drawn when no wallpaper name is set and no custom photo
     * is stored; it is a mutable static, so every instance sees the same value.
     */
    public static String wallDefault = "w_116.webp";
    /**
     * Code that onRequestPermissionsResult matches before reloading the background; the request in
     * saveImageSDCard uses 222 and so lands in the default branch.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1;

    /**
     * Target of every background load in loadBG and onActivityResult.
     */
    @BindView(R.id.ivBG)
    public ImageView ivBG;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Banner container; onGetEventHideAds hides it.
     */
    @BindView(R.id.viewAds)
    public FrameLayout mViewAds;
    /**
     * Runtime class name, so subclasses log under their own name.
     */
    private String TAG = getClass().getName();
    private DrawerLayout mDrawer;
    /**
     * Stays -1 until onSelectChangeAvatar sets it, then keeps the last side chosen; while it is
     * -1, onCropResult saves nothing.
     */
    private int mSelectAvatar = -1;//0 = girl, 1 = boy
    private Uri mCropImageUri = null;
    private DialogEditUserInfo mDialogEditUserInfo;
    /**
     * Only whether this is null matters; the delayed runnable in onActivityResult uses it to
     * choose between the default asset and the stored file.
     */
    private Object mBMResult = null;
    /**
     * Last bitmap delivered by onCropResult.
     */
    public Bitmap img = null;
    /**
     * Created in initFbSdk during onCreate; onActivityResult forwards every result to it, so it
     * must exist before any result arrives.
     */
    public CallbackManager mCallbackManager;
    public ShareDialog mShareDialog;
    /**
     * One ad view that is loaded once in onCreate and handed to whichever exit or rating dialog is
     * shown.
     */
    private AdView mAdViewExit;

    private void checkNotificationSystemPermission() {
    }

    @OnClick(R.id.ivMenu)
    public void onClickMenu() {
        // Opens from the end edge; onBackPressed checks the same edge to decide whether a back
        // press only closes the drawer.
        mDrawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.ivShareSS)
    public void onClickShareSS() {
        Analytics.getInstance(this).trackAction("click love story");
        Intent i = new Intent(this, StoryActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.ivRating)
    public void onClickRatingImage() {
        Analytics.getInstance(this).trackAction("click rating image");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // startActivity throws when no app handles the market scheme, so the catch reuses the same
        // intent with a web Uri.
        try {
            intent.setData(Uri.parse(String.format("market://details?id=%s", getPackageName())));
            startActivity(intent);
        } catch (Exception e) {
            // No store app: the web listing opens.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.norvazo.beenlovememory.lite"));
            startActivity(intent);
        }
    }

    @OnClick(R.id.tvTitle)
    public void onClickRatingTitle() {
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        closeDrawer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate builds any views, or it has no effect on
        // them; an index with no matching case, 0 included, keeps the manifest theme.
        switch (AppUtils.valueOrDefault(SettingConfigManager.getInstance(this).getSettingConfigs().theme_index, 0)) {
            case 1:
                setTheme(R.style.Theme1_Base);
                break;
            case 2:
                setTheme(R.style.Theme2_Base);
                break;
            case 3:
                setTheme(R.style.Theme3_Base);
                break;
            case 4:
                setTheme(R.style.Theme4_Base);
                break;
            case 5:
                setTheme(R.style.Theme5_Base);
                break;
            case 6:
                setTheme(R.style.Theme6_Base);
                break;
            case 7:
                setTheme(R.style.Theme7_Base);
                break;
            case 8:
                setTheme(R.style.Theme8_Base);
                break;
            case 9:
                setTheme(R.style.Theme9_Base);
                break;
            case 10:
                setTheme(R.style.Theme10_Base);
                break;
            case 11:
                setTheme(R.style.Theme11_Base);
                break;
            case 12:
                setTheme(R.style.Theme12_Base);
                break;
            case 13:
                setTheme(R.style.Theme13_Base);
                break;
            case 14:
                setTheme(R.style.Theme14_Base);
                break;
            case 15:
                setTheme(R.style.Theme15_Base);
                break;
            case 16:
                setTheme(R.style.Theme16_Base);
                break;
            case 18:
                setTheme(R.style.Theme18_Base);
                break;
            case 19:
                setTheme(R.style.Theme19_Base);
                break;
            case 20:
                setTheme(R.style.Theme20_Base);
                break;
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColorFromTheme(this);
        // Finishes the splash screen through its static reference, so Back from here does not
        // return to it.
        if (SplashActivity.activity != null) {
            SplashActivity.activity.finish();
        }
        mDrawer = findViewById(R.id.drawer_layout);

        // Runs before handlePermission; if the stored file cannot be read yet,
        // onRequestPermissionsResult calls loadBG again once storage access is granted.
        loadBG();

        // The font name comes from the settings, with FontUtils.BASEFIOLEXGIRL as the fallback;
        // onGetEventChangeFont repeats this lookup when the font changes.
        tvTitle.setTypeface(FontUtils.getType(this, AppUtils.valueOrDefault(SettingConfigManager.getInstance(this).getSettingConfigs().font, FontUtils.BASEFIOLEXGIRL)));

        // One dialog instance serves both sides; onClickBoyInfo and onClickGirlInfo pass the side
        // each time they show it.
        mDialogEditUserInfo = new DialogEditUserInfo(this, this);

        handlePermission();

        initFbSdk();

        initGCM();

        checkNotificationSystemPermission();

        // Loads the exit ad at startup so it can already be filled when the user presses Back.
        loadBannerExit();

        loadBanner();
    }

    private void initFbSdk() {
        // The share callback fires only because onActivityResult passes results to this manager.
        mCallbackManager = CallbackManager.Factory.create();

        mShareDialog = new ShareDialog(this);

        // Callback registration
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    private void initGCM() {
        // Subscribes by the default locale's language: for example, "vi" gives lang_vi. A language
        // other than vi, en or tr gets no language topic, and an exception here only skips that
        // topic.
        try {
            //For send notification to a specific language
            if (Locale.getDefault().getLanguage().toLowerCase().equals("vi")) {
                FirebaseMessaging.getInstance().subscribeToTopic("lang_vi");
            } else if (Locale.getDefault().getLanguage().toLowerCase().equals("en")) {
                FirebaseMessaging.getInstance().subscribeToTopic("lang_en");
            } else if (Locale.getDefault().getLanguage().toLowerCase().equals("tr")) {
                FirebaseMessaging.getInstance().subscribeToTopic("lang_tr");
            }
        } catch (Exception e) {
        }

        // Runs for every user, outside the try, whether or not a language topic was set.
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        Log.d(TAG, "Subscribed to news topic");
        // Only whether a token exists is logged, never the token itself.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "InstanceID token: " + (token != null ? "available" : "null"));
    }

    private void handlePermission() {
        // Asks only when PermissionUtils reports that an explicit grant is needed; otherwise
        // nothing happens. The answer arrives in onRequestPermissionsResult.
        if (!PermissionUtils.isExplicitPermissionRequired(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Chooses among three sources. An empty wallpaper name with no stored photo draws wallDefault;
     * an empty name with a stored photo draws that file; any other name draws that asset. Both
     * caching policies are off so that a photo replaced under the same name is read again rather
     * than served from Picasso's memory cache.
     */
    private void loadBG() {
        if (SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper.equals("")) {
            if (ImageStorage.of(this, BACKGROUND_NAME).getBitmap() == null) {
                //load asset
                Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + wallDefault).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBG);
            } else {
                //picture file
                Picasso.with(this).load(new File(AppUtils.valueOrDefault(ImageStorage.of(this, BACKGROUND_NAME).getPath(), "avatar"))).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(ivBG);
            }
        } else {
            //load asset
            Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBG);
        }
    }

    private void loadBanner() {
        // The loader is built for its side effects on mViewAds and is not kept.
        new BannerAdLoader(this, mViewAds);
    }

    private void loadBannerExit() {
        mAdViewExit = new AdView(this);
        // Medium-rectangle size fits the native_ad_container in the exit and rating dialogs.
        mAdViewExit.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdViewExit.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewExit.loadAd(adRequest);

        mAdViewExit.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A sticky CropResultEvent reaches onCropResult as soon as onStart registers (MAIN mode on
        // the main thread). Removing it here keeps the same crop from being saved again on the
        // next onStart.
        if (EventBus.getDefault().getStickyEvent(CropResultEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(CropResultEvent.class);
        }
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onListFragmentInteraction(ZodiacItem item) {
        // The detail screen gets the zodiac item as Gson JSON under "zodiac_json".
        startActivity(new Intent(this, ZodiacDetailActivity.class).putExtra("zodiac_json", new Gson().toJson(item)));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager first, before any wallpaper or picker
        // handling.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        try {
            // Result code 12 is handled exactly like RESULT_PICTURE. The stored background is read
            // now, but the view is reloaded 500 ms later on the main thread, where only the
            // null-ness of mBMResult picks the asset or the file.
            if (resultCode == WallpaperActivity.RESULT_PICTURE || resultCode == 12) {
                mBMResult = ImageStorage.of(this, BACKGROUND_NAME).getBitmap();
                Handler delayLoadBG = new Handler();
                delayLoadBG.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBMResult == null) {
                            //load asset
                            Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + MainActivity.wallDefault).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBG);
                        } else {
                            //picture file
                            Picasso.with(getBaseContext()).load(new File(ImageStorage.of(MainActivity.this, MainActivity.BACKGROUND_NAME).getPath())).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(ivBG);
                        }
                    }
                }, 500);

            } else if (resultCode == WallpaperActivity.RESULT_BUNDLED) {
                // A bundled wallpaper result draws the named asset, or wallDefault when the
                // setting is empty.
                if (SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper.equals("")) {
                    Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + wallDefault).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBG);
                } else {
                    Picasso.with(getBaseContext()).load("file:///android_asset/wall/" + SettingConfigManager.getInstance(this).getSettingConfigs().wallpaper).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(ivBG);
                }

            }
            // Any code other than RESULT_OK ends here, including the wallpaper codes handled
            // above.
            if (resultCode != RESULT_OK) {
                return;
            }
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                // Uri of the picked and cropped image; if data is null, the outer catch swallows
                // the failure.
                Uri resultUri = data.getData();
                ContentResolver contentResolver = getContentResolver();
                try {
                    // Below API 28 the MediaStore decoder is used; from 28 on, ImageDecoder
                    // decodes the same Uri.
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, resultUri);
                        bitmap = ImageDecoder.decodeBitmap(source);
                    }
                    // Posted sticky so that a subscriber registered later still gets it; onResume
                    // clears it afterwards.
                    EventBus.getDefault().postSticky(new CropResultEvent(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, resultCode == ImagePicker.RESULT_ERROR ? ImagePicker.getError(data) : "Task Cancelled", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(Gravity.END)) {
            mDrawer.closeDrawers();
        } else {
            // The rating dialog appears only when the current second is a multiple of 10 (0, 10 …
            // 50), which is 6 of every 60 seconds; otherwise the plain exit dialog appears.
            int sec = Calendar.getInstance().get(Calendar.SECOND);
            if (sec % 10 == 0) {
                DialogRating mDialogRating = new DialogRating(this, new DialogRating.Listener() {
                    @Override
                    public void onRatingNow() {
                        // finish does not end this method, so onClickRatingImage still opens the
                        // store listing as the activity closes.
                        finish();
                        onClickRatingImage();
                    }

                    @Override
                    public void onRatingLater() {
                        finish();
                    }

                    @Override
                    public void onShow(View view) {
                        // The shared exit ad view goes into the dialog's container only if
                        // onCreate built it.
                        if (mAdViewExit != null) {
                            LinearLayout adContainer = view.findViewById(R.id.native_ad_container);
                            adContainer.addView(mAdViewExit);
                        }
                    }
                });
                mDialogRating.show();
            } else {
                DialogExit mDialogExit = new DialogExit(this, new DialogExit.Listener() {
                    @Override
                    public void onClickExit() {
                        finish();
                    }

                    @Override
                    public void onShow(View view) {
                        if (mAdViewExit != null) {
                            LinearLayout adContainer = view.findViewById(R.id.native_ad_container);
                            adContainer.addView(mAdViewExit);
                        }
                    }
                });
                mDialogExit.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventChangeFont(ChangeFontEvent event) {
        // Reads the font setting again instead of taking it from the event.
        tvTitle.setTypeface(FontUtils.getType(this, AppUtils.valueOrDefault(SettingConfigManager.getInstance(this).getSettingConfigs().font, FontUtils.BASEFIOLEXGIRL)));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventHideAds(HideAdsEvent event) {
        mViewAds.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    public void saveImageSDCard(Bitmap bitmap) {
        // Without write access it asks for it under code 222 and returns without saving; the user
        // has to tap Save again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                return;
            }
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compressed to JPEG at quality 60 in memory before any file is opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/BeenLoveMemoryLite");
            myDir.mkdirs();
            Calendar cal = Calendar.getInstance();
            // Padded day, month, year and 24-hour time, so different times give different names.
            String fname = String.format(Locale.US, "beenlovememory_lite_%02d%02d%d%02d%02d%02d.jpg", cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
            File file = new File(myDir, fname);
            // A capture saved within the same second replaces the file that has the same name.
            if (file.exists())
                file.delete();

            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.close();

            Toast.makeText(this, "Saved in " + root + "/BeenLoveMemoryLite", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Log.e("Main", e.getMessage());
        } catch (IOException e) {
            Log.e("MAain", e.getMessage(), e);
        }
    }


    public void dplDialogScreenCapture() {
        // Captured before the dialog is built, so the dialog itself is not in the image.
        final Bitmap b = ScreenshotUtils.takeScreenshot(findViewById(R.id.drawer_layout));

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_take_screenshot);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog is 90% of the screen width: for example, 1080 px gives 972 px.
        int width = (int) (metrics.widthPixels * 0.9f);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Starts from the window's current attributes, so only width, height and gravity change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        FontUtils.setFont(this, dialog.getWindow().getDecorView());

        ((ImageView) dialog.findViewById(R.id.ivImage)).setImageBitmap(b);
        final FrameLayout viewAds = dialog.findViewById(R.id.viewAds);
        // Dismissal clears the ad container inside the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                viewAds.removeAllViews();
            }
        });
        dialog.findViewById(R.id.tvSaveSDCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed capture leaves b null; Save then only closes the dialog.
                if (b != null) {
                    saveImageSDCard(b);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tvSetWall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b != null) {
                    setWallpaper_2(b);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (b != null) {
                    // Sharing captures the drawer layout again at tap time instead of reusing b; b
                    // only gates whether a share happens.
                    Bitmap bitmap = ScreenshotUtils.takeScreenshot(findViewById(R.id.drawer_layout));
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    // Shows only when the share dialog reports that photo content is supported;
                    // otherwise the tap does nothing beyond the dismiss.
                    if (ShareDialog.canShow(SharePhotoContent.class)) {
                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(photo).setShareHashtag(new ShareHashtag.Builder().setHashtag("#beenlovememorylite").build())
                                .build();
                        mShareDialog.show(content);
                    }

                }
            }
        });
        dialog.show();
        Analytics.getInstance(this).trackAction("Show dialog take screenshot");
    }

    private void setWallpaper_2(Bitmap bitmap) {
        // Offers the image to apps that accept ACTION_ATTACH_DATA, such as a wallpaper setter,
        // through a chooser; any exception is ignored.
        if (bitmap != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // ScreenshotUtils provides the content Uri for the bitmap, typed as JPEG.
                Uri uri = ScreenshotUtils.getImageUri(this, bitmap);
                intent.setDataAndType(uri, "image/jpeg");
                intent.putExtra("mimeType", "image/jpeg");
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.title_set_as)));
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE:
                // A grant reloads the background, which may be a stored file; a refusal only shows
                // a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadBG();
                } else {
                    Toast.makeText(this, "Cancelling, " +
                            "required permissions are not granted", Toast.LENGTH_LONG).show();
                }

            default:
                break;
        }
    }

    public void closeDrawer() {
        // Guards calls that arrive before onCreate has set mDrawer.
        if (mDrawer != null)
            mDrawer.closeDrawers();
    }

    @Override
    public void onClickBoyInfo(String nickname) {
        // Opens the shared info dialog for the boy side; its callbacks return to the onSelect…
        // methods below.
        mDialogEditUserInfo.show(TYPE_BOY, nickname);
    }

    @Override
    public void onClickGirlInfo(String nickname) {
        mDialogEditUserInfo.show(TYPE_GIRL, nickname);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCropResult(CropResultEvent event) {
        try {
            // Which avatar gets saved depends on mSelectAvatar as set by the last
            // onSelectChangeAvatar; at -1 the bitmap is kept in img but not stored.
            img = event.bitmap;
            if (mSelectAvatar == TYPE_BOY)
                new SaveAvatarTask(AVATAR_BOY_NAME).execute(img);
            if (mSelectAvatar == TYPE_GIRL)
                new SaveAvatarTask(AVATAR_GIRL_NAME).execute(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectChangeAvatar(int type) {
        // Must be set before the picker starts, since onCropResult reads it only after the result
        // comes back through onActivityResult.
        mSelectAvatar = type;

        // The picker crops, compresses the image to about 1024 KB and limits it to 1080×1080 px
        // before returning it to onActivityResult.
        ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start();
    }

    @Override
    public void onSelectChangeNickname(int type, String value) {
        // Each callback posts SetNicknameEvent with a fixed side; this activity does not subscribe
        // to it.
        DialogEditNickname dialog = new DialogEditNickname(this, new DialogEditNickname.Listener() {
            @Override
            public void onSetBoyNickname(String value) {
                EventBus.getDefault().post(new SetNicknameEvent(TYPE_BOY, value));
            }

            @Override
            public void onSetGirlNickname(String value) {
                EventBus.getDefault().post(new SetNicknameEvent(TYPE_GIRL, value));
            }
        });
        dialog.show(value, type);


    }

    @Override
    public void onSelectChangeShapeAva(int type) {
        Analytics.getInstance(this).trackAction("Click change shape avatar");
        // The bottom sheet receives the side code that was passed in.
        AvaShapeBottomSheetFragment bottomSheet = AvaShapeBottomSheetFragment.newInstance(type);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Shares a link to the store listing with a fixed hashtag, only when the share dialog can show
     * link content.
     */
    public void shareLinkContentFb() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.norvazo.beenlovememory.lite"))
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#beenlovememorylite").build())
                .build();

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            mShareDialog.show(content);
        }
    }

    /**
     * Saves a cropped avatar off the main thread, then reads it back from storage; onPostExecute
     * runs on the main thread and posts the stored bitmap.
     */
    public class SaveAvatarTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public String imageName = "";
        private Bitmap mInput;

        public SaveAvatarTask(String imageName) {
            this.imageName = imageName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            // Kept so that onPostExecute can release the input once the stored copy has been read
            // back.
            mInput = bitmaps[0];
            ImageStorage.of(getBaseContext(), imageName).save(bitmaps[0]);
            ImageStorage.of(getBaseContext(), imageName).save(bitmaps[0]);
            // Subscribers receive the bitmap read back from storage, not the input.
            return ImageStorage.of(getBaseContext(), imageName).getBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The side comes from mSelectAvatar as it stands when the task finishes, not when it
            // started.
            EventBus.getDefault().post(new LoadAvaAfterCropEvent(mSelectAvatar, bitmap));
            // Recycles this task's own bitmap, not img, which a newer crop may have replaced. It
            // must not be drawn or reused after this.
            mInput.recycle();
        }
    }
}
