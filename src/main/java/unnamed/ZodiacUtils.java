package unnamed;

import android.content.Context;

import com.norvazo.beenlovememory.lite.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The zodiac sign of a birthday ("d/M/yyyy"), with the same date ranges as the zodiac list.
 */
public class ZodiacUtils {

    /**
     * Signs in order from Aries (1) to Pisces (12), as the zodiac list numbers them.
     */
    private static final int[] ICONS = {R.drawable.ic_zodiac_1, R.drawable.ic_zodiac_2,
            R.drawable.ic_zodiac_3, R.drawable.ic_zodiac_4, R.drawable.ic_zodiac_5,
            R.drawable.ic_zodiac_6, R.drawable.ic_zodiac_7, R.drawable.ic_zodiac_8,
            R.drawable.ic_zodiac_9, R.drawable.ic_zodiac_10, R.drawable.ic_zodiac_11,
            R.drawable.ic_zodiac_12};

    /**
     * For each month, the first day of the sign that begins in it (Aquarius on 20 January, ...).
     */
    private static final int[] CUSP = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 22, 22};

    public static class Zodiac {
        public final String name;
        public final int icon;

        Zodiac(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }
    }

    public static Zodiac calculateZodiac(Context context, String birthday) throws ParseException {
        if (birthday == null) {
            throw new ParseException("no date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_FORMAT, Locale.US);
        format.setLenient(false);
        Calendar date = Calendar.getInstance();
        date.setTime(format.parse(birthday));
        int month = date.get(Calendar.MONTH);
        // The sign that begins in January is Aquarius, the 11th; each month moves one sign on.
        int sign = (month + 10) % 12;
        if (date.get(Calendar.DAY_OF_MONTH) < CUSP[month]) {
            sign = (sign + 11) % 12;
        }
        String[] names = context.getResources().getStringArray(R.array.zodiac_names);
        return new Zodiac(names[sign], ICONS[sign]);
    }
}
