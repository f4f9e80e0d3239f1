/*
 * Checks the main screen's app-ad card against the app list served as apps.json. The first entry
 * fills the title, in the device's language, and the icon, and a tap opens its link. An empty list
 * hides the card, and an error answer leaves it as it was. Native graphics mode makes the asset
 * icon decode for real, so its width can be checked. card() treats the click listener as the sign
 * that the answer has been handled.
 */
package com.norvazo.beenlovememory.lite.ads;

import static com.norvazo.beenlovememory.lite.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.ServerRule;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppAdTest {
    /**
     * The first entry has a name per language with "other" as the fallback and an asset icon. The
     * assertions below only look at this first entry.
     */
    private static final String APPS = "{\"data\": ["
            + "{\"icon\": \"file:///android_asset/wall/w_91.webp\", \"link\": \"https://example.org/first\","
            + " \"name\": {\"vi\": \"Thứ nhất\", \"tr\": \"Birinci\", \"other\": \"First\"}},"
            + "{\"icon\": \"x\", \"link\": \"https://example.org/second\", \"name\": {\"other\": \"Second\"}}]}";
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The menu's card, once the server's answer is in (the answer sets its tap).
     */
    private static View card(MainActivity main) throws InterruptedException {
        View card = main.findViewById(R.id.fragmentAppAd);
        // Polls for up to 10 s. A card with no listener yet means the answer is not in.
        waitUntil(card::hasOnClickListeners);
        return card;
    }

    @Test
    public void theMenuShowsTheFirstAppWithItsIconAndNameAndATapOpensIt() throws Exception {
        server.serve("apps.json", APPS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = card(main);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("First", ((TextView) card.findViewById(R.id.tvTitleAd)).getText().toString());
        ImageView icon = card.findViewById(R.id.ivIcon);
        waitUntil(() -> {
            Drawable d = icon.getDrawable();
            // The test takes a bitmap 320 pixels wide as the loaded asset icon, which tells it
            // apart from any earlier drawable.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 320;
        });

        card.performClick();
        Intent opened;
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(opened.getAction()));
        assertEquals("https://example.org/first", opened.getDataString());
    }

    @Test
    @Config(qualifiers = "tr")
    public void theNameIsInTheDevicesLanguage() throws Exception {
        server.serve("apps.json", APPS);
        View card = card(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("Birinci", ((TextView) card.findViewById(R.id.tvTitleAd)).getText().toString());
    }

    @Test
    public void anEmptyListHidesTheCard() throws Exception {
        server.serve("apps.json", "{\"data\": []}");
        // An empty list still gives the card its listener, so card() returns, and the card must
        // then be GONE.
        assertEquals(View.GONE, card(Robolectric.buildActivity(MainActivity.class).setup().get()).getVisibility());
    }

    @Test
    public void anErrorAnswerLeavesTheCardAsItIs() throws Exception {
        // Serving only ads_config.json starts the server while apps.json is missing, so this
        // screen's request gets an error answer.
        server.serve("ads_config.json", "{}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View card = main.get().findViewById(R.id.fragmentAppAd);
        int visibility = card.getVisibility();
        // The answer asked for before another screen's is in once that one's is, and a little after.
        server.serve("apps.json", APPS);
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        card(other.get());
        // The first screen's answer may come in just after the second's, so the wait lasts 300 ms
        // past that point.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(visibility, card.getVisibility());
        // No listener means the error answer set nothing on this card.
        assertFalse(card.hasOnClickListeners());
        // Two main screens of one app stay on the event bus until they stop.
        other.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
