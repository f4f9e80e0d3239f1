package com.norvazo.beenlovememory.lite.story.db;

import android.content.Context;

import unnamed.cc;
import unnamed.w70;
import unnamed.x70;

public abstract class DBHelpers extends x70 {

    public static final String DB_NAME = "BLMPlusDB";
    private static DBHelpers INSTANCE;

    /**
     * Lazily creates one shared BLMPlusDB instance. It uses the application context so no Activity
     * is held.
     */
    public static DBHelpers getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = w70.a(context.getApplicationContext(), DBHelpers.class, DB_NAME).c().e().d();
        }
        return INSTANCE;
    }

    /**
     * The next getAppDatabase builds a fresh instance. The old one is not closed here.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract cc daoStory();
}
