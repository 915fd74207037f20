/*
 * Generic base for per-entity DAOs. The constructor resolves the app's shared OrmDBHelper, and
 * getDao asks it for the entity's ORMLite Dao. Each data method wraps one operation in a thread
 * connection with auto-commit off, committing on success and rolling back on failure. Failures are
 * mostly swallowed and reported through the return value (0 rows for writes, null lists for
 * queries), so callers must check those values rather than wait for exceptions. Subclasses supply
 * the entity class and add column-specific helpers built on queryByFields and deleteByFields.
 */
package cmt.bratavik.com.lite.database.dao;

import android.content.Context;
import android.text.TextUtils;

import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.database.OrmDBHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;

import java.security.InvalidParameterException;
import java.sql.SQLException;
import java.util.List;

public class BaseDao<T, Integer> {

    /**数据库操作类*/
    protected OrmDBHelper dbHelper;

    /**数据库操作上下文*/
    protected Context context;

    /**实体类*/
    protected Class entityClass;

    /**
     * Simple name of the runtime subclass, for example "G7MessageDao", which subclasses also use
     * as their log tag.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Rejects a null context. The application context is kept, so the DAO is bound to the
     * process-wide context rather than to the caller's, and OpenHelperManager supplies the shared
     * OrmDBHelper.
     */
    @SuppressWarnings("unchecked")
    public BaseDao(Context context, Class entityClass) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
        this.entityClass = entityClass;
        this.context = context.getApplicationContext();
        dbHelper = OpenHelperManager.getHelper(this.context, OrmDBHelper.class);
    }

    /**
     * 取得Dao对象
     *
     * @return Dao
     */
    public Dao<T, Integer> getDao() {
        // Returns null when the helper cannot build the DAO; the error is only printed.
        Dao<T, Integer> dao = null;
        try {
            dao = dbHelper.getDao(entityClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return dao;
    }

    /**
     * 新增数据
     *
     * @param object 数据实体
     * @return 返回新增数据
     */
    public int create(T object) throws SQLException {
        // Inserts one entity in its own transaction. Returns the row count from create, normally
        // 1, or 0 after any exception; that exception is rolled back and not rethrown.
        Dao<T, Integer> itemDao = getDao();
        DatabaseConnection db = null;
        int ret = 0;
        try {
            db = itemDao.startThreadConnection();
            itemDao.setAutoCommit(db, false);
            ret = itemDao.create(object);

            // Logging happens before the commit, so a logged save can still be rolled back if the
            // commit fails.
            Logger.info(tag, "save " + JsonUtil.toJson(object) + " return:" + ret);

            itemDao.commit(db);
        } catch (Exception e) {
            itemDao.rollBack(db);
            e.printStackTrace();
            ret = 0;
        } finally {
            itemDao.endThreadConnection(db);
        }
        return ret;
    }

    /**
     * Finds matching rows with queryByFields, then deletes exactly that list in one transaction.
     * Returns 0 when nothing matches, when the query failed and returned null, or when the delete
     * failed. Mismatched array lengths throw InvalidParameterException before any work is done.
     */
    public int deleteByFields(String[] names, Object[] values) throws SQLException, InvalidParameterException {
        int ret = 0;
        List<T> list = queryByFields(names, values);
        if (list != null && !list.isEmpty()) {
            Dao<T, Integer> itemDao = getDao();

            DatabaseConnection database = null;
            try {
                Logger.info(tag, "delete " + JsonUtil.toJson(list));

                database = itemDao.startThreadConnection();
                itemDao.setAutoCommit(database, false);
                ret = itemDao.delete(list);
                itemDao.commit(database);
            } catch (Exception e) {
                itemDao.rollBack(database);
                e.printStackTrace();
                ret = 0;
            } finally {
                itemDao.endThreadConnection(database);
            }
        }
        return ret;
    }

    /**
     * 根据一个或多个字段查询数据
     *
     * @param names  一个或多个字段名
     * @param values 一个或多个字段名对应的值
     * @return 返回查询到的数据，失败时返回null
     */
    public List<T> queryByFields(String[] names, Object[] values) throws SQLException {

        // Each name needs a value at the same index; for example {"uid","taskcode"} with {u, t}
        // yields uid = u AND taskcode = t.
        if (names.length != values.length) {
            throw new InvalidParameterException("params size is not equal");
        }

        // 构建查询统计条件
        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        Where<T, Integer> where = queryBuilder.where();

        int count = names.length;
        for (int i = 0; i < count; i++) {
            // The first condition stands alone; each later one is joined with and(), which
            // combines the clause before it with the one after.
            if (i == 0) {
                where.eq(names[0], values[0]);
            } else {
                where.and();
                where.eq(names[i], values[i]);
            }
        }

        // 预处理
        PreparedQuery<T> preparedQuery = queryBuilder.prepare();

        List<T> data = null;

        Dao<T, Integer> itemDao = getDao();

        DatabaseConnection db = null;
        try {
            Logger.info(tag, "query " + preparedQuery.toString());

            // The read also runs in a transaction. A SQLException here is rolled back and turned
            // into a null result, while a SQLException from building the query reaches the caller.
            db = itemDao.startThreadConnection();
            itemDao.setAutoCommit(db, false);
            data = itemDao.query(preparedQuery);
            itemDao.commit(db);
        } catch (SQLException e) {
            itemDao.rollBack(db);
            e.printStackTrace();
            data = null;
        } finally {
            itemDao.endThreadConnection(db);
        }
        return data;
    }

    /**
     * 根据字段名Id删除数据
     *
     * @param Id 字段名对应的id
     * @return 删除数据个数
     */
    public int deleteById(Integer Id) throws SQLException {

        int ret = 0;
        Dao<T, Integer> itemDao = getDao();
        DatabaseConnection db = null;
        try {
            // Id is logged inside the try, and only SQLException is caught here; any other
            // exception propagates after the finally block releases the connection.
            Logger.info(tag, "delete " + Id.toString());

            db = itemDao.startThreadConnection();
            itemDao.setAutoCommit(db, false);
            // Returns 1 when a row had this id, and 0 when none did or the delete failed.
            ret = itemDao.deleteById(Id);
            itemDao.commit(db);
        } catch (SQLException e) {
            itemDao.rollBack(db);
            e.printStackTrace();
            ret = 0;
        } finally {
            itemDao.endThreadConnection(db);
        }
        return ret;
    }

    /**
     * 删除数据
     *
     * @param delete 预处理的删除语句
     * @return 返回删除数据个数
     */
    public int delete(PreparedDelete<T> delete) throws SQLException {
        // Runs a caller-built PreparedDelete, as PushMsgDao.asyncSave does, returning the number
        // of rows removed, or 0 on SQLException.
        int ret = 0;

        Dao<T, Integer> arrayDao = getDao();
        DatabaseConnection db = null;
        try {
            Logger.info(tag, "delete " + delete.toString());
            db = arrayDao.startThreadConnection();
            arrayDao.setAutoCommit(db, false);
            ret = arrayDao.delete(delete);
            arrayDao.commit(db);
        } catch (SQLException e) {
            arrayDao.rollBack(db);
            e.printStackTrace();
            ret = 0;
        } finally {
            arrayDao.endThreadConnection(db);
        }
        return ret;
    }

    /**
     * Same AND-of-equalities query as queryByFields, plus an optional sort. An empty or null
     * fieldToOrder leaves the order to the database, and isOrderByAsc true sorts ascending.
     */
    public List<T> queryByFieldsOrdered(String[] names, Object[] values,
                                               String fieldToOrder, boolean isOrderByAsc)
            throws SQLException {

        if (names.length != values.length) {
            throw new InvalidParameterException("params size is not equal");
        }

        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        Where<T, Integer> where = queryBuilder.where();
        final int count = names.length;
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                where.eq(names[0], values[0]);
            } else {
                where.and();
                where.eq(names[i], values[i]);
            }
        }

        if (!TextUtils.isEmpty(fieldToOrder)) {
            queryBuilder.orderBy(fieldToOrder, isOrderByAsc);
        }

        PreparedQuery<T> preparedQuery = queryBuilder.prepare();
        List<T> data = null;

        Dao<T, Integer> itemDao = getDao();

        DatabaseConnection db = null;
        try {
            Logger.info(tag, "query " + preparedQuery.toString());

            db = itemDao.startThreadConnection();
            itemDao.setAutoCommit(db, false);
            // Null on SQLException after rollback, as in queryByFields.
            data = itemDao.query(preparedQuery);
            itemDao.commit(db);
        } catch (SQLException e) {
            itemDao.rollBack(db);
            e.printStackTrace();
            data = null;
        } finally {
            itemDao.endThreadConnection(db);
        }
        return data;
    }

}
