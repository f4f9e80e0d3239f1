/*
 * Checks that the splash screen fetches the served ads config into AppConfigStore and that the
 * main screen's web-version button opens the stored tos link. With no config served, the button
 * opens the tos of a fresh AdsConfig.Lite. Each test serves JSON through ServerRule and polls the
 * app's background work with waitUntil.
 */
package com.norvazo.beenlovememory.lite.ads;

import static com.norvazo.beenlovememory.lite.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.ServerRule;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdsConfig;
import unnamed.AppConfigStore;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds a new MainActivity, taps the web-version button and idles the main looper so posted
     * work runs. It then returns the data URI of the first ACTION_VIEW intent that activity
     * started, so the tap must start one.
     */
    private static String webVersionLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btWebversion).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened;
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(opened.getAction()));
        return opened.getDataString();
    }

    @Test
    public void theSplashKeepsTheServersConfigAndTheWebVersionLinkReadsIt() throws Exception {
        // The first serve call starts the server, and both files sit in one temporary folder on
        // the port of server_base_url.
        server.serve("ads_config.json", "{\"data\": {\"android_lite\": "
                + "{\"tos\": \"https://example.org/web\", \"is_lock_screen\": true, \"is_fast_screen\": true}}}")
                .serve("apps.json", "{\"data\": []}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The config arrives on a background thread, so this polls for up to 10 s until the served
        // true value of is_fast_screen shows up in the store.
        waitUntil(() -> AppConfigStore.getInstance(app).getData().android_lite.is_fast_screen);
        assertTrue(AppConfigStore.getInstance(app).getData().android_lite.is_lock_screen);
        assertEquals("https://example.org/web", webVersionLink());
    }

    @Test
    public void withNoConfigTheWebVersionLinkKeepsItsDefault() {
        // Nothing is served, so the server never starts, and the link must equal the tos field a
        // new AdsConfig.Lite holds.
        assertEquals(new AdsConfig.Lite().tos, webVersionLink());
    }
}
