package com.norvazo.beenlovememory.lite.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.flask.colorpicker.ColorPickerView;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.fragment.MainFragment;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the user does on the main screen, for the tests: clicks, dialog choices, dates, colours.
 * Activities started here are stopped by close(), so none stays on the event bus.
 */
class Screen {
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    /** Starts the activity as Android would; the user has let the app use the storage. */
    static <T extends Activity> T start(Class<T> cls, android.content.Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        sStarted.add(c);
        idle();
        return c.get();
    }

    /** Another screen comes on top of the activity and goes again. */
    static void toBackAndFront(Activity a) {
        for (ActivityController<?> c : sStarted) {
            if (c.get() == a) {
                c.pause().stop().restart().resume();
            }
        }
        idle();
    }

    static MainActivity main() {
        return start(MainActivity.class, null);
    }

    static MainFragment fragment(MainActivity a) {
        return (MainFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentMain);
    }

    static void openDrawer(MainActivity a) {
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        idle();
    }

    static void close() {
        for (ActivityController<?> c : sStarted) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        sStarted.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper in real time until done: images and AsyncTasks use their own threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the nth entry of the list dialog on top. */
    static void choose(int which) {
        shadowOf((AlertDialog) dialog()).clickOnItem(which);
        idle();
    }

    /** Types into the edit dialog on top and presses OK. */
    static void enter(String text) {
        ((EditText) dialog().findViewById(R.id.edtInput)).setText(text);
        ok();
    }

    static void ok() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void pickDate(FragmentActivity a, int day, int month, int year) {
        DatePickerDialog picker = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.onDayOfMonthSelected(year, month - 1, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** Touches the colour wheel on top at that place (fractions of its size) and presses OK. */
    static void pickColor(float fx, float fy) {
        View wheel = find(dialog().getWindow().getDecorView(), ColorPickerView.class);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                wheel.getWidth() * fx, wheel.getHeight() * fy, 0));
        ok();
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view whose text this is, under root. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
