/*
 * Checks how the notch feature behaves under Robolectric. When overlays may be drawn,
 * PhoneXActivity starts PhoneXViewService at once and finishes. When they may not, it sends the
 * user to the overlay permission screen, stays open, and starts the service once a result arrives
 * with permission granted. The last test follows the whole path: the main menu switch, the overlay
 * band the service puts on screen, and the splash screen turning the feature off. Each test sets
 * ShadowSettings.setCanDrawOverlays before building an activity, because setup reads that state.
 */
package com.norvazo.beenlovememory.lite.phonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.norvazo.beenlovememory.lite.Device;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.SettingConfigManager;
import unnamed.SettingConfigs;

@RunWith(RobolectricTestRunner.class)
public class PhoneXActivityTest {

    @Test
    public void withOverlayPermissionItStartsTheNotchServiceAndCloses() {
        // Permission is granted before setup, so onCreate takes the direct path and never asks for
        // it.
        ShadowSettings.setCanDrawOverlays(true);
        PhoneXActivity activity = Robolectric.buildActivity(PhoneXActivity.class).setup().get();

        // The shadow only records the service start without running the service, so the test
        // checks just the target component.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(PhoneXViewService.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutOverlayPermissionItAsksForItAndStartsTheServiceOnceGranted() {
        // With overlays refused, the activity must not finish while it waits for the settings
        // screen to come back.
        ShadowSettings.setCanDrawOverlays(false);
        PhoneXActivity activity = Robolectric.buildActivity(PhoneXActivity.class).setup().get();

        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertFalse(activity.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // Result code 0 is passed, and the test still expects the service to start, so what counts
        // is the overlay permission granted just before, not the result code.
        activity.onActivityResult(PhoneXActivity.OVERLAY_PERMISSION_REQ_CODE, 0, null);
        assertEquals(PhoneXViewService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuSwitchShowsTheNotchBandAndTheSplashRemovesItLeftOn() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.swNotch).performClick();
        // The intent the switch produced is used to build PhoneXActivity, and the service it asks
        // for is then started through a controller so that its overlay view is added.
        Robolectric.buildActivity(PhoneXActivity.class, Device.nextStarted(PhoneXActivity.class)).setup();
        ServiceController<PhoneXViewService> service = Device.startNext(PhoneXViewService.class);
        // The band's root view is the overlay window itself, and its layout params carry the
        // window type checked below, next to the expected height of 30.
        View band = ((View) Device.onScreen(R.id.notchBand)).getRootView();
        assertEquals(30, band.getHeight());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) band.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        Device.stopped(PhoneXViewService.class);
        main.findViewById(R.id.swNotch).performClick();
        assertTrue(Device.stopped(PhoneXViewService.class));
        // Only destroying the service should take the band off the screen, so the null check must
        // follow the destroy.
        service.destroy();
        assertNull(Device.onScreen(R.id.notchBand));

        SettingConfigs settings = SettingConfigManager.getInstance(main).getSettingConfigs();
        settings.isPhoneX = true;
        SettingConfigManager.getInstance(main).saveSettingConfigs(settings);
        // With isPhoneX saved as true, launching the splash screen must stop the service and clear
        // the flag. The idle of 500 lets its delayed work run first.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.idle(500);
        assertTrue(Device.stopped(PhoneXViewService.class));
        assertFalse(SettingConfigManager.getInstance(splash).getSettingConfigs().isPhoneX);
    }
}
