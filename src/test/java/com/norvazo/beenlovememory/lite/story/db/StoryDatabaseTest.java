/*
 * Tests the story DAO and the ordering of EntityStory. The first test inserts, lists, updates and
 * deletes rows, and closes and reopens the database between steps to show the changes are written
 * to storage. The second test sorts stories by their day/month/year date strings. Each test closes
 * and drops the database afterwards, so the next one starts from a new instance.
 */
package com.norvazo.beenlovememory.lite.story.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StoryDao;

@RunWith(RobolectricTestRunner.class)
public class StoryDatabaseTest {

    @After
    public void closeDatabase() {
        DBHelpers.getAppDatabase(RuntimeEnvironment.getApplication()).close();
        DBHelpers.destroyInstance();
    }

    private static EntityStory story(String date, String content) {
        EntityStory s = new EntityStory();
        s.date = date;
        s.content = content;
        s.photo = "/data/IMG_1.jpg";
        return s;
    }

    @Test
    public void storiesAreInsertedListedUpdatedDeletedAndKept() {
        StoryDao dao = DBHelpers.getAppDatabase(RuntimeEnvironment.getApplication()).daoStory();
        // Both stories go in through one call. Their ids, compared below, must differ, which shows
        // the database assigns them.
        dao.insertAll(story("14/2/2020", "first date"), story("3/1/2020", "we met"));

        List<EntityStory> stories = dao.getAll();
        assertEquals(2, stories.size());
        // Sorting by date puts "3/1/2020" before "14/2/2020", so the test does not depend on the
        // order getAll returns.
        Collections.sort(stories);
        assertEquals("we met", stories.get(0).content);
        assertTrue(stories.get(0).id != stories.get(1).id);

        EntityStory met = stories.get(0);
        dao.updateStory(met.id, "4/1/2020", "we met again", met.photo);

        DBHelpers.getAppDatabase(RuntimeEnvironment.getApplication()).close();
        // Dropping the instance and reopening shows the update was stored, not just kept in
        // memory.
        DBHelpers.destroyInstance();
        dao = DBHelpers.getAppDatabase(RuntimeEnvironment.getApplication()).daoStory();
        stories = dao.getAll();
        Collections.sort(stories);
        assertEquals(2, stories.size());
        assertEquals("4/1/2020", stories.get(0).date);
        assertEquals("we met again", stories.get(0).content);

        // After sorting, index 1 is "first date", so only "we met again" should remain.
        dao.delete(stories.get(1));
        stories = dao.getAll();
        assertEquals(1, stories.size());
        assertEquals("we met again", stories.get(0).content);
    }

    @Test
    public void storiesSortByDayThenMonthThenYear() {
        List<EntityStory> stories = new java.util.ArrayList<>();
        stories.add(story("2/10/2019", "october"));
        stories.add(story("10/2/2019", "february"));
        stories.add(story("1/1/2021", "new year"));
        // Dates are read as day/month/year: 10 February 2019 comes before 2 October 2019 despite
        // its larger day, and 1/1/2021 comes last despite having the smallest day and month.
        Collections.sort(stories);
        assertEquals("february", stories.get(0).content);
        assertEquals("october", stories.get(1).content);
        assertEquals("new year", stories.get(2).content);
    }
}
