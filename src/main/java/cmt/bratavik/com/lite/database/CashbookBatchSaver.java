/*
 * Saves a list of cashbook entries as one unit of work. OrmDBUtil.createCashbook hands an instance
 * to callBatchTasks, which runs call; each entry is inserted, or updated when a row with its id
 * already exists.
 */
package cmt.bratavik.com.lite.database;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;
import java.util.concurrent.Callable;

final class CashbookBatchSaver implements Callable<Void> {
    private final List<CashbookDao> items;
    private final OrmLiteSqliteOpenHelper helper;

    CashbookBatchSaver(List<CashbookDao> items, OrmLiteSqliteOpenHelper helper) {
        this.items = items;
        this.helper = helper;
    }

    /**
     * Creates or updates every cashbook entry.
     *
     * @return always null
     */
    @Override
    public Void call() throws Exception {
        // An empty list returns without writing anything.
        for (CashbookDao cashbook : items) {
            RuntimeExceptionDao<CashbookDao, Long> dao = OrmDBUtil.getDao(helper, CashbookDao.class);
            dao.createOrUpdate(cashbook);
        }
        return null;
    }
}
