/*
 * Checks the zodiac screens against a local test server in the Vietnamese locale. The first test
 * opens MainActivity, finds the twelve signs and taps the third. It replays the started intent
 * into ZodiacDetailActivity and checks the name, date range, today's line and the text served for
 * that sign. The second test opens the detail page straight from a hand-built intent with nothing
 * served for it. The page must still show the name, leave the text empty and stay open.
 */
package com.norvazo.beenlovememory.lite.zodiac;

import static com.norvazo.beenlovememory.lite.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.ServerRule;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.zodiac.ui.ZodiacDetailActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The "vi" qualifier makes sign names and today's line come out in Vietnamese.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "vi")
public class ZodiacTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aSignOfTheTwelveOpensItsPageWithTheServersText() throws Exception {
        // The third sign, at child index 2, has id "3", so this body is what its page must show.
        // apps.json is served empty so the main screen's other request also gets an answer.
        server.serve("zodiac/3.json", "{\"id\": \"3\", \"content\": \"Talk it over.\"}");
        server.serve("apps.json", "{\"data\": []}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main looper run 100 ms of posted work so the list lays out its children before
        // they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView signs = main.findViewById(R.id.fragmentZodiac);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewZodiac).getVisibility());
        assertEquals(12, signs.getAdapter().getItemCount());
        View gemini = signs.getChildAt(2);
        assertEquals("Song Tử", text(gemini, R.id.tvName));
        gemini.performClick();

        // The tap only records the start intent; building the activity from it is what gives the
        // page the sign the list passed along.
        Intent next = shadowOf(main).getNextStartedActivity();
        ZodiacDetailActivity page = Robolectric.buildActivity(ZodiacDetailActivity.class, next).setup().get();
        View screen = page.getWindow().getDecorView();
        assertEquals("Song Tử", text(screen, R.id.tvName));
        assertEquals("21/5 - 21/6", text(screen, R.id.tvDate));
        Calendar today = Calendar.getInstance();
        // Day and month are not zero-padded and the month is one-based, hence the + 1: 5 March
        // 2024 gives "ngày 5 tháng 3 năm 2024".
        assertEquals(String.format("Hôm nay, ngày %s tháng %s năm %s", today.get(Calendar.DATE),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)), text(screen, R.id.tvToday));
        // The text arrives after the page is up, so this waits for it rather than reading it at
        // once.
        waitUntil(() -> text(screen, R.id.tvContent).length() > 0);
        assertEquals("Talk it over.", text(screen, R.id.tvContent));
    }

    @Test
    public void withTheServerDownTheSignsPageStillOpens() throws Exception {
        // Sign 12 is never served, so its text request fails; the JSON carries just the fields the
        // page shows.
        Intent intent = new Intent().putExtra("zodiac_json",
                "{\"id\":\"12\",\"name\":\"Song Ngư\",\"image\":\"x\",\"date\":\"19/2 - 20/3\"}");
        ZodiacDetailActivity page = Robolectric.buildActivity(ZodiacDetailActivity.class, intent).setup().get();
        // The sleep gives the failed request time to come back before the looper runs what it
        // posted.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals("Song Ngư", text(page.getWindow().getDecorView(), R.id.tvName));
        assertEquals("", text(page.getWindow().getDecorView(), R.id.tvContent));
        assertFalse(page.isFinishing());
    }
}
