/*
 * Walks through the main screen's features from a cold start, driving real clicks through the
 * static Screen helpers. It covers the splash and PIN gate, the start date and wave counter,
 * titles and nicknames, avatars and shapes, birthdays and badge colours, wallpapers, screenshots,
 * the back button and the photo slider. Each test checks the shown views and the saved UserConfigs
 * or SettingConfigs. It often also starts a fresh main screen to show that a value was kept, not
 * only displayed. The private helpers turn views and files into pixels so images can be compared
 * by colour.
 */
package com.norvazo.beenlovememory.lite.main;

import static com.norvazo.beenlovememory.lite.main.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.share.model.SharePhotoContent;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.dialog.DialogEditLoveStatus;
import com.norvazo.beenlovememory.lite.main.dialog.DialogEditNickname;
import com.norvazo.beenlovememory.lite.main.dialog.DialogEditTitle;
import com.norvazo.beenlovememory.lite.main.fragment.MainFragment;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;
import com.norvazo.beenlovememory.lite.pin.PassActivity;
import com.norvazo.beenlovememory.lite.wallpaper.ui.WallpaperActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ImageStorage;
import unnamed.SelectAlbumPhotosEvent;
import unnamed.SettingConfigManager;
import unnamed.SettingConfigs;
import unnamed.UserConfigManager;
import unnamed.UserConfigs;

/**
 * The main screen's jobs, each from the app's start, by clicks on its views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * JUnit runs this after every test, including one that fails.
     */
    @After
    public void tearDown() {
        close();
    }

    private static SettingConfigs settings(Activity a) {
        return SettingConfigManager.getInstance(a).getSettingConfigs();
    }

    private static UserConfigs user(Activity a) {
        return UserConfigManager.getInstance(a).getUserConfigs();
    }

    /**
     * Renders the view at its laid-out size into a new bitmap. The view must already be measured,
     * because a zero width or height makes createBitmap throw.
     */
    private static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Samples the middle pixel, which for a solid picture is its colour.
     */
    private static int center(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Returns 0 until the view holds a BitmapDrawable, so an image that has not loaded yet never
     * matches a real colour such as Color.YELLOW.
     */
    private static int center(ImageView v) {
        return v.getDrawable() instanceof BitmapDrawable ? center(((BitmapDrawable) v.getDrawable()).getBitmap()) : 0;
    }

    /**
     * Adds the red, green and blue distances and ignores alpha, counting a sum under 24 as the
     * same colour. Differences of 10, 5 and 8 (23) pass, while 10, 10 and 4 (24) do not. This
     * allows for changes from decoding and scaling.
     */
    private static boolean near(int c1, int c2) {
        return Math.abs(Color.red(c1) - Color.red(c2)) + Math.abs(Color.green(c1) - Color.green(c2))
                + Math.abs(Color.blue(c1) - Color.blue(c2)) < 24;
    }

    /**
     * Writes a 60 by 60 solid PNG of the given colour to the cache directory, always under the
     * same name. Each call therefore replaces the previous picture, and the file is returned so it
     * can be passed as a file Uri.
     */
    private static File picture(Activity a, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Enters a PIN by clicking, for each digit, the key in passCodeView whose text is that digit.
     */
    private static void type(PassActivity p, String digits) {
        for (char c : digits.toCharArray()) {
            click(text(p.passCodeView, String.valueOf(c)));
        }
    }

    @Test
    public void splashOpensTheMainScreenOrWithAPinThePinScreen() {
        // A splash destroyed before its delay ends must start nothing, even after five seconds of
        // looper time.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // Left alone, the splash finishes within five seconds and opens MainActivity.
        Activity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With a saved PIN turned on, the splash opens PassActivity instead, with type_pin 0 for
        // checking a code. MenuTest sees 1 when a code is being set.
        SettingConfigs s = settings(splash);
        s.passcode = "1234";
        s.isPIN = true;
        SettingConfigManager.getInstance(splash).saveSettingConfigs(s);
        splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent pin = shadowOf(splash).getNextStartedActivity();
        assertEquals(0, pin.getIntExtra("type_pin", -1));
        PassActivity p = start(PassActivity.class, pin);
        // A wrong code shows err_pin_wrong and keeps the screen open. The right one closes it and
        // opens MainActivity.
        type(p, "1111");
        assertEquals(p.getString(R.string.err_pin_wrong), p.tvStatus.getText().toString());
        assertFalse(p.isFinishing());
        type(p, "1234");
        assertTrue(p.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startDateFromTheWaveSetsCounterAndWaveKeptAndCountFromZero() {
        MainActivity a = main();
        MainFragment f = fragment(a);
        // choose(0) in the wave's menu opens the start date picker.
        click(a.findViewById(R.id.viewWave));
        choose(0);
        pickDate(a, 14, 2, 2020);
        // The counter includes the start day itself, hence the added 1.
        int days = (int) ChronoUnit.DAYS.between(LocalDate.of(2020, 2, 14), LocalDate.now()) + 1;
        assertEquals(days + "", f.tvDayCounter.getText().toString());
        // Up to 100 days the wave shows the day count. Beyond that, the next full hundred modulo
        // the count is taken from 100: 250 days gives 300 % 250 = 50, so the wave shows 50.
        int wave = days > 100 ? 100 - ((days / 100 + 1) * 100) % days : days;
        // mProgress is private to the wave view, so it is read by reflection.
        assertEquals(wave, (int) ReflectionHelpers.getField(f.mWaveLoadingView, "mProgress"));
        assertEquals("14/2/2020", user(a).dateStart);
        // A newly started main screen shows the same count, so the date was saved.
        assertEquals(days + "", fragment(main()).tvDayCounter.getText().toString());

        // Count-from-zero leaves out the start day, giving one less than before.
        openDrawer(a);
        click(a.findViewById(R.id.swCountZero));
        assertEquals(days - 1 + "", f.tvDayCounter.getText().toString());
        assertTrue(settings(a).isCountZero);
    }

    @Test
    public void titlesLoveStatusNicknamesAndGenderAreKeptAndEmptyGivesTheDefault() {
        MainActivity a = main();
        MainFragment f = fragment(a);
        // The third item of the boy's age badge menu switches gender. From a fresh start one
        // switch leaves gender_one at 0, which is checked at the end.
        click(f.tvAgeBoy);
        choose(2);
        // In the wave's menu the second item edits the top title and the third the bottom title.
        // The empty bottom title falls back to the bottom_title string.
        click(a.findViewById(R.id.viewWave));
        choose(1);
        enter("Us two");
        click(a.findViewById(R.id.viewWave));
        choose(2);
        enter("");
        click(f.tvLoveStatus);
        enter("Engaged");
        // The boy's avatar menu and the girl's nickname both offer the nickname edit as their
        // second item. The girl's empty entry falls back to nickname2.
        click(f.ivAvaBoy);
        choose(1);
        enter("Tom");
        click(f.tvNicknameGirl);
        choose(1);
        enter("");

        assertEquals("Us two", f.tvTopTitle.getText().toString());
        assertEquals(a.getString(R.string.bottom_title), f.tvBottomTitle.getText().toString());
        assertEquals("Engaged", f.tvLoveStatus.getText().toString());
        assertEquals("Tom", f.tvNicknameBoy.getText().toString());
        assertEquals(a.getString(R.string.nickname2), f.tvNicknameGirl.getText().toString());
        // Only the entries with text are read back from a new screen, and they must survive the
        // restart.
        MainFragment again = fragment(main());
        assertEquals("Us two", again.tvTopTitle.getText().toString());
        assertEquals("Engaged", again.tvLoveStatus.getText().toString());
        assertEquals("Tom", again.tvNicknameBoy.getText().toString());
        assertEquals(0, user(a).gender_one);
    }

    @Test
    public void anEditDialogShownAgainPrefillsAndReportsTheNewEntry() {
        MainActivity a = main();
        List<String> got = new ArrayList<>();
        // Every dialog reports through its listener into one list, so the final assertion also
        // fixes the order of the reports.
        DialogEditLoveStatus status = new DialogEditLoveStatus(a, got::add);
        status.show("Dating");
        enter("Engaged");
        // Showing the dialog again with a value puts that value in edtInput before any typing.
        status.show("Engaged");
        assertEquals("Engaged", ((EditText) dialog().findViewById(R.id.edtInput)).getText().toString());
        enter("Married");
        DialogEditTitle title = new DialogEditTitle(a, got::add);
        // An empty title is reported as the default for the position given, not as an empty
        // string: top_title for "top" and bottom_title for "bottom".
        title.show("Us", "top");
        enter("");
        title.show("days", "bottom");
        enter("");
        DialogEditNickname nickname = new DialogEditNickname(a, new DialogEditNickname.Listener() {
            @Override
            public void onSetBoyNickname(String name) {
                got.add("boy " + name);
            }

            @Override
            public void onSetGirlNickname(String name) {
                got.add("girl " + name);
            }
        });
        // The second argument picks the callback: 1 reports through onSetBoyNickname and 0 through
        // onSetGirlNickname.
        nickname.show("Tom", 1);
        enter("Tom");
        nickname.show("Anna", 0);
        enter("Lan");
        assertEquals(Arrays.asList("Engaged", "Married", a.getString(R.string.top_title),
                a.getString(R.string.bottom_title), "boy Tom", "girl Lan"), got);
    }

    @Test
    public void pickedAvatarIsSavedAndShownAndAvatarAndWaveShapesChange() throws Exception {
        MainActivity a = main();
        MainFragment f = fragment(a);
        // choose(0) asks for a picture with ACTION_GET_CONTENT, and the result is fed back as a
        // file Uri to a yellow picture.
        click(f.ivAvaBoy);
        choose(0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(a, Color.YELLOW))));
        // The picked image appears later, so the test waits for the middle pixel to turn yellow
        // before asserting.
        waitFor(() -> center(f.ivAvaBoy) == Color.YELLOW);
        assertEquals(Color.YELLOW, center(f.ivAvaBoy));
        // The image is also stored under AVATAR_BOY_NAME. It is shown by a new main screen and
        // still drawn after that activity goes to the back and returns.
        assertEquals(Color.YELLOW, center(ImageStorage.of(a, MainActivity.AVATAR_BOY_NAME).getBitmap()));
        MainActivity again = main();
        assertEquals(Color.YELLOW, center(fragment(again).ivAvaBoy));
        toBackAndFront(again);
        assertEquals(Color.YELLOW, center(drawn(fragment(again).ivAvaBoy)));

        // The girl's avatar is drawn before the change so the new shape can be told apart by
        // pixels. Choosing the fourth shape in the list saves "ava_shape_2".
        Bitmap round = drawn(f.ivAvaGirl);
        click(f.ivAvaGirl);
        choose(2);
        click(((ViewGroup) dialog().findViewById(R.id.list)).getChildAt(3));
        assertEquals("ava_shape_2", settings(a).ava_shape_girl_2);
        assertFalse(round.sameAs(drawn(f.ivAvaGirl)));

        // The same check is made for the wave: its fourth menu item opens the shapes, and the
        // second one saves "wave_shape_circle" and changes the drawing.
        Bitmap heart = drawn(f.mWaveLoadingView);
        click(a.findViewById(R.id.viewWave));
        choose(3);
        click(((ViewGroup) dialog().findViewById(R.id.list)).getChildAt(1));
        assertEquals("wave_shape_circle", settings(a).wave_shape_2);
        assertFalse(heart.sameAs(drawn(f.mWaveLoadingView)));
    }

    @Test
    public void birthdaysGenderAndBadgeColoursFromTheBadgeDialog() {
        MainActivity a = main();
        MainFragment f = fragment(a);
        // The age badge and the zodiac badge open the same birthday menu, whose first item picks
        // the date for that person.
        click(f.tvAgeBoy);
        choose(0);
        pickDate(a, 3, 5, 1995);
        click(f.tvZodiacGirl);
        choose(0);
        pickDate(a, 20, 11, 1997);
        // Age is whole years since the birthday, counted with Period on the day the test runs.
        assertEquals(Period.between(LocalDate.of(1995, 5, 3), LocalDate.now()).getYears() + "", f.tvAgeBoy.getText().toString());
        assertEquals("Taurus", f.tvZodiacBoy.getText().toString());
        assertEquals(Period.between(LocalDate.of(1997, 11, 20), LocalDate.now()).getYears() + "", f.tvAgeGirl.getText().toString());
        assertEquals("Scorpio", f.tvZodiacGirl.getText().toString());
        assertEquals("20/11/1997", user(a).bithday_girl);

        // The second item of a badge menu picks that badge's colour. The points given to pickColor
        // land on red and cyan, which become the badge background and the saved value.
        click(f.tvAgeGirl);
        choose(1);
        pickColor(1f, 0.5f);
        click(f.tvZodiacBoy);
        choose(1);
        pickColor(0f, 0.5f);
        assertEquals(Color.RED, ((GradientDrawable) f.tvAgeGirl.getBackground()).getColor().getDefaultColor());
        assertEquals(Color.CYAN, ((GradientDrawable) f.tvZodiacBoy.getBackground()).getColor().getDefaultColor());
        assertEquals(Color.RED, settings(a).age_girl_color_res);
        assertEquals(Color.CYAN, settings(a).zodiac_boy_color_res);

        // Each use of the third item flips gender_one, here first to 0 and then to 1.
        click(f.tvAgeBoy);
        choose(2);
        assertEquals(0, user(a).gender_one);
        click(f.tvAgeBoy);
        choose(2);
        assertEquals(1, user(a).gender_one);
    }

    @Test
    public void wallpaperFromTheMenuAndFromTheWaveShowsBehind() throws Exception {
        // Picking the first wallpaper in WallpaperActivity's list finishes it. Its result code is
        // then passed back to the main screen by hand with receiveResult.
        MainActivity a = main();
        openDrawer(a);
        click(a.findViewById(R.id.btChangeWall));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        WallpaperActivity w = start(WallpaperActivity.class, request);
        click(((ViewGroup) w.findViewById(R.id.list)).getChildAt(0));
        assertTrue(w.isFinishing());
        shadowOf(a).receiveResult(request, shadowOf(w).getResultCode(), null);
        // The chosen name is looked up in the assets' wall folder, and its middle pixel is
        // compared with the background, allowing for scaling.
        String chosen = settings(a).wallpaper;
        int wall;
        try (InputStream in = a.getAssets().open("wall/" + chosen)) {
            wall = center(BitmapFactory.decodeStream(in));
        }
        waitFor(() -> near(wall, center(a.ivBG)));
        assertTrue(near(wall, center(a.ivBG)));

        // The wave's fifth item opens the same wallpaper screen. A gallery pick finishes it, shows
        // the picture behind the main screen and empties the saved asset name.
        click(a.findViewById(R.id.viewWave));
        choose(4);
        request = shadowOf(a).getNextStartedActivityForResult().intent;
        w = start(WallpaperActivity.class, request);
        click(w.findViewById(R.id.btnGallery));
        Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(a, Color.BLUE))));
        assertTrue(w.isFinishing());
        shadowOf(a).receiveResult(request, shadowOf(w).getResultCode(), null);
        waitFor(() -> near(Color.BLUE, center(a.ivBG)));
        assertTrue(near(Color.BLUE, center(a.ivBG)));
        assertEquals("", settings(a).wallpaper);
    }

    @Test
    public void screenshotIsSavedSetAsWallpaperAndShared() {
        // The wave's sixth item opens the screenshot dialog, and saving writes exactly one
        // decodable image to the app's folder on external storage.
        MainActivity a = main();
        click(a.findViewById(R.id.viewWave));
        choose(5);
        click(dialog().findViewById(R.id.tvSaveSDCard));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "BeenLoveMemoryLite").listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        click(a.findViewById(R.id.viewWave));
        choose(5);
        // Setting the screenshot as wallpaper starts an intent that carries, in EXTRA_INTENT, an
        // ATTACH_DATA intent for a JPEG.
        click(dialog().findViewById(R.id.tvSetWall));
        Intent set = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals("image/jpeg", set.getType());

        click(a.findViewById(R.id.viewWave));
        choose(5);
        // Sharing hands photo content to the share dialog, read from its private mContent field,
        // and closes the screenshot dialog.
        click(dialog().findViewById(R.id.tvShare));
        assertTrue(ReflectionHelpers.getField(a.mShareDialog, "mContent") instanceof SharePhotoContent);
        assertFalse(dialog().isShowing());
    }

    /** The rating dialog comes when the clock's second is a multiple of 10, else the exit dialog. */
    private static Dialog backAt(MainActivity a, boolean rating) throws InterruptedException {
        long t;
        // Waits until the wall-clock second is in the wanted group and no more than 700 ms of it
        // have passed, leaving 300 ms for the press. At 40.2 s the rating group is met, while at
        // 40.8 s the loop waits for a later second.
        while (((t = System.currentTimeMillis()) / 1000 % 10 == 0) != rating || t % 1000 > 700) {
            Thread.sleep(20);
        }
        a.onBackPressed();
        idle();
        return dialog();
    }

    @Test
    public void backClosesTheDrawerThenAsksToExitOrToRate() throws Exception {
        MainActivity a = main();
        openDrawer(a);
        // Closing the drawer is animated. Each pass idles the looper and draws the window, so the
        // animation has run to its end before the drawer is checked.
        a.onBackPressed();
        for (int i = 0; i < 40; i++) {
            idle();
            drawn(a.getWindow().getDecorView());
        }
        assertFalse(((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END));
        assertNull(dialog());

        // Outside a rating second the exit dialog comes, holding a native ad container, and its
        // negative button keeps the app open.
        Dialog exit = backAt(a, false);
        assertNotNull(exit.findViewById(R.id.native_ad_container));
        ((AlertDialog) exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        exit = backAt(a, false);
        // When the exit dialog is shown a second time, its container holds exactly one child view.
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildCount());
        ((AlertDialog) exit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());

        // Two screens are opened. The first gets the rating dialog inside a rating second, and the
        // second screen's back press follows at once, its dialog being taken as the second rating
        // dialog. Rate later finishes one screen, and rate now finishes the other and opens the
        // market page for the app's own package.
        MainActivity later = main(), now = main();
        AlertDialog rateLater = (AlertDialog) backAt(later, true);
        now.onBackPressed();
        idle();
        AlertDialog rateNow = (AlertDialog) dialog();
        assertEquals(later.getString(R.string.rate_later), rateLater.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        rateLater.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        rateNow.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(later.isFinishing());
        assertTrue(now.isFinishing());
        assertEquals("market://details?id=" + now.getPackageName(), shadowOf(now).getNextStartedActivity().getDataString());
    }

    @Test
    public void albumPhotosPostedFillTheSliderAndAreKept() {
        MainActivity a = main();
        MainFragment f = fragment(a);
        ViewPagerEx pages = f.slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // With no photos saved, the slider starts with 14 pages.
        assertEquals(14, ((InfinitePagerAdapter) pages.getAdapter()).getRealCount());

        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/sdcard/us.jpg", "file:///android_asset/wall/w_92.webp"));
        // A sticky event with two paths replaces the pages and is saved to the photos setting. It
        // is then removed once handled, so a later screen does not take it again, and a new main
        // screen still shows the two pages.
        EventBus.getDefault().postSticky(new SelectAlbumPhotosEvent(photos));
        idle();
        assertEquals(2, ((InfinitePagerAdapter) pages.getAdapter()).getRealCount());
        assertEquals(photos, settings(a).photos);
        assertNull(EventBus.getDefault().getStickyEvent(SelectAlbumPhotosEvent.class));
        pages = fragment(main()).slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        assertEquals(2, ((InfinitePagerAdapter) pages.getAdapter()).getRealCount());
    }
}
