/*
 * Drives the story screens end to end: the list in StoryActivity, adding and editing in
 * AddStoryActivity, and the DialogViewStory that opens when a story is tapped. The helpers act in
 * the order a user would: tap, answer the photo chooser with a file, pick a date in the date
 * picker, then save and wait for the activity to finish. Stories go into the real database from
 * DBHelpers, which is closed and dropped after each test so the next test opens a fresh instance.
 * Photos are real PNG files in a temporary folder, so the saved image can be decoded and its
 * pixels checked.
 */
package com.norvazo.beenlovememory.lite.story;

import static com.norvazo.beenlovememory.lite.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvazo.beenlovememory.lite.PickedImageShadow;
import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.story.db.DBHelpers;
import com.norvazo.beenlovememory.lite.story.db.EntityStory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageStorage;
import unnamed.StoryDao;

/**
 * Native graphics give bitmaps real pixels, which eraseColor, compress and decodeFile need for the
 * colour checks in assertPhoto.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PickedImageShadow.class)
public class StoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void closeDatabase() {
        // Closing and then destroying the instance makes the next getAppDatabase call build a new
        // database, so no stories carry over into the next test.
        DBHelpers.getAppDatabase(app).close();
        DBHelpers.destroyInstance();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private StoryDao dao() {
        return DBHelpers.getAppDatabase(app).daoStory();
    }

    /**
     * The bitmap is 40 by 60, not square, so a saved image with equal sides shows that the app
     * cropped it.
     */
    private File photo(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A tap, and what it posts (the dialogs' buttons and butterknife's tap guard run from the looper).
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Tapping the thumbnail must start a chooser for a result. The test then answers that request
     * with a file URI, as a gallery app would.
     */
    private static void pick(AddStoryActivity add, File photo) {
        click(add.ivThumbnails);
        ShadowActivity.IntentForResult chooser = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Every fragment is cast to DatePickerDialog, so this holds only while the picker is the
     * activity's sole fragment. The month is passed 1-based and lowered for the picker: date(add,
     * 3, 9, 2019) selects month index 8, and the story is saved as "3/9/2019".
     */
    private static void date(AddStoryActivity add, int day, int month, int year) {
        click(add.tvDate);
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            DatePickerDialog picker = (DatePickerDialog) f;
            picker.onDayOfMonthSelected(year, month - 1, day);
            click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        }
    }

    /**
     * The activity finishes only after a successful save, as the empty-field test shows, so
     * waiting on isFinishing means waiting for the save.
     */
    private static void save(AddStoryActivity add) throws InterruptedException {
        click(add.findViewById(R.id.btnSave));
        waitUntil(add::isFinishing);
    }

    private static RecyclerView list(StoryActivity stories) {
        // Idling 100 ms lets the list's posted updates lay out rows before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return stories.findViewById(R.id.fragmentStories);
    }

    private static List<String> shown(StoryActivity stories) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(stories);
        // Only rows currently attached to the RecyclerView are read, which covers every story in
        // these tests because there are so few.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvContent)).getText().toString());
        }
        return texts;
    }

    /**
     * The saved photo is the picked one cut square (JPEG, so near the colour).
     */
    private static void assertPhoto(int color, String path) {
        // One pixel at (20, 20) is checked, inside even the smallest square crop. Only red and
        // blue are compared, and their differences must add up to less than 16: pure red decoded
        // as (250, 0, 3) gives 5 + 3 = 8 and passes, but blue in place of red fails.
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(saved.getWidth(), saved.getHeight());
        int pixel = saved.getPixel(20, 20);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.blue(pixel) - Color.blue(color)) < 16);
    }

    private static EntityStory story(String date, String content, String photo) {
        EntityStory story = new EntityStory();
        story.date = date;
        story.content = content;
        story.photo = photo;
        return story;
    }

    @Test
    public void aStoryAddedWithPhotoDateAndTextIsSavedAndTheListReloadsInOrder() throws Exception {
        // Its photo value "none" is not a file, so this row only checks the order of the list.
        dao().insertAll(story("14/2/2021", "our trip", "none"));
        ActivityController<StoryActivity> stories = Robolectric.buildActivity(StoryActivity.class).setup();
        assertEquals(Arrays.asList("our trip"), shown(stories.get()));

        click(stories.get().findViewById(R.id.btnAdd));
        Intent next = shadowOf(stories.get()).getNextStartedActivity();
        // The list is stopped while the add screen is in front and restarted after, so the new
        // story has to appear when the list resumes.
        stories.pause().stop();
        AddStoryActivity add = Robolectric.buildActivity(AddStoryActivity.class, next).setup().get();
        pick(add, photo(Color.RED));
        date(add, 3, 9, 2019);
        add.edtContent.setText("the day we met");
        save(add);
        assertEquals(app.getString(R.string.save_story_success), ShadowToast.getTextOfLatestToast());

        stories.restart().resume();
        // The story dated 2019 comes before the one from 2021 even though it was added later, so
        // the list is ordered by date, not by insertion.
        assertEquals(Arrays.asList("the day we met", "our trip"), shown(stories.get()));
        // Index 1 is the second row inserted, which assumes getAll returns rows in insertion
        // order.
        EntityStory saved = dao().getAll().get(1);
        assertEquals("3/9/2019", saved.date);
        assertPhoto(Color.RED, saved.photo);
    }

    @Test
    public void aStoryWithoutTextDateOrPhotoShowsTheEmptyMessageAndIsNotSaved() throws Exception {
        // Each round leaves out one field: 0 the text, 1 the date, 2 the photo. Every round must
        // show the "empty" toast and leave the activity open, which adds up to three toasts and no
        // saved stories.
        for (int missing = 0; missing < 3; missing++) {
            AddStoryActivity add = Robolectric.buildActivity(AddStoryActivity.class).setup().get();
            if (missing != 0) {
                add.edtContent.setText("the day we met");
            }
            if (missing != 1) {
                date(add, 3, 9, 2019);
            }
            if (missing != 2) {
                pick(add, photo(Color.RED));
            }
            click(add.findViewById(R.id.btnSave));
            assertEquals(app.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(0, dao().getAll().size());
    }

    @Test
    public void aTappedStoryShowsAndIsEditedKeepingOrReplacingItsPhotoOrDeleted() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The photo is placed in internal storage under a fixed name, and its path is what the row
        // stores. The edits below must keep that path.
        ImageStorage.saveImageToInternalStorage(app, red, "IMG_1.jpg");
        String photo = ImageStorage.getPathImage(app, "IMG_1.jpg");
        dao().insertAll(story("14/2/2021", "our trip", photo));
        StoryActivity stories = Robolectric.buildActivity(StoryActivity.class).setup().get();

        click(list(stories).getChildAt(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("our trip", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // The positive button opens the edit screen for this story, which shows the edit title and
        // the old text.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        AddStoryActivity edit = Robolectric.buildActivity(AddStoryActivity.class,
                shadowOf(stories).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.title_edit_story), edit.tvTitle.getText().toString());
        assertEquals("our trip", edit.edtContent.getText().toString());
        edit.edtContent.setText("our trip to the sea");
        date(edit, 15, 2, 2021);
        save(edit);
        EntityStory saved = dao().getAll().get(0);
        assertEquals("our trip to the sea", saved.content);
        assertEquals("15/2/2021", saved.date);
        assertEquals(photo, saved.photo);
        assertPhoto(Color.RED, photo);
        assertEquals(Arrays.asList("our trip to the sea"), shown(stories));

        click(list(stories).getChildAt(0));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        edit = Robolectric.buildActivity(AddStoryActivity.class, shadowOf(stories).getNextStartedActivity()).setup().get();
        // A blue photo replaces the red one, yet the path stays the same, so the new image must
        // overwrite the same file.
        pick(edit, photo(Color.BLUE));
        save(edit);
        assertEquals(photo, dao().getAll().get(0).photo);
        assertPhoto(Color.BLUE, photo);

        click(list(stories).getChildAt(0));
        // The negative button deletes the story from both the database and the list.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(0, dao().getAll().size());
        assertTrue(shown(stories).isEmpty());
    }

    @Test
    public void aStoryDialogShownAgainShowsAndEditsTheNewStory() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<EntityStory> edited = new ArrayList<>();
        // Edited stories are collected, so the test can see which story the edit button handed
        // over.
        DialogViewStory view = new DialogViewStory(host, new DialogViewStory.OnStoryActionListener() {
            @Override
            public void onClickEdit(EntityStory entityStory) {
                edited.add(entityStory);
            }

            @Override
            public void onClickDelete(EntityStory entityStory) {
            }
        });
        view.show(story("14/2/2021", "our trip", "none"));
        // The neutral button closes the first dialog. The same DialogViewStory is then shown
        // again, and its edit button must hand over the second story, not the first.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        EntityStory second = story("1/1/2022", "new year", "none");
        view.show(second);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("new year", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList(second), edited);
    }
}
