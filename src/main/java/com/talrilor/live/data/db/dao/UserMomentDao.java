package com.talrilor.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrilor.live.data.source.http.response.MomentsListResponse.Moment;

import java.util.List;

/** The moments feed as last fetched, newest localTime first. */
@Dao
public interface UserMomentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Moment> moments);

    /** Ten moments from the offset. */
    @Query("SELECT * FROM user_moment ORDER BY localTime DESC LIMIT 10 OFFSET :offset")
    List<Moment> getMoments(int offset);

    /** Copies a moment's like state and counts onto its row (its place in the feed stays). */
    @Query("UPDATE user_moment SET `like` = :like, likeCount = :likeCount, commentCount = :commentCount WHERE id = :id")
    void updateCounts(long id, boolean like, long likeCount, long commentCount);

    @Query("DELETE FROM user_moment WHERE id = :id")
    void delete(long id);
}
