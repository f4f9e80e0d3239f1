/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * a photo to share. b is its builder: o sets the picture, i builds.
 */
package unnamed;

import android.graphics.Bitmap;

public class jb0 {
    public final Bitmap bitmap;

    private jb0(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class b {
        private Bitmap mBitmap;

        public b o(Bitmap bitmap) {
            mBitmap = bitmap;
            return this;
        }

        public jb0 i() {
            return new jb0(mBitmap);
        }
    }
}
