/*
 * Covers the main screen's drawer menu: PIN set-up through PassActivity and DialogSetPIN, text and
 * theme colours, the font list, outside links and hiding ads. Each test drives real clicks through
 * the Screen helpers. It reads the results from the views, from SettingConfigs read through the
 * application, or from the intents the screen starts.
 */
package com.norvazo.beenlovememory.lite.main;

import static com.norvazo.beenlovememory.lite.main.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.loveletter.LoveLetterActivity;
import com.norvazo.beenlovememory.lite.main.dialog.DialogSetPIN;
import com.norvazo.beenlovememory.lite.main.fragment.MainFragment;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;
import com.norvazo.beenlovememory.lite.pin.PassActivity;
import com.thebluealliance.spectrum.SpectrumDialog;
import com.thebluealliance.spectrum.internal.ColorItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdsConfig;
import unnamed.AppConfigStore;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.SettingConfigs;

/**
 * The drawer menu's jobs, from the main screen: PIN, colours, theme, font, links, hiding ads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    @After
    public void tearDown() {
        close();
    }

    /**
     * Reads the settings through the application context, so values saved by any activity are
     * seen.
     */
    private static SettingConfigs settings() {
        return SettingConfigManager.getInstance(RuntimeEnvironment.getApplication()).getSettingConfigs();
    }

    private static void type(PassActivity p, String digits) {
        for (char c : digits.toCharArray()) {
            click(text(p.passCodeView, String.valueOf(c)));
        }
    }

    /**
     * Clicks the view and returns the next activity intent the main screen started, or null if
     * there is none.
     */
    private static Intent opened(MainActivity a, int id) {
        click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pinSwitchAsksTwiceSavesOnlyEqualEntriesAndKeepsOtherChanges() {
        MainActivity a = main();
        // The love status is changed first so the end of the test can show that setting a PIN
        // keeps it.
        click(fragment(a).tvLoveStatus);
        enter("Engaged");
        openDrawer(a);
        click(a.findViewById(R.id.swPIN));
        // Half a second of looper time lets the switch start PassActivity, with type_pin 1 for
        // setting a code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(1, set.getIntExtra("type_pin", 0));
        PassActivity p = start(PassActivity.class, set);
        // After the first entry the screen asks for the code again. A different second entry gives
        // the mismatch error, saves nothing and starts over, so the next two equal entries save
        // the code and turn the PIN on.
        type(p, "1234");
        assertEquals(p.getString(R.string.enter_passcode_again), p.tvStatus.getText().toString());
        type(p, "1235");
        assertEquals(p.getString(R.string.err_pin_not_match), p.tvStatus.getText().toString());
        assertEquals("", settings().passcode);
        type(p, "4321");
        type(p, "4321");
        assertTrue(p.isFinishing());
        assertEquals("4321", settings().passcode);
        assertTrue(settings().isPIN);

        // Each screen's change is kept by the others and by a new start.
        click(a.findViewById(R.id.swCountZero));
        // With the PIN on, a new splash goes to PassActivity rather than the main screen.
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(PassActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Engaged", fragment(main()).tvLoveStatus.getText().toString());
        assertTrue(settings().isCountZero);

        // Turning the switch off again clears isPIN.
        click(a.findViewById(R.id.swPIN));
        assertFalse(settings().isPIN);
    }

    /**
     * Fills both fields, clears earlier toasts and presses OK. A null return means no toast
     * appeared, which is how success shows.
     */
    private static String pinToast(String pin, String again) {
        ((EditText) dialog().findViewById(R.id.edtPIN)).setText(pin);
        ((EditText) dialog().findViewById(R.id.edtPINAgain)).setText(again);
        ShadowToast.reset();
        click(dialog().findViewById(R.id.tvOK));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void setPinDialogRefusesEmptyDifferingAndShortPins() {
        MainActivity a = main();
        List<String> set = new ArrayList<>();
        DialogSetPIN d = new DialogSetPIN(a, new DialogSetPIN.Listener() {
            @Override
            public void onClickDissmiss() {
            }

            @Override
            public void onSetPIN(String s) {
                set.add(s);
            }
        });
        d.show();
        // Refused entries never reach the listener: an empty second entry, differing entries, and
        // a three-digit PIN. The three-digit PIN is called short even with spaces around the first
        // entry.
        assertEquals(a.getString(R.string.err_empty_pin), pinToast("1234", ""));
        assertEquals(a.getString(R.string.err_pin_not_match), pinToast("1234", "1235"));
        assertEquals(a.getString(R.string.err_pin_short), pinToast(" 123 ", "123"));
        assertTrue(set.isEmpty());
        // Equal four-digit entries give no toast, report the PIN and close the dialog.
        assertNull(pinToast("1234", "1234"));
        assertEquals("1234", set.get(0));
        assertFalse(dialog().isShowing());

        // After Cancel the same dialog can be shown again and still reports a new PIN.
        d.show();
        click(dialog().findViewById(R.id.tvCancel));
        d.show();
        assertNull(pinToast("5678", "5678"));
        assertEquals("5678", set.get(1));
    }

    @Test
    public void heartbeatTextAndThemeColours() {
        MainActivity a = main();
        MainFragment f = fragment(a);
        // Tapping the heartbeat opens a colour picker, where the middle of the right edge picks
        // red.
        click(f.mHeartBeatView);
        pickColor(1f, 0.5f);
        assertEquals(Color.RED, settings().heart_beat_color_res);

        openDrawer(a);
        int[] buttons = {R.id.btChangeTopTitleColor, R.id.btChangeLoveDaysTitleColor, R.id.btChangeBottomTitleColor,
                R.id.btChangeNickname1Color, R.id.btChangeNickname2Color, R.id.btChangeLoveStatusColor};
        TextView[] texts = {f.tvTopTitle, f.tvDayCounter, f.tvBottomTitle, f.tvNicknameBoy, f.tvNicknameGirl, f.tvLoveStatus};
        // Each row holds a picker point as fractions of width and height, then the hue and
        // saturation it should give at full value. {1, .5} is hue 0 at saturation 1, which is red,
        // and {.75, .5} is hue 0 at saturation .5, halfway out from the centre.
        float[][] at = {{1f, .5f, 0, 1}, {.5f, 1f, 90, 1}, {0f, .5f, 180, 1}, {.5f, 0f, 270, 1}, {.75f, .5f, 0, .5f}, {.5f, .75f, 90, .5f}};
        for (int i = 0; i < buttons.length; i++) {
            click(a.findViewById(buttons[i]));
            pickColor(at[i][0], at[i][1]);
            assertEquals(Color.HSVToColor(new float[]{at[i][2], at[i][3], 1}), texts[i].getCurrentTextColor());
        }
        // A new main screen keeps the girl's nickname colour, so the colours are saved.
        assertEquals(texts[4].getCurrentTextColor(), fragment(main()).tvNicknameGirl.getCurrentTextColor());

        // Choosing a theme swatch and pressing OK finishes the screen, and the restarted
        // MainActivity resolves the new accent colour. The third swatch is saved as theme_index 3.
        click(a.findViewById(R.id.ivThemeColor));
        Dialog themes = ((SpectrumDialog) a.getSupportFragmentManager().findFragmentByTag("ThemeColorPickerDialog")).getDialog();
        List<View> colours = new ArrayList<>();
        collect(themes.getWindow().getDecorView(), colours);
        click(colours.get(2));
        click(themes.findViewById(android.R.id.button1));
        assertTrue(a.isFinishing());
        MainActivity again = start(MainActivity.class, shadowOf(a).getNextStartedActivity());
        TypedValue accent = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(0xFF673AB7, accent.data);
        assertEquals(3, (int) settings().theme_index);
    }

    /**
     * Walks the view tree depth first and keeps each ColorItem in layout order, so index 2 is the
     * third swatch. It does not look inside a ColorItem.
     */
    private static void collect(View v, List<View> out) {
        if (v instanceof ColorItem) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void fontChosenFromTheMenuChangesTheTexts() {
        MainActivity a = main();
        openDrawer(a);
        click(a.findViewById(R.id.btChangeFont));
        // The font list is a framework DialogFragment, so it is found through getFragmentManager
        // rather than the support one.
        AlertDialog fonts = (AlertDialog) ((android.app.DialogFragment) a.getFragmentManager()
                .findFragmentByTag("dialogchangefontlist")).getDialog();
        ListView list = fonts.getListView();
        // Clicks the row whose item equals FontUtils.PatrickHand, wherever that row sits in the
        // list.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(FontUtils.PatrickHand)) {
                shadowOf(fonts).clickOnItem(i);
            }
        }
        idle();
        assertEquals(FontUtils.PatrickHand, settings().font);
        // assertSame holds only if getType returns the same Typeface object on each call and both
        // the fragment's title and the activity's title use it.
        assertSame(FontUtils.getType(a, FontUtils.PatrickHand), fragment(a).tvTopTitle.getTypeface());
        assertSame(FontUtils.getType(a, FontUtils.PatrickHand), a.tvTitle.getTypeface());
        assertFalse(fonts.isShowing());
    }

    @Test
    public void menuLinksShareLoveLetterAndHideAds() {
        // The saved tos value is the link the web version entry opens.
        AdsConfig.Data config = new AdsConfig.Data();
        config.android_lite.tos = "https://example.com/web";
        AppConfigStore.getInstance(RuntimeEnvironment.getApplication()).saveData(config);
        MainActivity a = main();
        openDrawer(a);
        // Without activity checks, each store entry opens a market link: the rating one for this
        // package and the full version one for the full app's package.
        assertEquals("market://details?id=" + a.getPackageName(), opened(a, R.id.btRate).getDataString());
        assertEquals("market://details?id=com.norvazo.beenlovememory", opened(a, R.id.btFullVer).getDataString());
        assertEquals("https://example.com/web", opened(a, R.id.btWebversion).getDataString());
        assertEquals("https://www.facebook.com/samplepage", opened(a, R.id.btFanpage).getDataString());
        // Feedback starts an intent that carries, in EXTRA_INTENT, an ACTION_SEND mail with one
        // address.
        Intent mail = opened(a, R.id.btFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(LoveLetterActivity.class.getName(), opened(a, R.id.btLoveLetter).getComponent().getClassName());
        // Sharing for friends hands link content, not a photo, to the share dialog.
        click(a.findViewById(R.id.btShare4Friend));
        assertTrue(ReflectionHelpers.getField(a.mShareDialog, "mContent") instanceof ShareLinkContent);

        // With no store app, the store links open the web listing.
        shadowOf(a.getApplication()).checkActivities(true);
        // Once Robolectric checks activities, only a registered one can take an intent. A browser
        // for https VIEW is registered and no store app is, so both store entries and ivRating
        // switch to their https store pages.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
        String store = "https://play.google.com/store/apps/details?id=";
        assertEquals(store + "com.norvazo.beenlovememory.lite", opened(a, R.id.btRate).getDataString());
        assertEquals(store + "com.norvazo.beenlovememory", opened(a, R.id.btFullVer).getDataString());
        assertEquals(store + "com.norvazo.beenlovememory.lite", opened(a, R.id.ivRating).getDataString());

        // Hiding ads hides the banner, the fragment's native ad view and the hide-ads entry
        // itself.
        click(a.findViewById(R.id.btHideAds));
        assertEquals(View.GONE, a.mViewAds.getVisibility());
        assertEquals(View.GONE, fragment(a).viewNativeFAN.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.viewHideAds).getVisibility());
    }
}
