package unnamed;

import android.graphics.Bitmap;

/**
 * A saved avatar to show: type 1 for him, 0 for her.
 */
public class LoadAvaAfterCropEvent {
    public final int type;
    public final Bitmap bm;

    public LoadAvaAfterCropEvent(int type, Bitmap bm) {
        this.type = type;
        this.bm = bm;
    }
}
