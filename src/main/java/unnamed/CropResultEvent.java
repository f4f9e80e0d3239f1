package unnamed;

import android.graphics.Bitmap;

/**
 * The picture the image picker returned.
 */
public class CropResultEvent {
    public final Bitmap bitmap;

    public CropResultEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
