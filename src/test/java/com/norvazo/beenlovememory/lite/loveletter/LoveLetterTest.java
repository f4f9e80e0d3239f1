/*
 * Checks LoveLetterActivity and LoveLetterFragment under Robolectric with native graphics. The
 * letter's greeting and signature come from the saved nicknames, and its body is rewritten on a
 * timer from the saved start date. Tapping the letter offers a screenshot share, and the fragment
 * keeps counting when it comes back from the back stack.
 */
package com.norvazo.beenlovememory.lite.loveletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norvazo.beenlovememory.lite.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserConfigManager;
import unnamed.UserConfigs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveLetterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(LoveLetterActivity letter, int id) {
        return ((TextView) letter.findViewById(id)).getText().toString();
    }

    @Test
    public void theLetterIsToHerFromHimAndCountsTheTimeSinceTheStartEachSecond() throws Exception {
        // Built before any nickname is saved, so the greeting and signature show their defaults.
        LoveLetterActivity unnamed = Robolectric.buildActivity(LoveLetterActivity.class).setup().get();
        assertEquals("Dear Her,", text(unnamed, R.id.tvTo));
        assertEquals("Forever yours, Him", text(unnamed, R.id.tvFrom));

        UserConfigs user = UserConfigManager.getInstance(app).getUserConfigs();
        user.nickname_girl = "Lan";
        user.nickname_boy = "Nam";
        user.dateStart = "14/2/2020";
        UserConfigManager.getInstance(app).saveUserConfigs(user);
        // A second activity is built after the save, so it reads the new nicknames when it is
        // created.
        LoveLetterActivity letter = Robolectric.buildActivity(LoveLetterActivity.class).setup().get();
        assertEquals("Dear Lan,", text(letter, R.id.tvTo));
        assertEquals("Forever yours, Nam", text(letter, R.id.tvFrom));

        // 1200 ms covers the first one-second tick with room to spare, so the body has been
        // written at least once.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        String body = text(letter, R.id.tvContent);
        assertTrue(body, body.startsWith(app.getString(R.string.start_letter)) && body.contains(app.getString(R.string.years)));
        // The real one-second sleep together with one more second of looper time makes sure the
        // next tick writes a body whose elapsed time has moved on.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNotEquals(body, text(letter, R.id.tvContent));
    }

    @Test
    public void tappingTheLetterOffersToShareAScreenshotOfIt() {
        LoveLetterActivity letter = Robolectric.buildActivity(LoveLetterActivity.class).setup().get();
        // Clicking root opens the share offer, whose first list item is share_for_friend.
        letter.root.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = offer.getListView();
        assertEquals(app.getString(R.string.share_for_friend), choices.getAdapter().getItem(0));
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        ShadowLooper.idleMainLooper();
        // The share is checked only through the line logged under the ShareDialog tag, which names
        // the calling activity and one photo.
        assertEquals("share from LoveLetterActivity: 1 photo(s) #beenlovememorylite",
                ShadowLog.getLogsForTag("ShareDialog").get(0).msg);
    }

    @Test
    public void aLetterBackFromTheBackStackCountsOnAndLeavingItStopsTheCount() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fragments = host.get().getSupportFragmentManager();
        LoveLetterFragment letter = new LoveLetterFragment();
        // commitNow attaches the letter at once, so its view exists before the looper is advanced.
        fragments.beginTransaction().add(android.R.id.content, letter).commitNow();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        // Replacing the letter with a back-stack entry and then popping it rebuilds the letter's
        // view. The tick after the pop must still write the body into the new tvContent.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertTrue(letter.tvContent.getText().toString().startsWith(app.getString(R.string.start_letter)));

        // Idling three seconds after the host is destroyed runs any tick still queued, and the
        // test passes only if none of them throws once the view is gone.
        host.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
    }
}
