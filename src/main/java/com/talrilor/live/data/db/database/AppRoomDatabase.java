/*
 * Room database of five tables: the VIP and diamond claim rows, the moments feed, the call history
 * and the heart matches. It hands out one DAO per table from a single instance that is built
 * lazily. That instance is rebuilt whenever the running application object changes. Callers are
 * expected to do queries off the main thread and to send writes through the shared single-thread
 * executor.
 */
package com.talrilor.live.data.db.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.db.dao.HeartMatchDao;
import com.talrilor.live.data.db.dao.IMDiamondPushDao;
import com.talrilor.live.data.db.dao.IMVipPushDao;
import com.talrilor.live.data.db.dao.UserMomentDao;
import com.talrilor.live.data.db.dao.VideoCallHistoryDao;
import com.talrilor.live.data.db.entity.VideoCallHistory;
import com.talrilor.live.data.db.entity.HeartMatch;
import com.talrilor.live.data.db.entity.IMDiamondPush;
import com.talrilor.live.data.db.entity.IMVipPush;
import com.talrilor.live.data.source.http.response.MomentsListResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's own tables. Queries run off the main thread, writes one after another on databaseWriteExecutor. */
@Database(entities = {IMVipPush.class, IMDiamondPush.class, MomentsListResponse.Moment.class, VideoCallHistory.class, HeartMatch.class}, version = 4, exportSchema = false)
public abstract class AppRoomDatabase extends RoomDatabase {

    // There is one worker thread, so writes submitted here run in submission order and never
    // overlap.
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    private static AppRoomDatabase sInstance;
    // This is the application the current instance was built with. It is compared by identity to
    // notice a new application object.
    private static VideoChatApp sApp;

    public abstract IMVipPushDao imVipPushDao();

    public abstract IMDiamondPushDao imDiamondPushDao();

    public abstract UserMomentDao userMomentDao();

    public abstract VideoCallHistoryDao videoCallHistoryDao();

    public abstract HeartMatchDao heartMatchDao();

    /** The database of the running application. */
    public static synchronized AppRoomDatabase getDatabase() {
        // The instance is rebuilt when none exists yet or when VideoChatApp.get() answers a
        // different object than the stored one. synchronized keeps two threads from building at
        // once.
        if (sInstance == null || sApp != VideoChatApp.get()) {
            sApp = VideoChatApp.get();
            // fallbackToDestructiveMigration makes a version bump without a migration drop and
            // recreate the tables, losing stored rows, instead of failing to open app_room.db.
            sInstance = Room.databaseBuilder(sApp, AppRoomDatabase.class, "app_room.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return sInstance;
    }
}
