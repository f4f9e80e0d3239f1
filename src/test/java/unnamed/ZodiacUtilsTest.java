/*
 * Checks that a "d/M/yyyy" birthday maps to the right sign on each side of four cusps, that sign 1
 * and sign 12 get their matching icons, and that no birthday is a parse error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norvazo.beenlovememory.lite.R;

import java.text.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZodiacUtilsTest {

    private static String sign(String birthday) throws ParseException {
        return ZodiacUtils.calculateZodiac(RuntimeEnvironment.getApplication(), birthday).name;
    }

    @Test
    public void eachSignStartsOnItsCusp() throws ParseException {
        // Each pair is the last day of one sign and the first of the next, so a cusp off by a day
        // fails here.
        assertEquals("Capricorn", sign("19/1/1995"));
        assertEquals("Aquarius", sign("20/1/1995"));
        assertEquals("Pisces", sign("20/3/1995"));
        assertEquals("Aries", sign("21/3/1995"));
        assertEquals("Libra", sign("23/10/1995"));
        assertEquals("Scorpio", sign("24/10/1995"));
        assertEquals("Sagittarius", sign("21/12/1995"));
        assertEquals("Capricorn", sign("22/12/1995"));
        Application app = RuntimeEnvironment.getApplication();
        // Icons are numbered from Aries (1 April, ic_zodiac_1) to Pisces (1 March, ic_zodiac_12).
        assertEquals(R.drawable.ic_zodiac_1, ZodiacUtils.calculateZodiac(app, "1/4/2000").icon);
        assertEquals(R.drawable.ic_zodiac_12, ZodiacUtils.calculateZodiac(app, "1/3/2000").icon);
    }

    /**
     * A null birthday must raise ParseException and not give a sign.
     */
    @Test(expected = ParseException.class)
    public void noBirthdayHasNoSign() throws ParseException {
        sign(null);
    }
}
