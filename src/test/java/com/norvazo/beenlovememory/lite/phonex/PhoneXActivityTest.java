package com.norvazo.beenlovememory.lite.phonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PhoneXActivityTest {

    @Test
    public void withOverlayPermissionItStartsTheNotchServiceAndCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        PhoneXActivity activity = Robolectric.buildActivity(PhoneXActivity.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(PhoneXViewService.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutOverlayPermissionItAsksForItAndStartsTheServiceOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        PhoneXActivity activity = Robolectric.buildActivity(PhoneXActivity.class).setup().get();

        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertFalse(activity.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        activity.onActivityResult(PhoneXActivity.OVERLAY_PERMISSION_REQ_CODE, 0, null);
        assertEquals(PhoneXViewService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
