/*
 * Looks up the configuration row for one user, organisation code and scheme.
 */
package cmt.bratavik.com.lite.database.dao;

import android.content.Context;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.entity.OrgConfigInfoEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * @description 组织车队开关信息数据库操作类
 */
public class OrgConfigDao extends BaseDao<OrgConfigInfoEntity, Integer> {


    public OrgConfigDao(Context context) {
        super(context, OrgConfigInfoEntity.class);
    }

    public OrgConfigInfoEntity getOrgConfig(String uid, String orgCode, String scheme) {
        OrgConfigInfoEntity ret = null;
        try {
            // All three columns must match; if several rows do, the first one returned is used.
            List<OrgConfigInfoEntity> orgList = queryByFields(new String[]{"uid", "orgcode", "scheme"}, new String[]{uid, orgCode, scheme});
            if (orgList != null && !orgList.isEmpty()) {
                ret = orgList.get(0);
            }
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getOrgConfig exceptions occured!", e);
        }

        // Null when nothing matches, when the query fails, or when building the query throws and
        // is logged.
        return ret;
    }
}
