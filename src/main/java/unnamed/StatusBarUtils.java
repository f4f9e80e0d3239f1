package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.norvazo.beenlovememory.lite.R;

/**
 * Gives the status bar the colour of the activity's theme, after the theme was chosen.
 */
public class StatusBarUtils {

    public static void setColorFromTheme(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
        activity.getWindow().setStatusBarColor(a.getColor(0, Color.BLACK));
        a.recycle();
    }
}
