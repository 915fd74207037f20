/*
 * Stores G7Message rows per user id. It reads them with the inherited field query and replaces a
 * user's whole set in one transaction.
 */
package cmt.bratavik.com.lite.database.dao;

import android.content.Context;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.entity.G7Message;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.util.List;

/**
 * @description 消息列表数据库操作类
 */
public class G7MessageDao extends BaseDao<G7Message, Integer> {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public G7MessageDao(Context context) {
        super(context, G7Message.class);
    }

    /**
     * Returns the user's messages, or null when the query fails.
     */
    public List<G7Message> getMsgListByUid(String uid) {
        List<G7Message> result = null;
        try {
            result = queryByFields(new String[] {"uid"}, new String[] {uid});
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getMsgListByUid occured exceptions", e);
        }
        return result;
    }

    /**
     * Deletes all messages for uid and inserts msgList in a single transaction. Either the new
     * list replaces the old one, or on any exception the rollback leaves the old rows in place.
     * The exception is only printed, so callers cannot tell the two outcomes apart.
     */
    public void replaceByUid(String uid, List<G7Message> msgList) throws SQLException {
        Dao<G7Message, Integer> msgDao = getDao();
        DatabaseConnection db = null;
        try {
            db = msgDao.startThreadConnection();
            msgDao.setAutoCommit(db, false);

            // 删除当前数据
            DeleteBuilder<G7Message, Integer> builder = msgDao.deleteBuilder();
            builder.where().eq("uid", uid);
            PreparedDelete<G7Message> preparedDelete = builder.prepare();
            Logger.debug(tag, "delete " + preparedDelete.toString());
            msgDao.delete(preparedDelete);

            // 保存新数据
            Logger.debug(tag, "save " + msgList.size());
            // create with a collection inserts every element; an empty list leaves the user with
            // no messages.
            msgDao.create(msgList);

            msgDao.commit(db);
        } catch (Exception e) {
            msgDao.rollBack(db);
            e.printStackTrace();
        } finally {
            msgDao.endThreadConnection(db);
        }
    }
}
