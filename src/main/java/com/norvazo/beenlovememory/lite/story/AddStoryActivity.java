/*
 * Creates a new story, or edits one passed in as JSON, from a text entry, a date and a picked
 * photo. onCreate fills the form in edit mode, the click handlers pick a photo and date, and
 * clickSave checks the input. It then writes the photo and the database row on a background task,
 * finishes and posts a sticky "reload" StoryEvent. getBitmapFromUri turns the picked image into a
 * square bitmap, halving it when it is large. photoUri links onActivityResult to clickSave, and in
 * edit mode mStory supplies the id and current photo path.
 */
package com.norvazo.beenlovememory.lite.story;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;
import com.norvazo.beenlovememory.lite.story.db.DBHelpers;
import com.google.gson.Gson;
import com.norvazo.beenlovememory.lite.story.db.EntityStory;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdManager;
import unnamed.BannerAdLoader;
import unnamed.DatePickerHelper;
import unnamed.FontUtils;
import unnamed.ImageStorage;
import unnamed.ScreenUtils;
import unnamed.StoryDao;
import unnamed.StoryEvent;
import unnamed.AppUtils;

public class AddStoryActivity extends AbstractActivity{


    @BindView(R.id.edtContent)
    public EditText edtContent;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.ivThumbnails)
    public ImageView ivThumbnails;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.viewAds)
    public FrameLayout viewAds;
    /**
     * Request code that onActivityResult matches to recognise a result from the photo chooser.
     */
    private static final int PICK_REQUEST = 85;
    /**
     * Set only when a photo is picked; in edit mode null means keep the existing photo, and in add
     * mode null blocks saving.
     */
    private Uri photoUri = null;
    private boolean isEditMode = false;

    /**
     * Parsed from the "json_data" extra; only read when isEditMode is true.
     */
    private EntityStory mStory = null;

    @OnClick({R.id.ivThumbnails})
    public void clickChoosePhoto(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_REQUEST);
    }

    @OnClick({R.id.btnSave})
    public void clickSave(){

        // The empty close callback means saving goes ahead straight away and does not wait for the
        // ad.
        AdManager.getSharedInstance().showInterstitialAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
            }
        });

        if(isEditMode) {

            String photo = mStory.photo;
            // The stored photo path must contain "IMG_", or substring fails with index -1; keeping
            // the old name means a new photo is saved under the same file name.
            String photoName = photo.substring(photo.indexOf("IMG_"),mStory.photo.length());
            final EntityStory entityStory = new EntityStory();
            entityStory.content = edtContent.getText().toString().trim();
            entityStory.date = tvDate.getText().toString().trim();
            entityStory.photo = mStory.photo;
            entityStory.id = mStory.id;

            // Unlike add mode, no new photo is needed, but content and date must both be non-empty
            // after trimming.
            if (AppUtils.isNullOrEmpty(entityStory.content) || AppUtils.isNullOrEmpty(entityStory.date)){
                Toast.makeText(this, getResources().getString(R.string.empty), Toast.LENGTH_SHORT).show();
                return;
            }

            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    // The path and image are replaced only when a new photo was picked, so an edit
                    // of the text alone keeps the current file.
                    if(photoUri!=null) {
                        entityStory.photo = ImageStorage.getPathImage(getApplicationContext(), photoName);
                        ImageStorage.saveImageToInternalStorage(getApplicationContext(), getBitmapFromUri(photoUri), photoName);
                    }

                    StoryDao storyDao = DBHelpers.getAppDatabase(getApplicationContext()).daoStory();
                    storyDao.updateStory(entityStory.id,entityStory.date,entityStory.content,entityStory.photo);

                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    finish();
                    // A sticky post stays available to subscribers that register after this
                    // activity has already finished.
                    EventBus.getDefault().postSticky(new StoryEvent("reload"));
                }
            }.execute();

        }else {

            // The name comes from the current time in milliseconds, e.g. "IMG_1700000000000.jpg",
            // so each save in add mode gets its own file name.
            final String photoName = String.format("IMG_%s.jpg", Calendar.getInstance().getTimeInMillis());
            final EntityStory entityStory = new EntityStory();
            entityStory.content = edtContent.getText().toString().trim();
            entityStory.date = tvDate.getText().toString().trim();
            entityStory.photo = ImageStorage.getPathImage(this, photoName);

            // Add mode needs content, a date and a picked photo; if any is missing it shows a
            // toast and writes nothing.
            if (AppUtils.isNullOrEmpty(entityStory.content) || photoUri == null ||  AppUtils.isNullOrEmpty(entityStory.date)){
                Toast.makeText(this, getResources().getString(R.string.empty), Toast.LENGTH_SHORT).show();
                return;
            }

            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    // The image is written before the row is inserted, so the stored path points
                    // to a file that is already saved.
                    ImageStorage.saveImageToInternalStorage(getApplicationContext(), getBitmapFromUri(photoUri), photoName);
                    DBHelpers.getAppDatabase(getApplicationContext()).daoStory().insertAll(entityStory);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    finish();
                    Toast.makeText(getApplicationContext(), ""+getApplicationContext().getResources().getString(R.string.save_story_success), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().postSticky(new StoryEvent("reload"));
                }
            }.execute();

        }

    }

    /**
     * Returns a square bitmap as wide as the source, with the image centred vertically, or null if
     * loading fails. For 1000×1500, scale is 1 and yTranslation is (1000 − 1500) / 2 = −250, so
     * the middle 1000 rows are kept. For 1500×1000 it is +250, which leaves empty bands above and
     * below.
     */
    public Bitmap getBitmapFromUri(Uri uri) {

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);

            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            float originalWidth = bitmap.getWidth(), originalHeight = bitmap.getHeight();
            Canvas canvas = new Canvas(result);
            float scale = bitmap.getWidth()/originalWidth;
            float xTranslation = 0.0f, yTranslation = (bitmap.getWidth() - originalHeight * scale) / 2.0f;

            Matrix transformation = new Matrix();
            transformation.postTranslate(xTranslation, yTranslation);
            transformation.preScale(scale, scale);

            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(bitmap, transformation, paint);

            Log.d("---", result.getByteCount()+"");

            Bitmap mScaleBitmap;
            // ARGB_8888 uses 4 bytes per pixel, so a 2000-wide square is 16,000,000 bytes and is
            // halved to 1000×1000; a 1500-wide one (9,000,000) keeps its size.
            if(result.getByteCount() > 10000000) {
                mScaleBitmap = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, false);
            }else {
                mScaleBitmap = Bitmap.createScaledBitmap(result, result.getWidth(), result.getHeight(), false);
            }

            // Both intermediates are recycled after the copy from createScaledBitmap, so only the
            // returned bitmap is still usable.
            if (!bitmap.isRecycled()){
                bitmap.recycle();
            }

            if (!result.isRecycled()){
                result.recycle();
            }

            return mScaleBitmap;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_story;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When an Image is picked
        if (requestCode == PICK_REQUEST && data != null) {
            // Get the Image from data

            photoUri = data.getData();

            // The preview is center-cropped to screen width × 156 dp and not cached in memory; the
            // full image is decoded again when the story is saved.
            Picasso.with(this).load(photoUri).resize(ScreenUtils.getScreenWidth(this),(int) ScreenUtils.dpToPixels(this,156)).centerCrop().skipMemoryCache().into(ivThumbnails);

        }
    }


    /**
     * Back closes the screen only after the interstitial ad is closed.
     */
    @Override
    public void onBackPressed() {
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

        FontUtils.setFont(this, findViewById(R.id.root));

        new BannerAdLoader(this, viewAds);

        isEditMode  = getIntent().getBooleanExtra("isEditMode",false);

        // Only an edit launch is expected to carry this extra; add mode never reads mStory.
        mStory = new Gson().fromJson(getIntent().getStringExtra("json_data"),EntityStory.class);

        if (isEditMode){
            tvTitle.setText(getResources().getString(R.string.title_edit_story));
            tvDate.setText(mStory.date);
            edtContent.setText(mStory.content);
            // A missing path falls back to a name that normally does not exist, so the logo is
            // shown in its place.
            File photo = new File(AppUtils.valueOrDefault(mStory.photo,"file"));
            if (photo.exists()) {
                Picasso.with(getApplicationContext()).load(photo).resize(ScreenUtils.getScreenWidth(this), (int) ScreenUtils.dpToPixels(this, 156)).skipMemoryCache().centerCrop().into(ivThumbnails);
            }else {
                ivThumbnails.setImageResource(R.drawable.logo_512);
            }
        }

        Log.d("---",new Gson().toJson(DBHelpers.getAppDatabase(this).daoStory().getAll()));
    }

    @OnClick({R.id.tvDate})
    public void onClickChooseDate(){
        // With no date chosen yet the picker opens on now; otherwise it opens on the date text
        // already shown.
        if (AppUtils.isNullOrEmpty(tvDate.getText().toString().trim())) {
            final DatePickerHelper helper = new DatePickerHelper(this);
            helper.showDatePickerNow(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so day 5, month index 2 and year Y give "5/3/Y",
                    // with no zero padding.
                    tvDate.setText(String.format("%s/%s/%s", dayOfMonth, (monthOfYear + 1), year));
                }
            });
        }else {
            final DatePickerHelper helper = new DatePickerHelper(this);
            helper.showDatePicker(tvDate.getText().toString().trim(), new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    tvDate.setText(String.format("%s/%s/%s", dayOfMonth, (monthOfYear + 1), year));
                }
            });
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
