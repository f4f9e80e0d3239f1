package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One named image file in the app's private storage (the avatars, the background bg.jpg and the
 * stories' photos).
 */
public class ImageStorage {
    private static final String FOLDER = "images";
    private final File mFile;

    private ImageStorage(Context context, String name) {
        mFile = new File(context.getDir(FOLDER, Context.MODE_PRIVATE), name);
    }

    public static ImageStorage of(Context context, String name) {
        return new ImageStorage(context, name);
    }

    /**
     * The saved picture, or null when there is none.
     */
    public Bitmap getBitmap() {
        return mFile.exists() ? BitmapFactory.decodeFile(mFile.getAbsolutePath()) : null;
    }

    public String getPath() {
        return mFile.getAbsolutePath();
    }

    /**
     * The file, or null when nothing is saved under this name.
     */
    public File getFile() {
        return mFile.exists() ? mFile : null;
    }

    /**
     * Writes the picture, as JPEG for a .jpg name and PNG otherwise; false when it could not.
     */
    public boolean save(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        Bitmap.CompressFormat format = mFile.getName().endsWith(".jpg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Log.e("ImageStorage", "cannot save " + mFile, e);
            return false;
        }
    }

    public static String getPathImage(Context context, String name) {
        return of(context, name).getPath();
    }

    public static boolean saveImageToInternalStorage(Context context, Bitmap bitmap, String name) {
        return of(context, name).save(bitmap);
    }
}
