/*
 * Deletes settings rows by user through the inherited query-then-delete helper.
 */
package cmt.bratavik.com.lite.database.dao;

import android.content.Context;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.entity.SettingManualEntity;

import java.sql.SQLException;

/**
 * @description 手动设置车辆状态
 */
public class SettingManualDao extends BaseDao<SettingManualEntity, Integer> {

    /**
     * 构造函数
     * @param context 上下文
     */
    public SettingManualDao(Context context) {
        super(context, SettingManualEntity.class);
    }

    public void deleteByUid(String uid) {
        try {
            // Removes every row with this uid. The deleted count is discarded and failures are
            // only logged, so callers get no signal either way.
            deleteByFields(new String[]{"uid"}, new String[]{uid});
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "delSettingManualByUid occured exceptions", e);
        }
    }
}
