/*
 * Checks the welcome overlay from start to finish. It saves a start date, titles and a boy's
 * avatar, then starts WelcomeViewService after WelcomeActivity and reads the counter, titles,
 * avatar and background from the views it shows. It then drags the overlay and checks the window
 * offsets, and taps close and home in turn. The close tap must stop the service and detach its
 * view. On a second service, the home tap must stop it and start SplashActivity.
 */
package com.norvazo.beenlovememory.lite.welcome;

import static com.norvazo.beenlovememory.lite.Device.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvazo.beenlovememory.lite.Device;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ImageStorage;
import unnamed.UserConfigManager;
import unnamed.UserConfigs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeViewServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends one touch event with the same down and event time and no meta state, straight to the
     * given view, as a finger would.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void theWelcomeOverlayShowsTheCoupleMovesClosesAndOpensTheApp() throws Exception {
        // The overlay permission is granted first, so the service is allowed to add its window.
        ShadowSettings.setCanDrawOverlays(true);
        UserConfigs user = UserConfigManager.getInstance(app).getUserConfigs();
        // A start 29 days ago reads "30" below because the start day itself counts as day one
        // (DateUtilsTest: today gives 1).
        user.dateStart = Device.daysAgo(29);
        user.top_title = "Together";
        user.bottom_title = "days in love";
        UserConfigManager.getInstance(app).saveUserConfigs(user);
        Bitmap boy = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        boy.eraseColor(Color.BLUE);
        // Saved under the name "avatar_boy", which the overlay reads the boy's picture from; blue
        // lets the pixel check below prove it is this bitmap.
        ImageStorage.saveImageToInternalStorage(app, boy, "avatar_boy");

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ServiceController<WelcomeViewService> service = Device.startNext(WelcomeViewService.class);
        assertEquals("30", ((TextView) onScreen(R.id.tvDayCounter)).getText().toString());
        assertEquals("Together", ((TextView) onScreen(R.id.tvTopTitle)).getText().toString());
        assertEquals("days in love", ((TextView) onScreen(R.id.tvBottomTitle)).getText().toString());
        ImageView ava = onScreen(R.id.ivAvaBoy);
        assertEquals(Color.BLUE, ((BitmapDrawable) ava.getDrawable()).getBitmap().getPixel(4, 4));
        ImageView background = onScreen(R.id.ivBG);
        // The background arrives later than the other views, so this polls up to 200 rounds,
        // idling 16 ms and sleeping 20 ms each, about four seconds at most, before the null check
        // fails.
        for (int i = 0; i < 200 && background.getDrawable() == null; i++) {
            Device.idle(16);
            Thread.sleep(20);
        }
        assertNotNull(background.getDrawable());

        View root = onScreen(R.id.root);
        // A drag from (150, 100) to (190, 40) moves by dx = 190 - 150 = 40 and dy = 40 - 100 =
        // -60. These are the offsets asserted below, which holds when the window starts at x = 0,
        // y = 0.
        touch(root, MotionEvent.ACTION_DOWN, 150, 100);
        touch(root, MotionEvent.ACTION_MOVE, 190, 40);
        touch(root, MotionEvent.ACTION_UP, 190, 40);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(-60, params.y);

        // Close must make the service stop itself. Only the destroy that follows removes the
        // overlay, so the detach is checked after it.
        onScreen(R.id.ivClose).performClick();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(root.isAttachedToWindow());

        // A fresh service, created but not started, shows the overlay again for the home button.
        service = Robolectric.buildService(WelcomeViewService.class).create();
        onScreen(R.id.ivHome).performClick();
        // What the tap posted runs, as on a device: butterknife's guard lets the next test's taps through.
        Device.idle(0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Home must lead to SplashActivity as the next started activity.
        Device.nextStarted(SplashActivity.class);
    }
}
