package com.norvazo.beenlovememory.lite.story.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One love story: its text, its date ("d/M/yyyy", as the date picker writes it) and the path of its
 * photo. Lists of stories sort by date, oldest first, and by id within a day.
 */
@Entity
public class EntityStory implements Comparable<EntityStory> {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String content;

    public String date;

    public String photo;

    private static long time(String date) {
        try {
            Date d = new SimpleDateFormat("d/M/yyyy", Locale.US).parse(date);
            return d.getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public int compareTo(EntityStory other) {
        int byDate = Long.compare(time(date), time(other.date));
        return byDate != 0 ? byDate : Integer.compare(id, other.id);
    }
}
