/*
 * Drives the lock screen end to end under Robolectric. The main screen's switch starts
 * LockScreenService, and a screen-off broadcast then brings up LockScreenActivity and
 * LockViewService, whose overlay views the tests read through the Device helpers. setUp saves one
 * couple profile, and every expected text below is checked against it, so changing the profile
 * means changing those texts. The second test starts LockViewService on its own and follows its
 * love clock across two one-second ticks. Between those ticks it saves a new start date that the
 * clock picks up.
 */
package com.norvazo.beenlovememory.lite.lockscreen;

import static com.norvazo.beenlovememory.lite.Device.idle;
import static com.norvazo.beenlovememory.lite.Device.nextStarted;
import static com.norvazo.beenlovememory.lite.Device.onScreen;
import static com.norvazo.beenlovememory.lite.Device.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvazo.beenlovememory.lite.Device;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.fast_screen.FastScreenActivity;
import com.norvazo.beenlovememory.lite.lockscreen.service.LockScreenActivity;
import com.norvazo.beenlovememory.lite.lockscreen.service.LockScreenService;
import com.norvazo.beenlovememory.lite.lockscreen.service.LockViewService;
import com.norvazo.beenlovememory.lite.lockscreen.view.CutomLoveClock;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.welcome.WelcomeViewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AdsConfig;
import unnamed.AppConfigStore;
import unnamed.DateUtils;
import unnamed.UserConfigManager;
import unnamed.UserConfigs;
import unnamed.ElapsedTime;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Grants the draw-over-apps permission before anything runs, so no path through the app
        // finds it missing.
        ShadowSettings.setCanDrawOverlays(true);
        UserConfigs user = UserConfigManager.getInstance(app).getUserConfigs();
        // A start 99 days back shows as 100 on the counter, because the start day itself is
        // counted.
        user.dateStart = Device.daysAgo(99);
        user.top_title = "Together";
        user.bottom_title = "days in love";
        user.nickname_boy = "Tom";
        user.nickname_girl = "Anna";
        user.bithday_boy = "1/1/1990";
        user.bithday_girl = "10/8/1993";
        UserConfigManager.getInstance(app).saveUserConfigs(user);
    }

    /**
     * One screen-off cycle. The broadcast is handled on the main looper, and the
     * LockScreenActivity it started is built from its own intent. The LockViewService start that
     * follows is then run and handed back, so a test can check how that service ends.
     */
    private ServiceController<LockViewService> screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        Robolectric.buildActivity(LockScreenActivity.class, nextStarted(LockScreenActivity.class)).setup();
        return startNext(LockViewService.class);
    }

    private String text(int id) {
        return ((TextView) onScreen(id)).getText().toString();
    }

    @Test
    public void whileTheSwitchIsOnAScreenOffBringsTheLockScreen() throws Exception {
        // Turning is_fast_screen on in the saved app config is what lets an unlock be followed by
        // FastScreenActivity further down.
        AdsConfig.Data config = new AdsConfig.Data();
        config.android_lite.is_fast_screen = true;
        AppConfigStore.getInstance(app).saveData(config);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.swLockScreen).performClick();
        // Turning the switch on queues a LockScreenService start, and running it here puts the
        // service in place before the first screen-off broadcast.
        ServiceController<LockScreenService> service = startNext(LockScreenService.class);

        ServiceController<LockViewService> lock = screenOff();
        assertEquals("100", text(R.id.tvDayCounter));
        assertEquals("Together", text(R.id.tvTopTitle));
        assertEquals("days in love", text(R.id.tvBottomTitle));
        assertEquals("Tom", text(R.id.tvNicknameBoy));
        assertEquals("Anna", text(R.id.tvNicknameGirl));
        // Age is compared with DateUtils' own result rather than a fixed number, because it
        // depends on the day the test runs.
        assertEquals(DateUtils.calculateAge("1/1/1990"), text(R.id.tvAgeBoy));
        // Birthdays are saved as day/month/year strings, and each zodiac badge shows the sign for
        // that day and month.
        assertEquals("Capricorn", text(R.id.tvZodiacBoy));
        assertEquals("Leo", text(R.id.tvZodiacGirl));
        // Time and AM/PM depend on the clock, so only their shape is checked: an h:mm or hh:mm
        // time and its 12-hour marker.
        assertTrue(text(R.id.tvTime).matches("\\d{1,2}:\\d\\d"));
        assertTrue(text(R.id.tvAM).matches("AM|PM"));
        assertTrue(text(R.id.tvDate), text(R.id.tvDate).startsWith(DateUtils.getDayOfWeek(app)));

        ((ViewPager) onScreen(R.id.pager)).setCurrentItem(0);
        // Paging back to item 0 unlocks. The pager leaves the screen and the service stops itself,
        // and destroying it leaves no content observer on the system settings.
        assertNull(onScreen(R.id.pager));
        assertTrue(shadowOf(lock.get()).isStoppedBySelf());
        lock.destroy();
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        // After the unlock, one second of looper time lets FastScreenActivity start. The loop then
        // empties the queue and requires every other started intent to name no component, so one
        // unlock brings exactly one fast screen.
        idle(1000);
        nextStarted(FastScreenActivity.class);
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull("one fast screen an unlock", next.getComponent());
        }

        // Tapping the love card or the app label on the lock view also unlocks, and each tap
        // starts WelcomeViewService.
        screenOff();
        onScreen(R.id.ivLoveCard).performClick();
        assertNull(onScreen(R.id.pager));
        nextStarted(WelcomeViewService.class);
        screenOff();
        onScreen(R.id.tvBlmLite).performClick();
        nextStarted(WelcomeViewService.class);

        Device.stopped(LockScreenService.class);
        // Turning the switch off from the still-open main screen must stop LockScreenService, and
        // service.destroy then ends the controller's instance.
        main.get().findViewById(R.id.swLockScreen).performClick();
        assertTrue(Device.stopped(LockScreenService.class));
        service.destroy();
        idle(1000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the fast screens of the unlocks above
        }
        // With the service gone and the leftover fast screens drained, a later screen-off must
        // start no activity at all.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theLoveClockCountsSinceTheStartDateEachSecond() {
        // Starts LockViewService directly with start id 1, without the lock switch or a screen-off
        // broadcast.
        Robolectric.buildService(LockViewService.class).create().startCommand(0, 1);
        CutomLoveClock clock = onScreen(R.id.loveClock);
        // One second of looper time gives the clock its first tick.
        idle(1000);
        ElapsedTime since = DateUtils.printDifference(Device.daysAgo(99));
        assertEquals("0", clock.tvYear.getText().toString());
        assertEquals(since.getMonths() + "", clock.tvMonth.getText().toString());
        assertEquals(since.getWeeks() + "", clock.tvWeek.getText().toString());
        assertEquals(since.getDays() + "", clock.tvDay.getText().toString());
        // Hours, minutes and seconds are summed into seconds so the shown time may trail the
        // computed one by a single tick. For example, 5:03:10 shown gives 18190 and 5:03:11
        // computed gives 18191, a difference of 1, which passes.
        long shown = Long.parseLong(clock.tvHours.getText().toString()) * 3600
                + Long.parseLong(clock.tvMins.getText().toString()) * 60
                + Long.parseLong(clock.tvSecond.getText().toString());
        assertTrue(since.getHours() * 3600 + since.getMins() * 60 + since.getSeconds() - shown <= 1);

        // Moving the saved start date 366 more days back pushes the elapsed time past a year. The
        // next tick then shows 1, so the running clock rereads the saved date.
        UserConfigs user = UserConfigManager.getInstance(app).getUserConfigs();
        user.dateStart = Device.daysAgo(99 + 366);
        UserConfigManager.getInstance(app).saveUserConfigs(user);
        idle(1000);
        assertEquals("1", clock.tvYear.getText().toString());
    }
}
