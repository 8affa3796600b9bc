// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.db.dao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BlackPO;

/**
 * The blacklist table of one IM user, kept in memory with the part of greenDAO's API the app
 * calls. Rows are keyed by userId, so inserting a known user replaces its row.
 */
public class IMBlackPODao {
    private final Map<Long, BlackPO> rows = new LinkedHashMap<>();

    public synchronized void insertOrReplaceInTx(BlackPO po) {
        rows.put(po.userId, po);
    }

    public synchronized void insertOrReplaceInTx(Iterable<BlackPO> pos) {
        for (BlackPO po : pos) rows.put(po.userId, po);
    }

    public synchronized void deleteAll() {
        rows.clear();
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    public static class Properties {
        public static final Property UserId = new Property();
    }

    public static class Property {
        public WhereCondition eq(Object value) {
            return new WhereCondition(((Number) value).longValue());
        }
    }

    public static class WhereCondition {
        final long userId;

        WhereCondition(long userId) {
            this.userId = userId;
        }
    }

    public class QueryBuilder {
        private WhereCondition where;

        public QueryBuilder where(WhereCondition condition) {
            where = condition;
            return this;
        }

        /** The matching rows in insertion order, as a new list. */
        public List<BlackPO> list() {
            synchronized (IMBlackPODao.this) {
                List<BlackPO> out = new ArrayList<>();
                for (BlackPO po : rows.values()) {
                    if (where == null || po.userId == where.userId) out.add(po);
                }
                return out;
            }
        }

        public DeleteQuery buildDelete() {
            return new DeleteQuery(this);
        }
    }

    public class DeleteQuery {
        private final QueryBuilder query;

        DeleteQuery(QueryBuilder query) {
            this.query = query;
        }

        public void executeDeleteWithoutDetachingEntities() {
            synchronized (IMBlackPODao.this) {
                for (BlackPO po : query.list()) rows.remove(po.userId);
            }
        }
    }
}
