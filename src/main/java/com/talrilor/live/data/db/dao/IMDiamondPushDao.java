/*
 * Room access to the diamond claim rows, looked up by official message id.
 */
package com.talrilor.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrilor.live.data.db.entity.IMDiamondPush;

@Dao
public interface IMDiamondPushDao {

    @Query("SELECT * FROM im_diamond_push WHERE msgId = :msgId")
    IMDiamondPush getIMDiamond(String msgId);

    /**
     * REPLACE overwrites a row with the same msgId, so inserting again updates its claim state.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IMDiamondPush push);
}
