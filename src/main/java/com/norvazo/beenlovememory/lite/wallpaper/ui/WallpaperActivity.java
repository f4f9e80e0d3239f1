/*
 * Shows the bundled pictures in a three-column grid, each tile loaded from the asset folder with
 * Picasso and chosen with a tap. The gallery button asks the system for any image; the answer
 * comes back in onActivityResult, which decodes it, stores it through ImageStorage under
 * MainActivity.BACKGROUND_NAME and changes the settings only after that save succeeds. Each path
 * sets its result code before finishing, so the caller can tell which kind of wallpaper was
 * picked.
 */
package com.norvazo.beenlovememory.lite.wallpaper.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.AbstractActivity;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

import unnamed.FontUtils;
import unnamed.ImageStorage;
import unnamed.SettingConfigManager;
import unnamed.SettingConfigs;

/**
 * Chooses the wallpaper: one of the bundled pictures in assets/wall (result 13, its name kept in
 * the settings) or a picture from the device (result 11, saved as bg.jpg and the wallpaper setting
 * cleared).
 */
public class WallpaperActivity extends AbstractActivity {
    public static final int RESULT_PICTURE = 11;
    public static final int RESULT_BUNDLED = 13;
    private static final String WALL_FOLDER = "wall";
    /**
     * Checked in onActivityResult so answers to any other request are ignored.
     */
    private static final int PICK_REQUEST = 86;

    /**
     * Starts empty so the adapter counts zero items until a listing succeeds, and stays empty if
     * it fails.
     */
    private String[] mWalls = new String[0];

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontUtils.setFont(this, findViewById(R.id.root));
        try {
            mWalls = getAssets().list(WALL_FOLDER);
        } catch (IOException e) {
            mWalls = new String[0];
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new WallAdapter());
        findViewById(R.id.btnGallery).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_REQUEST));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }

    private void chooseBundled(String name) {
        SettingConfigs settings = SettingConfigManager.getInstance(this).getSettingConfigs();
        settings.wallpaper = name;
        SettingConfigManager.getInstance(this).saveSettingConfigs(settings);
        // setResult has to come before finish for the caller to receive the code.
        setResult(RESULT_BUNDLED);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on another request, a cancelled pick, or an answer without a URI; nothing is
        // saved or changed then.
        if (requestCode != PICK_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = null;
        // try-with-resources closes the stream even when decoding throws; decodeStream gives null
        // for data that is not an image, and openInputStream throws FileNotFoundException, an
        // IOException, for a URI it cannot open.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            picture = null;
        }
        // On a failed decode or save the screen stays open and the settings keep the old
        // wallpaper.
        if (picture == null || !ImageStorage.of(this, MainActivity.BACKGROUND_NAME).save(picture)) {
            Toast.makeText(this, R.string.err_picture, Toast.LENGTH_SHORT).show();
            return;
        }
        SettingConfigs settings = SettingConfigManager.getInstance(this).getSettingConfigs();
        settings.wallpaper = "";
        SettingConfigManager.getInstance(this).saveSettingConfigs(settings);
        setResult(RESULT_PICTURE);
        finish();
    }

    private class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_wall_event, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // name is fixed per bind because recycled holders show different positions; setting
            // the listener on every bind keeps each tap tied to the tile now shown.
            final String name = mWalls[position];
            ImageView image = holder.itemView.findViewById(R.id.ivImage);
            Picasso.with(WallpaperActivity.this).load("file:///android_asset/" + WALL_FOLDER + "/" + name)
                    .fit().centerCrop().into(image);
            holder.itemView.setOnClickListener(v -> chooseBundled(name));
        }

        @Override
        public int getItemCount() {
            return mWalls.length;
        }
    }
}
