/*
 * Implements the Room database for the single EntityStory table. createOpenHelper supplies the
 * callbacks Room uses to create, drop, open and check that table at schema version 1, and passes
 * them to the configured SQLite helper factory. Opening sets mDatabase, starts invalidation
 * tracking and then runs any registered callbacks. The invalidation tracker watches only
 * EntityStory, clearAllTables empties that table, and daoStory hands out one shared StoryDao_Impl
 * created on first use.
 */
package com.norvazo.beenlovememory.lite.story.db;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.StoryDao;
import unnamed.StoryDao_Impl;

public final class DBHelpers_Impl extends DBHelpers {
  private volatile StoryDao _daoStory;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's argument 1 is the schema version. The two strings after the delegate are
    // identity hashes that Room compares with the one stored in room_master_table to detect a
    // schema change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. content, date and photo may
        // all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityStory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `date` TEXT, `photo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one master row holding the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c57e32ba2b636ea8b2033c6118311b5c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only EntityStory is dropped; room_master_table stays, and createAllTables rewrites its
        // row when the table is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `EntityStory`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialised and before user callbacks see the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each column (name, type, not-null flag, primary-key
        // position) and compares it with the live table. Any difference, such as a column a
        // migration left out, throws with both layouts in the message.
        final HashMap<String, TableInfo.Column> _columnsEntityStory = new HashMap<String, TableInfo.Column>(4);
        _columnsEntityStory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEntityStory.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsEntityStory.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsEntityStory.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntityStory = new TableInfo("EntityStory", _columnsEntityStory, _foreignKeysEntityStory, _indicesEntityStory);
        final TableInfo _existingEntityStory = TableInfo.read(_db, "EntityStory");
        if (! _infoEntityStory.equals(_existingEntityStory)) {
          throw new IllegalStateException("Migration didn't properly handle EntityStory(com.norvazo.beenlovememory.lite.story.db.EntityStory).\n"
                  + " Expected:\n" + _infoEntityStory + "\n"
                  + " Found:\n" + _existingEntityStory);
        }
      }
    }, "c57e32ba2b636ea8b2033c6118311b5c", "e36dea110e9ab57c25a07c882bc92d3a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only changes to EntityStory notify observers.
    return new InvalidationTracker(this, "EntityStory");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, even though the builder allows main-thread queries for
    // other calls.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EntityStory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they run even if the delete fails. The WAL checkpoint
      // writes pending changes into the main file. VACUUM shrinks the file and runs only when no
      // transaction is open, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StoryDao daoStory() {
    // Double-checked locking: volatile lets the unlocked read see a fully built StoryDao_Impl. At most one
    // is created.
    if (_daoStory != null) {
      return _daoStory;
    } else {
      synchronized(this) {
        if(_daoStory == null) {
          _daoStory = new StoryDao_Impl(this);
        }
        return _daoStory;
      }
    }
  }
}
