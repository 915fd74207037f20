/*
 * Binds BaseDao to OrgStateInfoEntity; all reads and writes come from the inherited methods.
 */
package cmt.bratavik.com.lite.database.dao;

import android.content.Context;

import cmt.bratavik.com.lite.entity.OrgStateInfoEntity;

/**
 * @description 状态信息数据库操作类
 */
public class OrgStateInfoDao extends BaseDao<OrgStateInfoEntity, Integer> {

    /**
     * 构造函数
     * @param context 上下文
     */
    public OrgStateInfoDao(Context context) {
        super(context, OrgStateInfoEntity.class);
    }
}
