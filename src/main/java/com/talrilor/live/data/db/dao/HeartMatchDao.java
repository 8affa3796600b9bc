/*
 * Room access to the heart_match table: it reads rows newest matchTime first, with the larger
 * matchId winning ties, and inserts or updates single rows.
 */
package com.talrilor.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talrilor.live.data.db.entity.HeartMatch;

import java.util.List;

@Dao
public interface HeartMatchDao {

    /** The newest match row, or null. */
    @Query("SELECT * FROM heart_match ORDER BY matchTime DESC, matchId DESC LIMIT 1")
    HeartMatch getFirstData();

    @Query("SELECT * FROM heart_match ORDER BY matchTime DESC, matchId DESC")
    List<HeartMatch> getAll();

    /**
     * Answers the id Room generated for the new row.
     */
    @Insert
    long insert(HeartMatch match);

    @Update
    void update(HeartMatch match);
}
