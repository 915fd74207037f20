/*
 * Gives OrgInfoEntity rows the generic BaseDao operations without adding any of its own.
 */
package cmt.bratavik.com.lite.database.dao;

import android.content.Context;

import cmt.bratavik.com.lite.entity.OrgInfoEntity;

/**
 * @description 组织车队信息数据库操作类
 */
public class OrgInfoDao extends BaseDao<OrgInfoEntity, Integer> {

    public OrgInfoDao(Context context) {
        super(context, OrgInfoEntity.class);
    }

}
