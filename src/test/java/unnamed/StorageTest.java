/*
 * Checks what the storage classes leave on disk. Settings and user configs saved through their
 * managers must be readable as JSON straight from shared preferences, under
 * "settings"/"setting_configs" and "users"/"user_configs". An image saved by name must come back
 * with its size and pixels, at the path getPathImage gives, while other names stay empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageTest {

    @Test
    public void settingsAndUserDataAreSavedForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        SettingConfigs settings = SettingConfigManager.getInstance(app).getSettingConfigs();
        // Fresh settings start with empty strings here and a photos list that can be added to at
        // once, so it is not null.
        assertEquals("", settings.wallpaper);
        assertEquals("", settings.passcode);
        settings.passcode = "2468";
        settings.photos.add("file:///android_asset/wall/w_91.webp");
        SettingConfigManager.getInstance(app).saveSettingConfigs(settings);

        UserConfigs user = UserConfigManager.getInstance(app).getUserConfigs();
        user.dateStart = "14/2/2020";
        user.nickname_girl = "Mai";
        UserConfigManager.getInstance(app).saveUserConfigs(user);

        // What the next start of the app reads.
        SettingConfigs reread = new Gson().fromJson(
                app.getSharedPreferences("settings", 0).getString("setting_configs", null), SettingConfigs.class);
        assertEquals("2468", reread.passcode);
        assertEquals(1, reread.photos.size());
        UserConfigs rereadUser = new Gson().fromJson(
                app.getSharedPreferences("users", 0).getString("user_configs", null), UserConfigs.class);
        assertEquals("14/2/2020", rereadUser.dateStart);
        assertEquals("Mai", rereadUser.nickname_girl);
        // gender_one was never set, so 1 is the default value that went into the saved JSON.
        assertEquals(1, rereadUser.gender_one);
    }

    @Test
    public void aSavedImageIsReadBackByItsName() {
        Application app = RuntimeEnvironment.getApplication();
        // Before anything is saved under a name, both the bitmap and the file are null.
        assertNull(ImageStorage.of(app, "avatar_boy").getBitmap());
        assertNull(ImageStorage.of(app, "avatar_boy").getFile());

        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ImageStorage.saveImageToInternalStorage(app, red, "avatar_boy");

        Bitmap back = ImageStorage.of(app, "avatar_boy").getBitmap();
        assertNotNull(back);
        // The width stays 8, so the image is stored at its own size.
        assertEquals(8, back.getWidth());
        assertEquals(Color.RED, back.getPixel(3, 3));
        // of(...).getFile() points at the same path that getPathImage builds for that name.
        assertEquals(ImageStorage.getPathImage(app, "avatar_boy"), ImageStorage.of(app, "avatar_boy").getFile().getPath());
        // Saving one name leaves another name empty.
        assertNull(ImageStorage.of(app, "avatar_girl").getBitmap());
    }
}
