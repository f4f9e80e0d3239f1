package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.norvazo.beenlovememory.lite.R;

import java.util.Calendar;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {

    /**
     * The value, or the default when the value is null or an empty string.
     */
    public static <T> T valueOrDefault(T value, T defaultValue) {
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
            return defaultValue;
        }
        return value;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * The id of the drawable with that name, or 0 when there is none.
     */
    public static int getIdFromDrawableName(Context context, String name) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * "© 2018 - 2026 <app name>", from the release year to this year.
     */
    public static void setCopyRightText(int yearRelease, TextView textView) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String years = year > yearRelease ? yearRelease + " - " + year : String.valueOf(yearRelease);
        textView.setText(String.format("© %s %s", years, textView.getContext().getString(R.string.app_name)));
    }
}
