/*
 * Holds one process-wide Room database named BLMPlusDB with a single DAO for stories.
 * getAppDatabase builds it lazily from the application context. Main-thread queries are allowed,
 * and a schema version change drops and recreates the tables instead of migrating them.
 */
package com.norvazo.beenlovememory.lite.story.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.StoryDao;

public abstract class DBHelpers extends RoomDatabase {

    public static final String DB_NAME = "BLMPlusDB";
    private static DBHelpers INSTANCE;

    public static DBHelpers getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DBHelpers.class, DB_NAME).allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return INSTANCE;
    }

    /**
     * Only clears the field, without closing the database; the next getAppDatabase call builds a
     * fresh instance.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract StoryDao daoStory();
}
