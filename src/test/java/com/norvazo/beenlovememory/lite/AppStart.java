/*
 * Drives the whole app inside Robolectric from system properties. start() seeds preferences,
 * optionally starts the data server and launches the first component. It then alternates user
 * steps with settle(), which runs the main looper and real time and follows every activity and
 * service the app starts or stops. mActivities is the back stack, its last controller being the
 * screen in front, and mServices holds live services by class name. shotIfChanged writes a new
 * numbered PNG and text only when describe()'s text differs from mLastScreen; mLog gathers every
 * event and is written at the end.
 */
package com.norvazo.beenlovememory.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the app in Robolectric as Android would, and writes what it shows. Not a test: the README
 * runs it with `mvn -q test -Dtest=AppStart [-Dstart=...] [-Dsteps=...]`.
 *
 * <ul>
 * <li>start: an activity, service or receiver (class name, relative to the app's package);
 *     default the manifest's launcher activity. action and extras (k=v;k2=v2, "true"/"false" and
 *     whole numbers typed as such) go with its intent.</li>
 * <li>settings, user, config: JSON put in the saved settings, user data and the server's last ads
 *     config (e.g. {"android_lite":{"tos":"https://..."}}) before the start.</li>
 * <li>overlay=false: the overlay permission is refused (it is granted by default).</li>
 * <li>steps: what the user does, separated by '|': click:id, clickText:text, clickNth:Class:n,
 *     text:id=value, back, wait:ms, date:d/M/yyyy, result:path (the picked file for the pending
 *     pick), pickColor:fx,fy, page:id=n, broadcast:action, shot, sleep:ms (real time with frames
 *     drawn: animations, the app's threads, images, AsyncTask, the network), grant:permission
 *     (e.g. WRITE_EXTERNAL_STORAGE), item:id=n (the list's nth child), album:path,path (the album
 *     picker's choice: a SelectAlbumPhotosEvent), scroll:id=y, drag:id=dx,dy, drawer:end (or
 *     start; opened at once), start:class (as -Dstart, e.g. the app again).</li>
 * <li>server: a data folder the app's server (stubs/server/AppServer) serves for the run, on the
 *     port of the app's server_base_url setting.</li>
 * <li>locale: the device's language (e.g. vi), for resources and Locale.getDefault().</li>
 * </ul>
 * Started activities and services of the app are followed; each screen reached is written to
 * target/run/NN-name.png and .txt (the view tree, then the posted notifications, set alarms and the
 * latest toast);
 * the log is target/run/run.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PickedImageShadow.class)
public class AppStart {
    /**
     * Output folder, from the "out" property, default target/run. start() empties and recreates
     * it, so each run holds only its own files.
     */
    private final File mOut = new File(System.getProperty("out", "target/run"));
    private final List<ActivityController<? extends Activity>> mActivities = new ArrayList<>();
    /**
     * Keyed by full class name, so a second start of a running service reuses its controller and
     * only runs startCommand again. Insertion order keeps the stop log stable.
     */
    private final Map<String, ServiceController<? extends Service>> mServices = new LinkedHashMap<>();
    private final StringBuilder mLog = new StringBuilder();
    private Application mApp;
    /**
     * Numbers the shots for their file names. %02d pads to two digits, so shots past 99 simply
     * grow to three.
     */
    private int mShot;
    /**
     * The describe() text of the last shot, compared by shotIfChanged to skip writing identical
     * screens.
     */
    private String mLastScreen = "";
    private server.AppServer mServer;

    /**
     * Preferences are written before any launch, because the app reads them when its screens
     * start. The "users"/"user_configs" pair here is the same file and key UserConfigManager
     * loads.
     */
    @Test
    public void start() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        deleteTree(mOut);
        mOut.mkdirs();
        // The overlay permission is refused only when the property is exactly "false"; absent or
        // any other value grants it.
        ShadowSettings.setCanDrawOverlays(!"false".equals(System.getProperty("overlay")));
        putPrefs("settings", "setting_configs", System.getProperty("settings"));
        putPrefs("users", "user_configs", System.getProperty("user"));
        putPrefs("app_config", "ads_config", System.getProperty("config"));
        String locale = System.getProperty("locale");
        if (locale != null) {
            // The language code becomes a resource qualifier, so strings and layouts resolve in
            // that language. The JVM default locale is set too, for code that formats text with
            // Locale.getDefault().
            RuntimeEnvironment.setQualifiers(locale);
            java.util.Locale.setDefault(new java.util.Locale(locale));
        }
        if (System.getProperty("server") != null) {
            // Uri.getPort gives -1 when server_base_url names no port explicitly.
            int port = Uri.parse(mApp.getString(R.string.server_base_url)).getPort();
            mServer = server.AppServer.start(new File(System.getProperty("server")), port);
            log("server " + System.getProperty("server") + " on port " + port);
        }

        String start = System.getProperty("start", "");
        // With no "start" property, the manifest's launch intent is used; otherwise className
        // resolves the name against the app's package.
        Intent intent = start.isEmpty()
                ? mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())
                : new Intent().setClassName(mApp, className(start));
        if (System.getProperty("action") != null) {
            intent.setAction(System.getProperty("action"));
        }
        putExtras(intent, System.getProperty("extras", ""));
        log("start " + intent);
        launch(intent);
        // The first settle advances 5000 ms, longer than the 1000 ms after each step, leaving room
        // for the app's startup work.
        settle(5000);
        shotIfChanged();
        // The '|' is escaped because split takes a regex. An empty property yields one empty
        // string, which the blank check skips.
        for (String step : System.getProperty("steps", "").split("\\|")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
                settle(1000);
                shotIfChanged();
            }
        }
        // An unconditional shot, so the final state is always written even when it matches the
        // previous screen.
        shot();
        try (FileWriter w = new FileWriter(new File(mOut, "run.txt"))) {
            w.write(mLog.toString());
        }
        System.out.println(mLog);
    }

    /**
     * Runs even when start() throws, so the server's port is released for the next run.
     */
    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    private void log(String line) {
        mLog.append(line).append('\n');
    }

    /**
     * A name with more than three dot-separated parts that doesn't start with '.' counts as fully
     * qualified. Anything else gets the package name prepended: with package p, "Main" gives
     * "p.Main", ".ui.Main" gives "p.ui.Main" and "a.b.c.D" stays as it is.
     */
    private String className(String name) {
        return name.contains(".") && !name.startsWith(".") && name.split("\\.").length > 3
                ? name : mApp.getPackageName() + (name.startsWith(".") ? "" : ".") + name;
    }

    /**
     * A shallow merge: top-level keys of the given JSON replace the stored ones whole, and other
     * stored keys stay. Stored {"a":1,"b":{"x":1}} plus {"b":{"y":2}} gives {"a":1,"b":{"y":2}}.
     * Both texts must be JSON objects, or getAsJsonObject throws.
     */
    private void putPrefs(String file, String key, String json) {
        if (json != null) {
            SharedPreferences prefs = mApp.getSharedPreferences(file, Context.MODE_PRIVATE);
            com.google.gson.JsonObject merged = new com.google.gson.JsonObject();
            String old = prefs.getString(key, null);
            if (old != null) {
                merged = new com.google.gson.JsonParser().parse(old).getAsJsonObject();
            }
            for (Map.Entry<String, com.google.gson.JsonElement> e
                    : new com.google.gson.JsonParser().parse(json).getAsJsonObject().entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
            // commit() writes synchronously, so the values are in place before the app is
            // launched.
            prefs.edit().putString(key, merged.toString()).commit();
            log("saved " + file + ": " + merged);
        }
    }

    /**
     * Parses "k=v;k2=v2". A pair with no '=' or an empty key is skipped, and the value may itself
     * contain '=' since only the first one splits. At most nine digits are typed as int, so
     * parseInt cannot overflow. For example "n=12;f=true;s=a=b;x" gives int 12, boolean true,
     * string "a=b", and skips x.
     */
    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    // ---- following the app ----

    private void launch(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        if (Activity.class.isAssignableFrom(cls)) {
            // Before a new activity covers it, the front one is paused, stopped and its window
            // hidden. A finishing one is left for settle() to destroy.
            if (!mActivities.isEmpty()) {
                Activity top = top();
                if (!top.isFinishing()) {
                    // As on a device, a stopped activity's window is hidden, and shown again on restart.
                    mActivities.get(mActivities.size() - 1).pause().stop();
                    top.getWindow().getDecorView().setVisibility(View.INVISIBLE);
                }
            }
            // setup() takes the new activity through create, start, postCreate, resume and
            // visible, so its window is in the window list when later steps look for it.
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
            mActivities.add(c);
            log("activity " + cls.getSimpleName() + " " + intent.getExtras());
        } else if (Service.class.isAssignableFrom(cls)) {
            ServiceController<? extends Service> c = mServices.get(cls.getName());
            if (c == null) {
                @SuppressWarnings("unchecked")
                ServiceController<? extends Service> created =
                        Robolectric.buildService((Class<? extends Service>) cls, intent).create();
                c = created;
                mServices.put(cls.getName(), c);
                log("service " + cls.getSimpleName() + " created");
            }
            // Every start command uses flags 0 and start id 1, whether the service is new or
            // reused.
            c.withIntent(intent).startCommand(0, 1);
            log("service " + cls.getSimpleName() + " started " + intent.getAction());
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            ((BroadcastReceiver) cls.getDeclaredConstructor().newInstance()).onReceive(mApp, intent);
            log("receiver " + cls.getSimpleName() + " got " + intent.getAction());
        }
    }

    /**
     * Null when no activity is running; steps that use it expect an activity in front.
     */
    private Activity top() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1).get();
    }

    /**
     * Runs the clock on, following what the app starts and stops, until nothing more happens.
     */
    private void settle(long millis) throws Exception {
        // Up to 20 rounds. The first advances the clock by millis, later ones by 500 ms, and each
        // adds 300 ms of real time. A round drains started activities, started and stopped
        // services, and finishing activities. It returns as soon as a round changes nothing, so a
        // steady screen costs one round.
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper();
            realTime(300);
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(mApp).getNextStartedActivity()) != null) {
                changed = true;
                // Only the app's own explicit activities are run; chooser, system or other apps'
                // intents are only logged, with their extras and data.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(mApp.getPackageName())) {
                    launch(next);
                } else {
                    log("outside activity " + next + " " + next.getExtras() + (next.getData() != null ? " " + next.getDataString() : ""));
                }
            }
            while ((next = shadowOf(mApp).getNextStartedService()) != null) {
                changed = true;
                launch(next);
            }
            while ((next = shadowOf(mApp).getNextStoppedService()) != null) {
                changed = true;
                ServiceController<? extends Service> c = mServices.remove(next.getComponent().getClassName());
                if (c != null) {
                    c.destroy();
                    log("service " + next.getComponent().getShortClassName() + " stopped");
                }
            }
            // Keys are copied because entries are removed while looping.
            for (String name : new ArrayList<>(mServices.keySet())) {
                if (shadowOf(mServices.get(name).get()).isStoppedBySelf()) {
                    mServices.remove(name).destroy();
                    log("service " + name.substring(name.lastIndexOf('.') + 1) + " stopped itself");
                    changed = true;
                }
            }
            // Walking from the top down means removing index i never shifts an index not yet
            // visited. deliverResult runs before the removal, because it reads positions i and
            // i-1.
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = mActivities.get(i);
                if (c.get().isFinishing()) {
                    changed = true;
                    deliverResult(i);
                    mActivities.remove(i);
                    c.pause().stop().destroy();
                    log("activity " + c.get().getClass().getSimpleName() + " finished");
                    // i equal to the new size means the removed activity was the top. The one
                    // beneath is restarted and its window shown, undoing what launch() did when it
                    // was covered. A finishing activity lower in the stack restarts nothing.
                    if (i == mActivities.size() && i > 0) {
                        mActivities.get(i - 1).restart().resume(); // restart() runs onStart too
                        mActivities.get(i - 1).get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                    }
                }
            }
            millis = 500;
            if (!changed) {
                return;
            }
        }
    }

    /**
     * Real time passes for the app's own threads, and what they post to the main thread runs.
     */
    private static void realTime(long millis) throws InterruptedException {
        // Advances in 20 ms slices: the sleep lets the app's background threads run, and the idle
        // runs what they posted to the main thread. 300 ms makes 15 slices.
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A finishing activity's result goes to the one under it, which started it for a result.
     */
    private void deliverResult(int index) {
        // The bottom activity has no caller beneath it.
        if (index == 0) {
            return;
        }
        ShadowActivity finishing = shadowOf(mActivities.get(index).get());
        Activity caller = mActivities.get(index - 1).get();
        // receiveResult is matched against the intent the finishing activity was started with, so
        // the caller's onActivityResult gets the request code it used.
        Intent request = mActivities.get(index).getIntent();
        try {
            shadowOf(caller).receiveResult(request, finishing.getResultCode(), finishing.getResultIntent());
            log("result " + finishing.getResultCode() + " to " + caller.getClass().getSimpleName());
        } catch (RuntimeException e) {
            // not started for a result
        }
    }

    // ---- what the user does ----

    private void step(String step) throws Exception {
        log("step " + step);
        // Only the first ':' separates verb from argument, so arguments such as "Button:1" keep
        // their own colons. Verbs without one, like back and shot, get an empty argument.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click":
                find(arg).performClick();
                break;
            case "clickText":
                clickText(arg);
                break;
            // Windows are searched topmost first, and the search stops at the first window with
            // any view of that simple class name. n counts from zero in tree order:
            // clickNth:Button:1 clicks the second Button of that window.
            case "clickNth": {
                String[] p = arg.split(":");
                List<View> views = new ArrayList<>();
                for (View root : topRoots()) {
                    collect(root, p[0], views);
                    if (!views.isEmpty()) {
                        break;
                    }
                }
                views.get(Integer.parseInt(p[1])).performClick();
                break;
            }
            case "text": {
                // Split limit 2, so the typed value may contain '='.
                String[] p = arg.split("=", 2);
                ((EditText) find(p[0])).setText(p[1]);
                break;
            }
            case "back": {
                // The back key goes to the window in front: a dialog, or else the activity.
                View front = topRoots().get(0);
                if (front != top().getWindow().getDecorView()) {
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "date":
                pickDate(arg);
                break;
            case "result":
                pickResult(arg);
                break;
            case "pickColor": {
                // Fractions of the picker's size: 0.5,0.5 on a 400x300 picker taps at (200,150).
                // The last picker collected is used, with windows taken topmost first and views in
                // tree order. Down and up at one point and time make a tap.
                String[] p = arg.split(",");
                List<View> pickers = new ArrayList<>();
                for (View root : topRoots()) {
                    collect(root, "ColorPickerView", pickers);
                }
                View picker = pickers.get(pickers.size() - 1);
                float x = picker.getWidth() * Float.parseFloat(p[0]), y = picker.getHeight() * Float.parseFloat(p[1]);
                long t = SystemClock.uptimeMillis();
                picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "page": {
                String[] p = arg.split("=");
                ((ViewPager) find(p[0])).setCurrentItem(Integer.parseInt(p[1]));
                break;
            }
            case "broadcast":
                mApp.sendBroadcast(new Intent(arg));
                break;
            case "start":
                // Launches directly, as the first start does; the step loop settles afterwards.
                launch(new Intent().setClassName(mApp, className(arg)));
                break;
            case "drag": {
                // Splits on '=' or ','. drag:seek=30,-10 presses the view's centre, moves 30 right
                // and 10 up, and lifts there, over 100 ms of event time with one move.
                String[] p = arg.split("[=,]");
                View v = find(p[0]);
                long t = SystemClock.uptimeMillis();
                float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
                float dx = Float.parseFloat(p[1]), dy = Float.parseFloat(p[2]);
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
                break;
            }
            // Uses the first DrawerLayout found. Any argument other than "start" opens the end
            // drawer, and false skips the animation.
            case "drawer": {
                List<View> drawers = new ArrayList<>();
                for (View root : topRoots()) {
                    collect(root, "DrawerLayout", drawers);
                }
                ((androidx.drawerlayout.widget.DrawerLayout) drawers.get(0))
                        .openDrawer("start".equals(arg) ? Gravity.START : Gravity.END, false);
                break;
            }
            case "shot":
                shot();
                break;
            case "scroll": {
                String[] p = arg.split("=");
                // An absolute scroll to y, with x set to 0.
                find(p[0]).scrollTo(0, Integer.parseInt(p[1]));
                break;
            }
            case "sleep": {
                // Real wall-clock time. Each pass advances the looper 16 ms and draws every window
                // onto a throwaway 1x1 bitmap, so animations driven from drawing progress. The 20
                // ms sleep gives background threads time.
                Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                for (long end = System.currentTimeMillis() + Long.parseLong(arg); System.currentTimeMillis() < end; ) {
                    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                    for (View root : topRoots()) {
                        root.draw(frame);
                    }
                    Thread.sleep(20);
                }
                break;
            }
            case "item": {
                String[] p = arg.split("=");
                ((ViewGroup) find(p[0])).getChildAt(Integer.parseInt(p[1])).performClick();
                break;
            }
            case "album":
                // Posted sticky, so a subscriber that registers after this step still receives the
                // chosen paths.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(
                        new unnamed.SelectAlbumPhotosEvent(new ArrayList<>(java.util.Arrays.asList(arg.split(",")))));
                break;
            case "grant":
                // Only the name after "android.permission." is given, e.g. grant:CAMERA.
                shadowOf(mApp).grantPermissions("android.permission." + arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * An id name resolved in the app's package. Windows are tried topmost first, and a match
     * counts only if it and all its ancestors are visible.
     */
    private View find(String idName) {
        int id = mApp.getResources().getIdentifier(idName, "id", mApp.getPackageName());
        for (View root : topRoots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new IllegalStateException("no view " + idName + " on screen");
    }

    /**
     * Needs an exact text match. Inside an AdapterView the click goes to the list as an item click
     * on the row holding the text, since such lists report taps through their item listener.
     * Elsewhere the nearest clickable ancestor is clicked, or the root when none is clickable.
     */
    private void clickText(String text) {
        for (View root : topRoots()) {
            View v = findText(root, text);
            if (v != null) {
                View item = v;
                while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
                    item = (View) item.getParent();
                }
                if (item.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) item.getParent();
                    int position = list.getPositionForView(item);
                    list.performItemClick(item, position, list.getItemIdAtPosition(position));
                } else {
                    while (!v.isClickable() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    v.performClick();
                }
                return;
            }
        }
        throw new IllegalStateException("no text " + text + " on screen");
    }

    /**
     * Depth-first, with children from last to first, so a later-drawn sibling lying on top wins.
     * Hidden subtrees are skipped entirely.
     */
    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches the exact simple class name, so a subclass with another name is not collected.
     * Hidden subtrees are skipped.
     */
    private static void collect(View v, String simpleName, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getClass().getSimpleName().equals(simpleName)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), simpleName, out);
            }
        }
    }

    /**
     * The argument is d/M/yyyy, and the picker takes year, zero-based month, day: 5/3/2020 becomes
     * (2020, 2, 5). Clicking OK afterwards delivers the date to the app's listener. Only the front
     * activity's first DatePickerDialog is used.
     */
    private void pickDate(String date) {
        String[] p = date.split("/");
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog) {
                DatePickerDialog picker = (DatePickerDialog) f;
                picker.onDayOfMonthSelected(Integer.parseInt(p[2]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[0]));
                picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
                return;
            }
        }
        throw new IllegalStateException("no date picker open");
    }

    /**
     * The picker the app opened (a chooser or the system's pick screen) returns the file. As on a
     * device, the screen is stopped while the picker is in front, and gets the result after its
     * restart and before onResume.
     */
    private void pickResult(String path) {
        Activity activity = top();
        // Takes and removes the oldest pending startActivityForResult of the front activity. The
        // picker screen itself is never run.
        ShadowActivity.IntentForResult pending = shadowOf(activity).getNextStartedActivityForResult();
        if (pending == null) {
            throw new IllegalStateException("nothing waits for a result");
        }
        ActivityController<? extends Activity> front = mActivities.get(mActivities.size() - 1);
        front.pause().stop().restart(); // restart() runs onStart too
        Intent data = new Intent().setData(Uri.fromFile(new File(path).getAbsoluteFile()));
        shadowOf(activity).receiveResult(pending.intent, Activity.RESULT_OK, data);
        front.resume();
        log("picked " + path + " for request " + pending.requestCode);
    }

    // ---- what the screen shows ----

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        // WindowManagerGlobal keeps the root view of every added window in mViews, in the order
        // they were added. The list is copied, so later window changes don't alter what the caller
        // iterates.
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The windows on screen, topmost first.
     */
    private static List<View> topRoots() {
        // mViews runs bottom to top, so walking it backwards gives the front window first. Roots
        // that aren't shown are dropped.
        List<View> roots = roots();
        List<View> shown = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown()) {
                shown.add(roots.get(i));
            }
        }
        return shown;
    }

    /**
     * Windows are listed in added order, bottom first, unlike topRoots. Notification titles and
     * texts, alarm intervals and the latest toast follow. Intervals use integer division by 60000,
     * so a one-shot alarm reads "every 0 min". This text is both the .txt file and the change test
     * in shotIfChanged.
     */
    private String describe() {
        StringBuilder sb = new StringBuilder();
        List<View> roots = roots();
        for (View root : roots) {
            if (root.isShown()) {
                sb.append("== window ").append(root.getClass().getSimpleName()).append(' ')
                        .append(root.getWidth()).append('x').append(root.getHeight()).append('\n');
                dump(root, 0, sb);
            }
        }
        android.app.NotificationManager nm = mApp.getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            sb.append("== notification \"").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append("\" \"").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))
                    .append("\"\n");
        }
        android.app.AlarmManager am = mApp.getSystemService(android.app.AlarmManager.class);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            sb.append("== alarm every ").append(a.getIntervalMs() / 60000).append(" min\n");
        }
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            sb.append("== toast \"").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        return sb.toString();
    }

    private void dump(View v, int depth, StringBuilder sb) {
        // GONE and INVISIBLE views are left out together with their subtrees.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids assigned in code have no resource entry, so the lookup throws and the number
                // is printed instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
            if (!(v instanceof EditText)) {
                // Text colour as eight-digit hex ARGB, left out for EditText.
                sb.append(String.format(" #%08X", ((TextView) v).getCurrentTextColor()));
            }
        }
        if (v instanceof CompoundButton) {
            sb.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
        }
        if (v instanceof ImageView) {
            sb.append(((ImageView) v).getDrawable() != null ? " (image)" : " (no image)");
        }
        sb.append(" ").append(v.getWidth()).append('x').append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /**
     * Compares only the text description, so a change visible only in pixels, such as a new image
     * with the same view tree, writes no shot.
     */
    private void shotIfChanged() throws IOException {
        String screen = describe();
        if (!screen.equals(mLastScreen)) {
            shot();
        }
    }

    /**
     * The windows on screen drawn over each other, as their gravity places them.
     */
    private void shot() throws IOException {
        // Windows are drawn bottom first, so later ones cover earlier ones, on dark grey where no
        // window reaches. The file is named after the last drawn window that is an activity's, or
        // "screen" when none is.
        String screen = describe();
        mLastScreen = screen;
        int w = mApp.getResources().getDisplayMetrics().widthPixels;
        int h = mApp.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        String name = "screen";
        for (View root : roots()) {
            // Windows not yet laid out have zero size and are skipped.
            if (!root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            int gravity = Gravity.CENTER;
            int dx = 0, dy = 0;
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                // A gravity of 0 is taken as centred.
                gravity = lp.gravity != 0 ? lp.gravity : Gravity.CENTER;
                dx = lp.x;
                dy = lp.y;
            }
            // LEFT places the window at lp.x, RIGHT at lp.x from the right edge, and anything else
            // centres it and then shifts by lp.x. For example, a centred 900-wide dialog on a
            // 1080-wide screen starts at x 90. Vertical placement works the same way.
            int left = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? dx
                    : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? w - root.getWidth() - dx
                    : (w - root.getWidth()) / 2 + dx;
            int topY = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? dy
                    : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? h - root.getHeight() - dy
                    : (h - root.getHeight()) / 2 + dy;
            for (ActivityController<? extends Activity> c : mActivities) {
                if (c.get().getWindow().getDecorView() == root) {
                    name = c.get().getClass().getSimpleName();
                }
            }
            canvas.save();
            canvas.translate(left, topY);
            root.draw(canvas);
            canvas.restore();
        }
        // The third shot of MainActivity is named "03-MainActivity".
        String base = String.format("%02d-%s", ++mShot, name);
        try (FileOutputStream out = new FileOutputStream(new File(mOut, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileWriter out = new FileWriter(new File(mOut, base + ".txt"))) {
            out.write(screen);
        }
        log("screen " + base);
    }

    /**
     * Children are removed before their folder, because File.delete does not remove a non-empty
     * directory. A missing path does nothing.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
