/*
 * Keeps push messages per user and runs its static save, delete and read operations on one
 * background thread, so they execute one at a time in submission order. Each operation builds a
 * fresh PushMsgDao on the application instance and reads the user from UserSessionManager. Reads
 * are ordered by msg_id ascending, and consumeFirst hands the first message to a consumer on the
 * main thread.
 */
package cmt.bratavik.com.lite.database.dao;

import androidx.core.util.Consumer;

import android.content.Context;
import android.util.Log;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.entity.PushMsg;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * @description 推送消息数据库操作类
 */
public class PushMsgDao extends BaseDao<PushMsg, Integer> {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PushMsgDao(Context context) {
        super(context, PushMsg.class);
    }

    private static String logTag = "PushMsgDao";
    /**
     * 取得当前用户的消息列表
     *
     * @return List<PushMsg> 消息列表
     */
    public static synchronized List<PushMsg> getMsgList() {
        List<PushMsg> ret = null;
        try {
            BaseDao<PushMsg, Integer> dao = new PushMsgDao(CmtApplication.getInstance());
            String uid = UserSessionManager.getUserId();
            // Ascending msg_id, so index 0 holds the lowest id; null is returned when the query
            // fails.
            ret = dao.queryByFieldsOrdered(new String[]{"uid"}, new String[]{uid}, "msg_id", true);
        } catch (SQLException e) {
            Logger.errorWithThrowable(logTag, "getMsgList occured exceptions", e);
        }

        return ret;
    }
    /**
     * Single worker thread; because tasks run in queue order, a save submitted before a
     * consumeFirst is visible to it.
     */
    static private Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Always returns null. The message, if any, arrives later through consumer on the main thread,
     * and nothing is delivered when the user has no messages.
     */
    public static synchronized PushMsg consumeFirst(final Consumer<PushMsg> consumer){
        executor.execute(() -> {
            List<PushMsg> msgList = getMsgList();
            if (msgList != null && msgList.size()>0) {
                PushMsg msg=msgList.get(0);
                app.thread.MainThreadHandler.post(()->consumer.accept(msg));
            }
        });

        return null;
    }

    public static synchronized void asyncSave(PushMsg msg) {
        Log.i(logTag, "asyncSave");
        // The uid is read on the calling thread, so the delete is scoped to the user logged in
        // when asyncSave was called.
        final String uid = UserSessionManager.getUserId();
        executor.execute(() -> {
            try {
                BaseDao<PushMsg, Integer> dao = new PushMsgDao(CmtApplication.getInstance());
                // A non-manual message first removes the user's earlier automatic messages (manual
                // = 0), so the new automatic one replaces them while manual ones stay. The delete
                // and the create run as separate transactions.
                if (!msg.isManual()) {
                    // 删除之前的自动消息
                    DeleteBuilder<PushMsg, Integer> deleteBuilder = dao.getDao().deleteBuilder();
                    Where<PushMsg, Integer> where = deleteBuilder.where();
                    where.eq("uid", uid);
                    where.and();
                    where.eq("manual", 0);

                    dao.delete(deleteBuilder.prepare());
                }
                dao.create(msg);
            } catch (SQLException e) {
                Logger.errorWithThrowable(logTag, "asyncSave occured exceptions", e);
                e.printStackTrace();
            }
        });
    }

    public static synchronized void asyncDelete(int msgId) {
        Log.i(logTag, "asyncDelete");
        executor.execute(() -> {
            try {
                PushMsgDao msgListDao = new PushMsgDao(CmtApplication.getInstance());
                // Removes the message whose id is msgId; an unknown id deletes nothing.
                msgListDao.deleteById(msgId);
            } catch (SQLException e) {
                Logger.errorWithThrowable(logTag, "asyncDelete occured exceptions", e);
                e.printStackTrace();
            }
        });
    }
}
