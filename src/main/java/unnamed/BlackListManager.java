/*
 * Stores and reads blocked-user records through a DAO scoped to the signed-in user, and each
 * operation fetches that DAO from the session manager by the current user id. A lazily built
 * singleton holds no other state. close drops the reference, so the next getInstance creates a new
 * one.
 */
package unnamed;

import com.android.im.db.dao.IMBlackPODao;

import java.util.ArrayList;
import java.util.List;

public class BlackListManager {
    private BlackListManager(){}
    public static volatile BlackListManager instance;

    public static void close() {
        if (instance != null) {
            instance = null;
        }
    }
    public static BlackListManager getInstance() {
        if (instance == null) {
            synchronized (BlackListManager.class) {
                if (instance == null) {
                    instance = new BlackListManager();
                }
            }
        }
        return instance;
    }

    public IMBlackPODao getBlackPODao() {
        // The DAO is resolved on every call, so once the current user id changes, later calls
        // reach that user's session.
        return DaoSessionManager.getInstance().get(IMManager.getInstance().getUserId()).getSession().getIMBlackPODao();
    }

    public void insertOrReplace(BlackPO po){
        getBlackPODao().insertOrReplaceInTx(po);
    }

    public List<BlackPO> queryAll(){
        // Always returns a new mutable list, which is empty rather than null when nothing is
        // stored.
        List<BlackPO> list = new ArrayList<>();
        List<BlackPO> blackList = getBlackPODao().queryBuilder().list();
        if(CollectionUtils.notEmptyCollection(blackList)){
            list.addAll(blackList);
        }
        return list;
    }

    public void deleteAll(){
        getBlackPODao().deleteAll();
    }

    public void insertOrReplace(List<BlackPO> blackPOList){
        getBlackPODao().insertOrReplaceInTx(blackPOList);
    }

    public void delete(long userId){
        getBlackPODao().queryBuilder()
                .where(IMBlackPODao.Properties.UserId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
