/*
 * Checks the date helpers on "d/M/yyyy" strings: day counts with and without counting from zero,
 * parse errors, the next hundred-day milestone, age, and elapsed time split into years, months,
 * weeks and days. Expected values are built from the current clock, so they hold on any run date.
 * The day count reads the count-from-zero setting, which countFromZero saves before the second
 * half of the first test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Formats a date that many days back with no zero padding, as "5/1/2024", the form DateUtils
     * parses.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("d/M/yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Saves the setting through its manager, which is where getDifferenceDays reads it from.
     */
    private static void countFromZero(Application app, boolean zero) {
        SettingConfigs settings = SettingConfigManager.getInstance(app).getSettingConfigs();
        settings.isCountZero = zero;
        SettingConfigManager.getInstance(app).saveSettingConfigs(settings);
    }

    @Test
    public void theStartDayIsDayOneUnlessCountingFromZero() throws ParseException {
        Application app = RuntimeEnvironment.getApplication();
        // By default today is day 1, so 365 days back gives 366. Counting from zero takes one off:
        // 0 and 365.
        assertEquals(1, DateUtils.getDifferenceDays(app, daysAgo(0)));
        assertEquals(366, DateUtils.getDifferenceDays(app, daysAgo(365)));
        countFromZero(app, true);
        assertEquals(0, DateUtils.getDifferenceDays(app, daysAgo(0)));
        assertEquals(365, DateUtils.getDifferenceDays(app, daysAgo(365)));
    }

    @Test
    public void aMissingOrBadDateIsAParseError() {
        Application app = RuntimeEnvironment.getApplication();
        // null, empty, an impossible day (31 February), another layout and month 13 must each
        // raise ParseException from both methods; 31/2/2020 passing would mean the parse rolls
        // dates over.
        for (String bad : new String[]{null, "", "31/2/2020", "2020-01-05", "5/13/2020"}) {
            try {
                DateUtils.getDifferenceDays(app, bad);
                fail("accepted " + bad);
            } catch (ParseException expected) {
            }
            try {
                DateUtils.calculateAge(bad);
                fail("age of " + bad);
            } catch (ParseException expected) {
            }
        }
        // printDifference raises nothing on a bad date and gives zero elapsed time instead.
        ElapsedTime none = DateUtils.printDifference("not a date");
        assertEquals(0, none.getYears() + none.getDays() + none.getSeconds());
    }

    @Test
    public void theMilestoneIsTheNextHundredAboveTheCount() {
        // The milestone is the next multiple of 100 strictly above the count: 99 gives 100, but
        // 100 gives 200.
        assertEquals(100, DateUtils.getMileStoneDay(0));
        assertEquals(100, DateUtils.getMileStoneDay(99));
        assertEquals(200, DateUtils.getMileStoneDay(100));
        assertEquals(300, DateUtils.getMileStoneDay(250));
        assertEquals(1100, DateUtils.getMileStoneDay(1000));
    }

    @Test
    public void theAgeCountsOnlyBirthdaysThatHavePassed() throws ParseException {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // A birthday on today's day and month, 30 years back, already counts as 30.
        assertEquals("30", DateUtils.calculateAge(day + "/" + month + "/" + (year - 30)));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's date 30 years back has not yet come round this year, so while tomorrow is in
        // the same year the age is one less, 29.
        String notYet = tomorrow.get(Calendar.DAY_OF_MONTH) + "/" + (tomorrow.get(Calendar.MONTH) + 1) + "/"
                + (tomorrow.get(Calendar.YEAR) - 30);
        assertEquals(tomorrow.get(Calendar.YEAR) == year ? "29" : "30", DateUtils.calculateAge(notYet));
    }

    @Test
    public void theElapsedTimeCountsMonthsFromTheStartAndSplitsDaysIntoWeeks() {
        // One year, two months and ten days back gives 1 year and 2 months, and the 10 days split
        // as 1 week and 3 days.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        c.add(Calendar.MONTH, -2);
        c.add(Calendar.DAY_OF_MONTH, -10);
        ElapsedTime elapsed = DateUtils.printDifference(new SimpleDateFormat("d/M/yyyy", Locale.US).format(c.getTime()));
        assertEquals(1, elapsed.getYears());
        assertEquals(2, elapsed.getMonths());
        assertEquals(1, elapsed.getWeeks());
        assertEquals(3, elapsed.getDays());

        // From the 31st of January, each month ends on that month's last day, not on the 28th.
        Calendar now = Calendar.getInstance();
        boolean lastDay = now.get(Calendar.DAY_OF_MONTH) == now.getActualMaximum(Calendar.DAY_OF_MONTH);
        // From 31 January last year, on 15 May (month index 4) it is 4 + 11 = 15 months, 1 year
        // and 3 months, plus 15 days, 2 weeks and 1 day. On 31 May it is 16 months and 0 days.
        int months = now.get(Calendar.MONTH) + (lastDay ? 12 : 11);
        int days = lastDay ? 0 : now.get(Calendar.DAY_OF_MONTH);
        ElapsedTime monthEnd = DateUtils.printDifference("31/1/" + (now.get(Calendar.YEAR) - 1));
        assertEquals(months / 12, monthEnd.getYears());
        assertEquals(months % 12, monthEnd.getMonths());
        assertEquals(days / 7, monthEnd.getWeeks());
        assertEquals(days % 7, monthEnd.getDays());
    }
}
