/*
 * Room data-access interface for the EntityStory table: read all rows, insert a batch, update one
 * row by id, and delete. Each method blocks until the database has answered.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.norvazo.beenlovememory.lite.story.db.EntityStory;

import java.util.List;

/**
 * The stories table. StoryDao_Impl is its Room implementation.
 */
@Dao
public interface StoryDao {

    @Query("SELECT * FROM EntityStory")
    List<EntityStory> getAll();

    @Insert
    void insertAll(EntityStory... stories);

    /**
     * Only the row with this id changes; an unknown id changes nothing.
     */
    @Query("UPDATE EntityStory SET date = :date, content = :content, photo = :photo WHERE id = :id")
    void updateStory(int id, String date, String content, String photo);

    /**
     * Rows are matched by the entity's id alone.
     */
    @Delete
    void delete(EntityStory story);
}
