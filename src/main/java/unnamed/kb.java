package unnamed;

import android.graphics.Bitmap;

/**
 * The picture the image picker returned.
 */
public class kb {
    public final Bitmap bitmap;

    public kb(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
