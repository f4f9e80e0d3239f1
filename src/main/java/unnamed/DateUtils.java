package unnamed;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day counts, ages and elapsed times. Dates are "d/M/yyyy", as the date pickers write them.
 */
public class DateUtils {
    public static final String DATE_FORMAT = "d/M/yyyy";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static Calendar parse(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        return calendar;
    }

    private static Calendar today() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /**
     * Days together: the start day counts as day 1, or as day 0 when the settings say to count
     * from zero.
     */
    public static int getDifferenceDays(Context context, String dateStart) throws ParseException {
        long millis = today().getTimeInMillis() - parse(dateStart).getTimeInMillis();
        // Rounded, so a daylight-saving hour does not lose a day.
        int days = (int) Math.round((double) millis / DAY);
        boolean fromZero = SettingConfigManager.getInstance(context).getSettingConfigs().isCountZero;
        return fromZero ? days : days + 1;
    }

    /**
     * The next hundred above the count, e.g. 100 for 42 days and 300 for 200.
     */
    public static int getMileStoneDay(int days) {
        return (Math.max(days, 0) / 100 + 1) * 100;
    }

    /**
     * Whole years since the birthday.
     */
    public static String calculateAge(String birthday) throws ParseException {
        Calendar born = parse(birthday);
        Calendar today = today();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Not yet this year's birthday.
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * The time from the start date's midnight until now; all zero for a missing or bad date, or
     * one in the future.
     */
    public static ElapsedTime printDifference(String dateStart) {
        Calendar from;
        try {
            from = parse(dateStart);
        } catch (ParseException e) {
            return new ElapsedTime(0, 0, 0, 0, 0, 0, 0);
        }
        Calendar now = Calendar.getInstance();
        if (from.after(now)) {
            return new ElapsedTime(0, 0, 0, 0, 0, 0, 0);
        }
        // Whole months are counted from the start date itself, so a start on the 31st stays
        // at each month's end instead of drifting to the 28th after February.
        int wholeMonths = 0;
        while (true) {
            Calendar next = (Calendar) from.clone();
            next.add(Calendar.MONTH, wholeMonths + 1);
            if (next.after(now)) break;
            wholeMonths++;
        }
        int years = wholeMonths / 12, months = wholeMonths % 12;
        from.add(Calendar.MONTH, wholeMonths);
        long rest = (now.getTimeInMillis() - from.getTimeInMillis()) / 1000;
        long days = rest / (24 * 60 * 60);
        rest -= days * 24 * 60 * 60;
        long hours = rest / 3600;
        rest -= hours * 3600;
        long mins = rest / 60;
        return new ElapsedTime(years, months, days / 7, days % 7, hours, mins, rest - mins * 60);
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Today's weekday name, e.g. "Wednesday".
     */
    public static String getDayOfWeek(Context context) {
        return new SimpleDateFormat("EEEE", locale(context)).format(new Date());
    }

    /**
     * The month's name, month 1 being January.
     */
    public static String getMonthString(Context context, int month) {
        return new DateFormatSymbols(locale(context)).getMonths()[month - 1];
    }
}
