package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvazo.beenlovememory.lite.story.db.EntityStory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StoryDao on a RoomDatabase: each write runs in its own transaction, and getAll maps
 * every cursor row to a new EntityStory. The constructor prepares the insertion adapter, the
 * deletion adapter and one reusable UPDATE statement. That statement is acquired and released
 * around each update call, and it is released even when the update fails.
 */
public final class StoryDao_Impl implements StoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityStory> __insertionAdapterOfEntityStory;

  private final EntityDeletionOrUpdateAdapter<EntityStory> __deletionAdapterOfEntityStory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStory;

  public StoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a row whose id already exists fail the statement. insertAll then never marks
    // its transaction successful, so the whole batch rolls back.
    this.__insertionAdapterOfEntityStory = new EntityInsertionAdapter<EntityStory>(__db) {
      @Override
      public String createQuery() {
        // id 0 is bound as NULL, so SQLite picks the next AUTOINCREMENT id.
        return "INSERT OR ABORT INTO `EntityStory` (`id`,`content`,`date`,`photo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityStory value) {
        // The positions here follow the column order in createQuery: id, content, date, photo.
        stmt.bindLong(1, value.id);
        bindText(stmt, 2, value.content);
        bindText(stmt, 3, value.date);
        bindText(stmt, 4, value.photo);
      }
    };
    // Deletion binds only the id; the story's other fields are ignored.
    this.__deletionAdapterOfEntityStory = new EntityDeletionOrUpdateAdapter<EntityStory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EntityStory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityStory value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Parameters run date, content, photo, id, which differs from the insert order; updateStory
    // binds them in this order.
    this.__preparedStmtOfUpdateStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE EntityStory SET date = ?, content = ?, photo = ? WHERE id = ?";
      }
    };
  }

  /**
   * Null strings must go through bindNull, so this helper picks the right call and null fields
   * stay NULL in the table.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(final EntityStory... stories) {
    // endTransaction commits only if setTransactionSuccessful has run. If any insert throws, the
    // earlier rows of the batch roll back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityStory.insert(stories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EntityStory story) {
    __db.beginTransaction();
    try {
      // A story that is not in the table deletes nothing and raises no error.
      __deletionAdapterOfEntityStory.handle(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStory(final int id, final String date, final String content, final String photo) {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it can be reused on the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStory.acquire();
    __db.beginTransaction();
    try {
      bindText(_stmt, 1, date);
      bindText(_stmt, 2, content);
      bindText(_stmt, 3, photo);
      _stmt.bindLong(4, id);
      // The count of changed rows is discarded; an absent id simply updates zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStory.release(_stmt);
    }
  }

  @Override
  public List<EntityStory> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityStory", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<EntityStory> _result = new ArrayList<EntityStory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityStory _item = new EntityStory();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.photo = _cursor.getString(_cursorIndexOfPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // On success or exception alike, the cursor is closed and the query object goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
