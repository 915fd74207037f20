/*
 * Answers whether navigation tips are stored for a given user and task code.
 */
package cmt.bratavik.com.lite.database.dao;

import android.content.Context;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.module.task.entity.TaskNaviTipsEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * @description 任务导航TIPS数据库操作类
 */
public class TaskNaviTipsDao extends BaseDao<TaskNaviTipsEntity, Integer> {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TaskNaviTipsDao(Context context) {
        super(context, TaskNaviTipsEntity.class);
    }

    /**
     * True when at least one row matches both uid and taskcode. False when none match, when the
     * query fails and returns null, or when building the query throws.
     */
    public boolean hasTips(String uid, String taskcode) {
        boolean ret = false;
        try {
            List<TaskNaviTipsEntity> list = queryByFields(new String[]{"uid", "taskcode"}, new String[]{uid, taskcode});
            if (list != null && !list.isEmpty()) {
                ret = true;
            }
        } catch (SQLException e) {
            ret = false;
            Logger.errorWithThrowable(tag, "hasTips occured exceptions", e);
        }
        return ret;
    }
}
