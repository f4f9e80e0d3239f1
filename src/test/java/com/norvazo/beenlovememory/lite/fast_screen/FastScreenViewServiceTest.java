/*
 * Checks the overlay card that FastScreenActivity starts through FastScreenViewService. The card
 * shows the saved nicknames and stays for 3.5 s, after which it is removed and the service stops
 * itself. A tap on the card removes it at once. Overlay permission is granted first through
 * ShadowSettings.
 */
package com.norvazo.beenlovememory.lite.fast_screen;

import static com.norvazo.beenlovememory.lite.Device.idle;
import static com.norvazo.beenlovememory.lite.Device.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.norvazo.beenlovememory.lite.Device;
import com.norvazo.beenlovememory.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.UserConfigManager;
import unnamed.UserConfigs;

@RunWith(RobolectricTestRunner.class)
public class FastScreenViewServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCardShowsForThreeAndAHalfSecondsOrUntilTapped() {
        // Without this grant the service could not add its overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        UserConfigs user = UserConfigManager.getInstance(app).getUserConfigs();
        user.nickname_boy = "Tom";
        user.nickname_girl = "Anna";
        UserConfigManager.getInstance(app).saveUserConfigs(user);

        Robolectric.buildActivity(FastScreenActivity.class).setup();
        // The activity only asks for the service, so startNext takes that intent and runs create
        // and startCommand.
        ServiceController<FastScreenViewService> service = Device.startNext(FastScreenViewService.class);
        assertEquals("Tom", ((TextView) onScreen(R.id.tvNicknameBoy)).getText().toString());
        assertEquals("Anna", ((TextView) onScreen(R.id.tvNicknameGirl)).getText().toString());
        // At 3000 ms the card is still up and the service still runs. After 500 ms more, the 3500
        // ms mark is reached.
        idle(3000);
        assertNotNull(onScreen(R.id.tvNicknameBoy));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        idle(500);
        assertNull(onScreen(R.id.tvNicknameBoy));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();

        // Creating the service alone puts the card on screen, since the tap below finds its root.
        service = Robolectric.buildService(FastScreenViewService.class).create();
        onScreen(R.id.root).performClick();
        assertNull(onScreen(R.id.tvNicknameBoy));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        idle(3500); // the timer was cancelled: the card is not removed twice
    }
}
