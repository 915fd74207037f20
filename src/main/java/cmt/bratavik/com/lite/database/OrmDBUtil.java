/*
 * Static helpers over ORMLite for cashbook entries, events, users and punch history. Each takes
 * the caller's OrmLiteSqliteOpenHelper and reaches its table through getDao, getQueryBuilder or
 * getDeleteBuilder. Cashbook and event reads are scoped to the logged-in user, whose id is read
 * from UserSessionManager or CommonUtils at call time; punch history takes the user id as an
 * argument. Bulk cashbook writes go through CashbookBatchSaver inside callBatchTasks, optionally
 * after clearing the user's rows.
 */
package cmt.bratavik.com.lite.database;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class OrmDBUtil {

    public static final int INVALID_SIZE = -1;
    public static final int INVALID_USER = -2;
    public static final int INVALID_TASK_ID = -3;

    private static final String TAG = "OrmDBUtil";
    private static final String KEY_UPGRADE_NEED_UPDATE = "KeyUpgradeNeedUpdate";
    private static final int OPERATION_LIMIT_SIZE = 20;
    /**
     * Worked values: 2*24*60*60*1000 is 172,800,000 ms, and the three-day constant below is
     * 259,200,000 ms.
     */
    private static final long TWO_DAYS_IN_MSEL = (long) 2 * 24 * 60 * 60 * 1000;
    private static final long THREE_DAYS_IN_MSEL = (long) 3 * 24 * 60 * 60 * 1000;

    /**
     * Deletes every cashbook row whose uid column equals the given id; a uid with no rows deletes
     * nothing.
     */
    public static void clearCashbook(String uid, OrmLiteSqliteOpenHelper helper) throws SQLException {
        DeleteBuilder<CashbookDao, Long> deleteBuilder = getDeleteBuilder(helper, CashbookDao.class);
        deleteBuilder.where().eq("uid",uid);
        deleteBuilder.delete();
    }

    /**
     * Saves a batch of cashbook entries for the session user; when b is true the user's existing
     * rows are removed first, so the list replaces them. A failed clear is only logged and the
     * save still runs, and the clear happens before and outside the batch started by
     * callBatchTasks.
     */
    public static void createCashbook(List<CashbookDao> list, boolean b,
                                      final OrmLiteSqliteOpenHelper helper) {
        String uid = UserSessionManager.getCurrentUser().getUserId();
        if (b) {
            try {
                clearCashbook(uid, helper);
            } catch (SQLException e) {
                Logger.errorWithThrowable(TAG, "catch exception in createCashbook", e);
            }
        }
        RuntimeExceptionDao<CashbookDao, Long> dao = getDao(helper, CashbookDao.class);
        dao.callBatchTasks(new CashbookBatchSaver(list, helper));
    }

    /**
     * create or update a line in cashbook
     * @param dao the cashbook entry
     * @param helper database Helper
     */
    public static void createCashbook(CashbookDao dao, OrmLiteSqliteOpenHelper helper) {
        // Inserts the entry when no row has its id, otherwise overwrites that row.
        RuntimeExceptionDao<CashbookDao, Long> cashbookDaoDao = getDao(helper, CashbookDao.class);
        cashbookDaoDao.createOrUpdate(dao);
    }

    /**
     * Same insert-or-overwrite by id, for a single event.
     */
    public static void createOrUpdateEvent(OrmLiteSqliteOpenHelper helper, Event event) {
        RuntimeExceptionDao<Event, Long> dao = getDao(helper, Event.class);
        dao.createOrUpdate(event);
    }
    /**
     * Removes every cashbook row with the given bill_id; SQLException reaches the caller.
     */
    public static void deleteCashbookByBillId(String billId, OrmLiteSqliteOpenHelper helper) throws SQLException {
        DeleteBuilder<CashbookDao, Long> deleteBuilder = getDeleteBuilder(helper, CashbookDao.class);
        deleteBuilder.where().eq("bill_id", billId);
        deleteBuilder.delete();
    }
    /**
     * Returns the first user row flagged isCurrent = 1, or null when no row is flagged.
     */
    public static UserInfo getCurrentUser(OrmLiteSqliteOpenHelper helper)throws SQLException {
        RuntimeExceptionDao<UserInfo,String> userDao = getUserDao(helper);
        QueryBuilder<UserInfo,String> queryBuilder = userDao.queryBuilder();
        Where<UserInfo,String> where = queryBuilder.where();
        where.eq("isCurrent", 1);
        return where.queryForFirst();
    }

    /**
     * Looks a user up by the phone column; null when no row matches.
     */
    public static UserInfo getUser(OrmLiteSqliteOpenHelper helper,String phone) throws SQLException {
        RuntimeExceptionDao<UserInfo,String> userDao = getUserDao(helper);
        QueryBuilder<UserInfo,String> queryBuilder = userDao.queryBuilder();
        Where<UserInfo,String> where = queryBuilder.where();
        where.eq("phone",phone);
        return where.queryForFirst();
    }

    /**
     * Finds the event linked to a queue row through queue_db_id; null when none is linked.
     */
    public static Event queryEventByQueueId(OrmLiteSqliteOpenHelper helper, long queueId) throws SQLException {
        QueryBuilder<Event, Long> queryBuilder = getQueryBuilder(helper, Event.class);
        Where<Event, Long> where = queryBuilder.where();
        where.eq("queue_db_id", queueId);
        return where.queryForFirst();
    }

    /**
     * Lists the current user's events newest first, because orderBy with false sorts create_time
     * descending.
     */
    public static List<Event> queryEvents(OrmLiteSqliteOpenHelper helper) throws SQLException {
        QueryBuilder<Event, Long> queryBuilder = getQueryBuilder(helper, Event.class);
        String uid = CommonUtils.getCurrentUserId();

        queryBuilder.orderBy("create_time", false);
        Where<Event, Long> where = queryBuilder.where();
        where.eq("user_id", uid);
        return where.query();
    }

    /**
     * Cashbook rows for the session user, in no explicit order.
     */
    public static List<CashbookDao> queryCashbook(OrmLiteSqliteOpenHelper helper) throws SQLException {
        QueryBuilder<CashbookDao, Long> queryBuilder = getQueryBuilder(helper, CashbookDao.class);
        String uid = UserSessionManager.getUserId();
        Where<CashbookDao, Long> where = queryBuilder.where();
        where.eq("uid", uid);
        return where.query();
    }

    /**
     * Marks the user as current before the insert-or-update, so getCurrentUser can find this row
     * afterwards.
     */
    public static void saveUserInfo(UserInfo user, OrmLiteSqliteOpenHelper dbHelper) {
        user.setIsCurrent(1);
        RuntimeExceptionDao<UserInfo,Long> userDao = getDao(dbHelper,UserInfo.class);
        userDao.createOrUpdate(user);
    }
    public static void updateUserInfo(UserInfo user, OrmLiteSqliteOpenHelper dbHelper) {
        RuntimeExceptionDao<UserInfo,Long> userDao = getDao(dbHelper,UserInfo.class);
        // update returns the number of rows changed, 0 when no row has this user's id; the result
        // is only logged.
        int result = userDao.update(user);
        Logger.info("Test", String.valueOf(result));
    }

    public static void savePunch(OrmLiteSqliteOpenHelper helper, PunchHistory ph) {
        RuntimeExceptionDao<PunchHistory, Long> dao = getDao(helper, PunchHistory.class);
        // createIfNotExists inserts only when no row has the same id and leaves an existing row
        // untouched, unlike the createOrUpdate used elsewhere.
        dao.createIfNotExists(ph);
    }

    /**
     * Punch history of the given user, highest id first.
     */
    public static List<PunchHistory> getPunchHistoryListByUser(OrmLiteSqliteOpenHelper helper,
                                                               String userId) throws SQLException {
        QueryBuilder<PunchHistory, Long> qb = getQueryBuilder(helper, PunchHistory.class);
        qb.orderBy("id", false);
        Where<PunchHistory, Long> where = qb.where();
        where.eq("user_id", userId);
        return where.query();
    }

    private static RuntimeExceptionDao<PunchHistory, Long> getPunchDao(
            OrmLiteSqliteOpenHelper helper) {
        return helper.getRuntimeExceptionDao(PunchHistory.class);
    }
    private static RuntimeExceptionDao<UserInfo, String> getUserDao(OrmLiteSqliteOpenHelper dbHelper) {
        return dbHelper.getRuntimeExceptionDao(UserInfo.class);
    }

    /**
     * Package-visible so CashbookBatchSaver can reach DAOs; the DAO is typed with a Long key
     * whatever the entity.
     */
    static <T> RuntimeExceptionDao<T, Long> getDao(OrmLiteSqliteOpenHelper helper, Class<T> cls) {
        return helper.getRuntimeExceptionDao(cls);
    }

    private static <T> QueryBuilder<T, Long> getQueryBuilder(
            OrmLiteSqliteOpenHelper helper, Class<T> cls) {
        return getDao(helper, cls).queryBuilder();
    }

    private static <T> DeleteBuilder<T, Long> getDeleteBuilder(
            OrmLiteSqliteOpenHelper helper, Class<T> cls) {
        return getDao(helper, cls).deleteBuilder();
    }

    /**
     * Runs the callable as one batch on the DAO of cls and returns null in all cases; an exception
     * from the callable comes back as a runtime exception from RuntimeExceptionDao.
     */
    public static <T> T batchOperations(OrmLiteSqliteOpenHelper helper, Class<T> cls,
                                      Callable<Void> callable) {
        RuntimeExceptionDao<T, Long> dao = getDao(helper, cls);
        dao.callBatchTasks(callable);
        return null;
    }

}
