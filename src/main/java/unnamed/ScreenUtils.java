/*
 * Reads the screen width and converts dp to pixels using the context's display metrics.
 */
package unnamed;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dpToPixels(Context context, float dp) {
        // For example, 16 dp at density 2.0 gives 32 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
