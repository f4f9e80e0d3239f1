package com.norvazo.beenlovememory.lite.story.db;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.be0;
import unnamed.cc;
import unnamed.ce0;
import unnamed.dc;
import unnamed.ic;
import unnamed.oe0;
import unnamed.z70;

public final class DBHelpers_Impl extends DBHelpers {
  private volatile cc _daoStory;

  @Override
  public ce0 createOpenHelper(ic configuration) {
    // Schema version 1. The first hash must equal the one written into room_master_table below.
    final z70 _openCallback = new z70(configuration, new z70.a(1) {
      @Override
      public void createAllTables(be0 _db) {
        _db.o("CREATE TABLE IF NOT EXISTS `EntityStory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `date` TEXT, `photo` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash, which Room checks on open.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c57e32ba2b636ea8b2033c6118311b5c\")");
      }

      @Override
      public void dropAllTables(be0 _db) {
        _db.o("DROP TABLE IF EXISTS `EntityStory`");
      }

      @Override
      public void onCreate(be0 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(be0 _db) {
        // mDatabase is set before the invalidation tracker and the callbacks run, so they see the
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void validateMigration(be0 _db) {
        // id is the only non-null column and the primary key, at position 1. The others are
        // nullable TEXT.
        final HashMap<String, oe0.a> _columnsEntityStory = new HashMap<String, oe0.a>(4);
        _columnsEntityStory.put("id", new oe0.a("id", "INTEGER", true, 1));
        _columnsEntityStory.put("content", new oe0.a("content", "TEXT", false, 0));
        _columnsEntityStory.put("date", new oe0.a("date", "TEXT", false, 0));
        _columnsEntityStory.put("photo", new oe0.a("photo", "TEXT", false, 0));
        final HashSet<oe0.b> _foreignKeysEntityStory = new HashSet<oe0.b>(0);
        final HashSet<oe0.d> _indicesEntityStory = new HashSet<oe0.d>(0);
        final oe0 _infoEntityStory = new oe0("EntityStory", _columnsEntityStory, _foreignKeysEntityStory, _indicesEntityStory);
        final oe0 _existingEntityStory = oe0.a(_db, "EntityStory");
        // Any difference in columns, foreign keys or indices fails the open, and the message shows
        // both schemas.
        if (! _infoEntityStory.equals(_existingEntityStory)) {
          throw new IllegalStateException("Migration didn't properly handle EntityStory(com.norvazo.beenlovememory.lite.story.db.EntityStory).\n"
                  + " Expected:\n" + _infoEntityStory + "\n"
                  + " Found:\n" + _existingEntityStory);
        }
      }
    }, "c57e32ba2b636ea8b2033c6118311b5c", "e36dea110e9ab57c25a07c882bc92d3a");
    final ce0.b _sqliteConfig = ce0.b.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final ce0 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.c createInvalidationTracker() {
    return new androidx.room.c(this, "EntityStory");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final be0 _db = super.getOpenHelper().S();
    try {
      super.beginTransaction();
      _db.o("DELETE FROM `EntityStory`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a failed delete still ends the transaction. The checkpoint and VACUUM then
      // run in both cases.
      super.endTransaction();
      _db.U("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is conditional because SQLite does not allow it inside a transaction.
      if (!_db.B()) {
        _db.o("VACUUM");
      }
    }
  }

  @Override
  public cc daoStory() {
    // Double-checked locking: volatile lets the unlocked read see a fully built dc. At most one dc
    // is created.
    if (_daoStory != null) {
      return _daoStory;
    } else {
      synchronized(this) {
        if(_daoStory == null) {
          _daoStory = new dc(this);
        }
        return _daoStory;
      }
    }
  }
}
