package com.norvazo.beenlovememory.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests of the overlays need from the device: the next component the app started, run
 * as Android would, and the overlay windows on screen (Robolectric's WindowManagerGlobal).
 */
public final class Device {
    private Device() {
    }

    /**
     * The next activity or service the app started, past those of other apps (the system's
     * screens).
     */
    public static Intent nextStarted(Class<?> cls) {
        Intent intent;
        do {
            intent = Activity.class.isAssignableFrom(cls)
                    ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && intent.getComponent() == null);
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Whether the app stopped this service since this was last asked (other stops are passed by).
     */
    public static boolean stopped(Class<? extends Service> cls) {
        boolean found = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            found |= intent.getComponent().getClassName().equals(cls.getName());
        }
        return found;
    }

    public static <T extends Service> ServiceController<T> startNext(Class<T> cls) {
        return Robolectric.buildService(cls, nextStarted(cls)).create().startCommand(0, 1);
    }

    /**
     * The date that many days back, as the app saves dates (d/M/yyyy).
     */
    public static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The view with this id in the windows on screen, topmost first, or null (after what was due
     * ran).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T onScreen(int id) {
        ShadowLooper.idleMainLooper();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View root = roots.get(i);
                View v = root.findViewById(id);
                if (v != null && root.isAttachedToWindow()) {
                    return (T) v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
