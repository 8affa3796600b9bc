/*
 * Room access to the VIP reward rows, looked up by official message id.
 */
package com.talrilor.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrilor.live.data.db.entity.IMVipPush;

@Dao
public interface IMVipPushDao {

    @Query("SELECT * FROM im_vip_push WHERE msgId = :msgId")
    IMVipPush getIMVip(String msgId);

    /**
     * REPLACE overwrites a row with the same msgId, so inserting again refreshes it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IMVipPush push);
}
