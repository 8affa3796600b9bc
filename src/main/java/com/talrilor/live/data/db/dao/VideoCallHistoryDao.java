/*
 * Room access to the video_call_history table: it reads rows newest matchTime first, with the
 * larger id winning ties, and inserts or updates single rows, so the row from getFirstData can be
 * refreshed and written back through update.
 */
package com.talrilor.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talrilor.live.data.db.entity.VideoCallHistory;

import java.util.List;

@Dao
public interface VideoCallHistoryDao {
    /** The newest row, or null. */
    @Query("SELECT * FROM video_call_history ORDER BY matchTime DESC, id DESC LIMIT 1")
    VideoCallHistory getFirstData();

    @Query("SELECT * FROM video_call_history ORDER BY matchTime DESC, id DESC")
    List<VideoCallHistory> getAll();

    /**
     * Returns nothing, so the caller does not learn the generated id from this call.
     */
    @Insert
    void insert(VideoCallHistory history);

    @Update
    void update(VideoCallHistory history);
}
